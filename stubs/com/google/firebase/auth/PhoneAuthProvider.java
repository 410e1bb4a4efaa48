// Stand-in for Firebase Auth (a sign-in service, not served here): see README.
package com.google.firebase.auth;

import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Phone verification in memory. No SMS leaves the device: the code is written with the number to
 * the Android log under the tag SMS_LOG_TAG.
 */
public class PhoneAuthProvider {

    public static final String SMS_LOG_TAG = "SmsStandIn";

    private static final PhoneAuthProvider INSTANCE = new PhoneAuthProvider();

    /** Verification id to {phone number, code}; FirebaseAuth checks credentials against it. */
    static final Map<String, String[]> SENT = new HashMap<>();

    private final SecureRandom random = new SecureRandom();

    public static PhoneAuthProvider getInstance() {
        return INSTANCE;
    }

    /** Like the service, refuses a credential without a verification id. */
    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        if (verificationId == null || verificationId.isEmpty()) {
            throw new IllegalArgumentException("No verification id was given.");
        }
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    /** The timeout is not used: a code stays valid. */
    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, Executor executor,
                                  OnVerificationStateChangedCallbacks callbacks) {
        if (phoneNumber == null || !phoneNumber.matches("\\+[0-9]{8,15}")) {
            executor.execute(() -> callbacks.onVerificationFailed(
                    new FirebaseAuthInvalidCredentialsException("The format of the phone number provided is incorrect.")));
            return;
        }
        String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        // This stub never calls onVerificationCompleted, unlike Firebase, which may call it when
        // it verifies a number instantly or reads the SMS itself.
        executor.execute(() -> {
            SENT.put(verificationId, new String[]{phoneNumber, code});
            Log.i(SMS_LOG_TAG, phoneNumber + " " + code);
            callbacks.onCodeSent(verificationId, new ForceResendingToken());
        });
    }

    public abstract static class OnVerificationStateChangedCallbacks {

        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException e);

        public void onCodeSent(String verificationId, ForceResendingToken token) {
        }
    }

    public static class ForceResendingToken {
    }
}
