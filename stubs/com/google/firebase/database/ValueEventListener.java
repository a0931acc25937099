package com.google.firebase.database;

/** Stand-in for Firebase's ValueEventListener: the answer to a read of the database stand-in. */
public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
