package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database entry point. Its tree is the JSON file named by the
 * system property "firebase.database" (see DatabaseReference).
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The reference to the root of the tree. */
    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}
