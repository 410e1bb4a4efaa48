// Stand-in for Firebase Auth (a sign-in service, not served here): see README.
package com.google.firebase.auth;

/** The result of a successful sign-in or sign-up. */
public class AuthResult {

    private final FirebaseUser user;

    AuthResult(FirebaseUser user) {
        this.user = user;
    }

    public FirebaseUser getUser() {
        return user;
    }
}
