package com.google.firebase;

import android.content.Context;

/**
 * Stand-in for Firebase's FirebaseApp. The database and messaging stand-ins beside it need no
 * set-up, so initializing only hands back the one default app of the process.
 */
public class FirebaseApp {

    private static final FirebaseApp DEFAULT_APP = new FirebaseApp();

    private FirebaseApp() {
    }

    public static FirebaseApp initializeApp(Context context) {
        return DEFAULT_APP;
    }
}
