// Stand-in for Firebase Auth (a sign-in service, not served here): see README.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** Failure for a malformed phone number or a wrong SMS code. */
public class FirebaseAuthInvalidCredentialsException extends FirebaseException {

    public FirebaseAuthInvalidCredentialsException(String message) {
        super(message);
    }
}
