/*
 * Takes a country code and a typed phone number and opens the code-entry screen with the full
 * international number, or opens registration instead. onCreate has to run before toOtp, because
 * toOtp reads the two views that onCreate looks up.
 */
package com.obtanex.glo_talk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obtanex.glo_talk.helpers.Config;
import com.obtanex.glo_talk.regristration.OtpActivity;
import com.obtanex.glo_talk.regristration.RegisterActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.hbb20.CountryCodePicker;

/**
 * Launcher screen. Sends "+", the picked country code and the typed number to OtpActivity under
 * Config.USER_PHONE, in the same form RegisterActivity3 stores.
 */
public class LoginActivity extends AppCompatActivity {

    private TextInputLayout phoneInput;
    private CountryCodePicker countryCodePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        //hook
        phoneInput = findViewById(R.id.phone_login);
        // Both views are kept in fields because toOtp reads them only at click time, not here.
        countryCodePicker = findViewById(R.id.country_picker);
    }

    /**
     * The button click calls this, as LoginTest shows by clicking login_btn. The typed text is
     * trimmed, but the "+" and the code are added without a check, so with Indonesia picked (62)
     * and " 85711112222 " typed the extra becomes "+6285711112222".
     */
    public void toOtp(View view) {
        Intent i = new Intent(this, OtpActivity.class);
        i.putExtra(Config.USER_PHONE, "+" + countryCodePicker.getSelectedCountryCode()
                + phoneInput.getEditText().getText().toString().trim());
        startActivity(i);
    }

    public void toRegister(View view) {
        Intent i = new Intent(this, RegisterActivity.class);
        startActivity(i);
    }
}
