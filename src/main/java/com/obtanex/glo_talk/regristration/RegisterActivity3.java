/*
 * Final step of sign-up: takes a phone number and country code, creates a Firebase Authentication
 * account from the email and password carried in the intent, and stores a profile record in the
 * Realtime Database. toVerify validates the phone field, shows the loading dialog and starts
 * account creation; the completion listener dismisses the dialog and, on success, calls
 * onAuthSuccess. That method writes the profile under the new user's uid through writeUser and
 * then replaces this screen with MainActivity. writeUser combines the extras set by the earlier
 * steps with the phone input still on screen.
 */
package com.obtanex.glo_talk.regristration;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.obtanex.glo_talk.LoginActivity;
import com.obtanex.glo_talk.MainActivity;
import com.obtanex.glo_talk.R;
import com.obtanex.glo_talk.helpers.Config;
import com.obtanex.glo_talk.model.UserModel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.hbb20.CountryCodePicker;

import dmax.dialog.SpotsDialog;

public class RegisterActivity3 extends AppCompatActivity {

    FirebaseAuth fAuth;
    DatabaseReference userRef;
    AlertDialog dialog;
    private TextInputLayout phoneInput;
    private CountryCodePicker countryCodePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register3);

        //hook widgets and get instance of firebase
        phoneInput = findViewById(R.id.phone_register);
        countryCodePicker = findViewById(R.id.country_picker);
        // Root of the database; writeUser stores each profile under users/<uid> beneath it.
        userRef = FirebaseDatabase.getInstance().getReference();
        fAuth = FirebaseAuth.getInstance();

        //initialize loading dialog
        dialog = new SpotsDialog.Builder().setContext(this).build();
        dialog.setMessage("Mohon tunggu...");
    }

    /*******************************
     * Start of Validate the input
     ************************************/

    private Boolean validatePhone() {
        String phone = phoneInput.getEditText().getText().toString().trim();
        if (phone.isEmpty()) {
            phoneInput.setError("Phone number cannot be blank!");
            return false;
        } else {
            phoneInput.setError(null);
            phoneInput.setErrorEnabled(false);
            return true;
        }
    }

    /*******************************
     * End of Validate the input
     ************************************/

    public void toVerify(View view) {
        // Only the phone field is checked here; email and password were validated in
        // RegisterActivity and arrive already trimmed through the intent.
        if (!validatePhone()) {
            return;
        }

        String email = getIntent().getStringExtra(Config.USER_EMAIL);
        String password = getIntent().getStringExtra(Config.USER_PASSWORD);

        dialog.show();
        // Account creation runs asynchronously, and a listener added without an executor is called
        // on the main thread when it finishes.
        fAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            Toast.makeText(RegisterActivity3.this, "You are logged in!", Toast.LENGTH_LONG).show();
                            // On success the result's user is the newly created account, whose uid
                            // keys the profile record.
                            onAuthSuccess(task.getResult().getUser());
                        } else {
                            Toast.makeText(
                                    RegisterActivity3.this,
                                    "Sorry, there's trouble: " + task.getException().getMessage(),
                                    Toast.LENGTH_SHORT
                            ).show();
                        }

                        // Dismissed after either branch, so a failed attempt leaves the form
                        // usable for another try.
                        dialog.dismiss();
                    }

                });
    }

    private void onAuthSuccess(FirebaseUser firebaseUser) {
        // The database write is not awaited: MainActivity starts as soon as the write is issued,
        // and a failed write shows no message here.
        writeUser(firebaseUser.getUid(), firebaseUser.getEmail());
        Intent i = new Intent(RegisterActivity3.this, MainActivity.class);
        startActivity(i);
        finish();
    }

    private void writeUser(String uid, String email) {
        //get intent data from previous screens
        String username = getIntent().getStringExtra(Config.USER_NAME);
        String fullname = getIntent().getStringExtra(Config.USER_FULLNAME);
        String birthdate = getIntent().getStringExtra(Config.USER_BIRTHDATE);

        //get value from inputted
        // The number is built as "+" followed by the picker's country code followed by the typed
        // digits (getFullNumber needs an edit text registered with the picker, and would add them).
        String phoneNum = "+"+countryCodePicker.getSelectedCountryCode() + phoneInput.getEditText().getText().toString().trim();

        //set user object
        UserModel user = new UserModel(email, username, fullname, birthdate, phoneNum, 0, 0);

        // setValue replaces whatever is stored at users/<uid> with the fields of the UserModel.
        userRef.child("users")
                .child(uid)
                .setValue(user);
    }

    /**
     * Opens LoginActivity on top of this screen without finishing it, so Back returns to the phone
     * form.
     */
    public void toLogin(View view) {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity (i);
    }

}
