// Stand-in for Firebase Auth (a sign-in service, not served here): see README.
package com.google.firebase.auth;

/** A verification id paired with the SMS code the user typed. */
public class PhoneAuthCredential {

    final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
