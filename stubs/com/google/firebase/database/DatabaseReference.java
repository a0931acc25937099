package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Stand-in for a Firebase Realtime Database reference to the root of the tree. The tree is the
 * JSON file named by the system property "firebase.database"; a missing or unreadable file answers
 * onCancelled. Like the real one, it delivers the callback on the main looper.
 */
public class DatabaseReference {

    private static final String FILE_PROPERTY = "firebase.database";

    DatabaseReference() {
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            String path = System.getProperty(FILE_PROPERTY);
            if (path == null) {
                throw new IOException("no database file: the system property " + FILE_PROPERTY + " is not set");
            }
            // Reads on the calling thread, unlike Firebase; only the callback is posted.
            String json = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            final DataSnapshot snapshot = new DataSnapshot(new JSONTokener(json).nextValue());
            main.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            final DatabaseError error = DatabaseError.fromException(e);
            main.post(() -> listener.onCancelled(error));
        }
    }
}
