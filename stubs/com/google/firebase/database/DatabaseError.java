package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): why a read failed.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    /**
     * Returns a plain RuntimeException where the client returns a DatabaseException.
     */
    public RuntimeException toException() {
        return new RuntimeException(message);
    }
}
