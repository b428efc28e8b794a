package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database client and its server, neither of which can be had
 * here: the database is a JSON tree, in the Realtime Database's JSON form, read from the file that
 * the system property database.file names (stubs/database.json by default).
 */
public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * Needs no initialized FirebaseApp, unlike the client, which throws IllegalStateException
     * without one.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
