// Stand-in for Firebase Auth (a sign-in service, not served here): see README.
package com.google.firebase.auth;

/** A signed-in account: its uid and, for an e-mail account, its e-mail. */
public class FirebaseUser {

    private final String uid;
    private final String email;

    FirebaseUser(String uid, String email) {
        this.uid = uid;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }
}
