/*
 * Second step of sign-up: takes a birth date from a DatePicker, checks the age, and forwards the
 * four values received from RegisterActivity plus the formatted birthdate to RegisterActivity3.
 * toRegister3 validates first, then reads the incoming extras and copies them into a new intent
 * under the same Config keys. The next screen starts with a shared-element transition that adds
 * the two header views to the three views used by the previous step.
 */
package com.obtanex.glo_talk.regristration;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obtanex.glo_talk.LoginActivity;
import com.obtanex.glo_talk.R;
import com.obtanex.glo_talk.helpers.Config;

import java.util.Calendar;

public class RegisterActivity2 extends AppCompatActivity {

    private LinearLayout header, headerTitle;
    private Button nextBtn;
    private LinearLayout signInLinear;
    private TextView signupNumber;
    private DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);

        //hook
        header = findViewById(R.id.header_linear);
        headerTitle = findViewById(R.id.header_title);
        nextBtn = findViewById(R.id.register2_btn);
        signInLinear = findViewById(R.id.sign_in_linear);
        signupNumber = findViewById(R.id.signup_number);

        datePicker = findViewById(R.id.date_picker);

    }

    public void toLogin (View view) {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity (i);
    }

    //valdation age
    public boolean validateAge() {
        // Age is the difference of calendar years only, so month and day are ignored. A birth year
        // five years before the current one gives 5 and is rejected, while six years before gives
        // 6 and passes.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int userAge = currentYear - datePicker.getYear();

        if (userAge < 6) {
            Toast.makeText(RegisterActivity2.this, "You are must at least 7 years old to apply", Toast.LENGTH_SHORT).show();
            return false;
        }else {
            return true;
        }
    }

    public void toRegister3 (View view) {

        // Nothing is read or forwarded until the age check passes, so a rejected date leaves the
        // user on this screen.
        if (!validateAge()) {
            return;
        }

        //get intent data from register1
        String email = getIntent().getStringExtra(Config.USER_EMAIL);
        String password = getIntent().getStringExtra(Config.USER_PASSWORD);
        String username = getIntent().getStringExtra(Config.USER_NAME);
        String fullname = getIntent().getStringExtra(Config.USER_FULLNAME);
        //get inputted value
        String birthdate = datePicker.getDayOfMonth()+"/"+(datePicker.getMonth()+1)+"/"+datePicker.getYear();

        // DatePicker.getMonth is zero-based, so one is added above: 15 March 2010 is stored as
        // "15/3/2010".
        Pair[] pairs = {
                new Pair<View, String>(nextBtn, "button_animate"),
                new Pair<View, String>(signInLinear, "signin_animate"),
                new Pair<View, String>(signupNumber, "number_animate"),
                new Pair<View, String>(header, "header_animate"),
                new Pair<View, String>(headerTitle, "headertitle_animate")
        };

        // Every value is copied onto a fresh intent, because RegisterActivity3 reads all five from
        // its own intent.
        Intent i = new Intent(this, RegisterActivity3.class);
        i.putExtra(Config.USER_NAME, username);
        i.putExtra(Config.USER_EMAIL, email);
        i.putExtra(Config.USER_PASSWORD, password);
        i.putExtra(Config.USER_FULLNAME, fullname);
        i.putExtra(Config.USER_BIRTHDATE, birthdate);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(i, ActivityOptions.makeSceneTransitionAnimation(RegisterActivity2.this, pairs).toBundle());
        }
    }
}
