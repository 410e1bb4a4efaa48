package com.obtanex.glo_talk.regristration;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.chaos.view.PinView;
import com.obtanex.glo_talk.MainActivity;
import com.obtanex.glo_talk.R;
import com.obtanex.glo_talk.helpers.Config;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.google.firebase.database.DatabaseReference;

import dmax.dialog.SpotsDialog;

import java.util.concurrent.TimeUnit;

/**
 * Sends an SMS code to the number passed under Config.USER_PHONE and signs in with the returned
 * credential.
 */
public class OtpActivity extends AppCompatActivity {

    TextView phoneTxt;
    PinView pinBox;

    DatabaseReference userRef;
    FirebaseAuth fAuth;

    AlertDialog dialog;
    String verificationId;
    String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp);

        //define widget
        pinBox = findViewById(R.id.pin_box);

        //get phone number from intent
        phoneNumber = getIntent().getStringExtra(Config.USER_PHONE);
        phoneTxt = findViewById(R.id.phone_text);
        // The number is shown as received. Nothing here checks for a null or empty extra before
        // the code is requested.
        phoneTxt.setText(phoneNumber);

        //send user an otp code
        verifyCodeToUser(phoneNumber);

        //initialize loading dialog
        dialog = new SpotsDialog.Builder().setContext(this).build();
        dialog.setMessage("Mohon tunggu...");
    }

    /**
     * These callbacks are created when the activity object is built, so they already exist when
     * onCreate starts verification.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            Toast.makeText(OtpActivity.this, "oncomplete", Toast.LENGTH_SHORT).show();
            //get code from firebase
            String code = credential.getSmsCode();

            // getSmsCode is null when verification completes without an SMS code; the delivered
            // credential signs in either way.
            if (code != null) {
                pinBox.setText(code);
            }
            signInWithPhoneAuthCredential(credential);

        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            Toast.makeText(OtpActivity.this, "failed", Toast.LENGTH_SHORT).show();
            if (e instanceof FirebaseAuthInvalidCredentialsException) {
                Toast.makeText(OtpActivity.this, "invalid request", Toast.LENGTH_SHORT).show();
            } else if (e instanceof FirebaseTooManyRequestsException) {
                Toast.makeText(OtpActivity.this, "sms exceeded", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCodeSent(String s, PhoneAuthProvider.ForceResendingToken forceResendingToken) {
            super.onCodeSent(s, forceResendingToken);
            Toast.makeText(OtpActivity.this, "oncodesent", Toast.LENGTH_SHORT).show();
            // The verification id. verifyCode pairs it with the typed code, and it stays null
            // until this callback has run.
            verificationId = s;
        }
    };

    /***
     * Method for send a verification code to user phone number
     * @param phoneNumber
     */
    private void verifyCodeToUser(String phoneNumber) {
        // The timeout is 60 seconds. Callbacks run on the main thread, so they can touch pinBox
        // and show Toasts directly.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,
                60,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                mCallbacks
        );
    }

    /***
     * Method for verify the entered code by the user
     * @param codeFromUser
     */
    private void verifyCode(String codeFromUser) {
        // Builds the credential from the verification id and the code the user entered. Both must
        // belong to the same request, so nothing is checked before the code has been sent.
        if (verificationId == null) {
            return;
        }
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, codeFromUser);

        signInWithPhoneAuthCredential(credential);
    }

    /***
     *  Method for check the verification code from firebase is valid or not
     * @param credential
     */
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        //initialize firebase auhent instance
        fAuth = FirebaseAuth.getInstance();

        // The listener is tied to this activity, so it is not called once the activity has
        // stopped.
        fAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            //verification complete: open the home screen, as registration does
                            startActivity(new Intent(OtpActivity.this, MainActivity.class));
                            finish();
                        } else {
                            // A wrong code asks to try again; other failures show their cause.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                Toast.makeText(OtpActivity.this, "Verification not completed! Try again", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(OtpActivity.this, "Sorry, there's trouble: " + task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    /**
     * Click handler for the confirm button. An empty pin is ignored, so no sign-in is attempted.
     */
    public void createUser(View view) {
        String code = pinBox.getText().toString();

        if (!code.isEmpty()) {
            verifyCode(code);
        }
    }
}
