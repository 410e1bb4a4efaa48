/*
 * First step of sign-up: collects username, email, password and full name, checks each field, and
 * hands the trimmed values to RegisterActivity2 as intent extras keyed by Config constants.
 * toRegister2 runs four validators, each of which sets or clears an error on its own
 * TextInputLayout and returns whether its field passed. Only when all four pass does it build the
 * intent and start the next screen with a shared-element transition over the button, the sign-in
 * row and the step number. toLogin opens LoginActivity without finishing this screen.
 */
package com.obtanex.glo_talk.regristration;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obtanex.glo_talk.LoginActivity;
import com.obtanex.glo_talk.R;
import com.obtanex.glo_talk.helpers.Config;
import com.google.android.material.textfield.TextInputLayout;

public class RegisterActivity extends AppCompatActivity {

    /**
     * Each TextInputLayout wraps the EditText that the validators and toRegister2 read through
     * getEditText, while the layout itself shows the error message.
     */
    private TextInputLayout fullnameInput, usernameInput, emailInput, passwordInput;
    private Button nextBtn;
    private LinearLayout signInLinear;
    private TextView signupNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        //hook
        nextBtn = findViewById(R.id.register2_btn);
        signInLinear = findViewById(R.id.sign_in_linear);
        signupNumber = findViewById(R.id.signup_number);
        usernameInput = findViewById(R.id.username_register);
        passwordInput = findViewById(R.id.password_register);
        emailInput = findViewById(R.id.email_register);
        fullnameInput = findViewById(R.id.fullname_register);

    }

    public void toLogin (View view) {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity (i);
    }

    /*******************************
     * Start of Validate the input
     ************************************/
    private Boolean validateUserName(){
        // Trimming means a value of only spaces counts as empty and fails.
        String name = usernameInput.getEditText().getText().toString().trim();
        if (name.isEmpty()) {
            usernameInput.setError("Username tidak boleh kosong!");
            return false;
        } else {
            // Clearing the message and then turning error mode off removes a message left over
            // from an earlier failed attempt.
            usernameInput.setError(null);
            usernameInput.setErrorEnabled(false);
            return true;
        }
    }

    private Boolean validateFullName(){
        String name = fullnameInput.getEditText().getText().toString().trim();
        if (name.isEmpty()) {
            fullnameInput.setError("Nama lengkap tidak boleh kosong!");
            return false;
        } else {
            fullnameInput.setError(null);
            fullnameInput.setErrorEnabled(false);
            return true;
        }
    }

    private Boolean validatePassword() {
        String pass = passwordInput.getEditText().getText().toString().trim();
        if (pass.isEmpty()) {
            passwordInput.setError("Password tidak boleh kosong");
            return false;
        } else if (pass.length() <= 8) {
            passwordInput.setError("Password kurang panjang");
            return false;
        } else {
            passwordInput.setError(null);
            passwordInput.setErrorEnabled(false);
            return true;
        }
    }


    private Boolean validateEmail (){
        String email = emailInput.getEditText().getText().toString().trim();
        if (email.isEmpty()) {
            emailInput.setError("Email tidak boleh kosong");
            return false;
        } else if (!email.matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z]+")) {
            emailInput.setError("Email tidak valid");
            return false;
        } else {
            emailInput.setError(null);
            emailInput.setErrorEnabled(false);
            return true;
        }
    }

    /*******************************
     * End of Validate the input
     ************************************/

    public void toRegister2 (View view) {
        //hook animation
        Pair[] pairs = {
                new Pair<View, String>(nextBtn, "button_animate"),
                new Pair<View, String>(signInLinear, "signin_animate"),
                new Pair<View, String>(signupNumber, "number_animate")
        };

        //validation
        if(!validateUserName() | !validateEmail() | !validatePassword() | !validateFullName()) {
            // The non-short-circuit | calls every validator even after one fails, so all invalid
            // fields show their errors at once; with || only the first failing field would be
            // marked.
            return;
        }

        //get inputted value
        String email = emailInput.getEditText().getText().toString().trim();
        // Values are trimmed before sending, as the validators checked them.
        String password = passwordInput.getEditText().getText().toString().trim();
        String username = usernameInput.getEditText().getText().toString().trim();
        String fullname = fullnameInput.getEditText().getText().toString().trim();

        Intent i = new Intent(this, RegisterActivity2.class);

        // RegisterActivity2 reads these same four keys and forwards them together with the
        // birthdate it adds.
        i.putExtra(Config.USER_NAME, username);
        i.putExtra(Config.USER_EMAIL, email);
        i.putExtra(Config.USER_PASSWORD, password);
        i.putExtra(Config.USER_FULLNAME, fullname);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(i, ActivityOptions.makeSceneTransitionAnimation(RegisterActivity.this, pairs).toBundle());
        }
    }
}
