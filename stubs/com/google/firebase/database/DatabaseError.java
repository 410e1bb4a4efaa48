// Stand-in for the Firebase Realtime Database (a server not served here): see README.
package com.google.firebase.database;

/** A failed read; the in-memory tree never fails one. */
public class DatabaseError {

    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
