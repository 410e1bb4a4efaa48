// Stand-in for Firebase Auth (a sign-in service, not served here): see README.
package com.google.firebase;

/** Failure for too many verification requests. */
public class FirebaseTooManyRequestsException extends FirebaseException {

    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
