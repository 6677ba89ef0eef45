// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication, not served by any registry): the
// signed-in user of this install. Nothing in the app signs in to it (the events backend is reached with its own
// token), so there is no current user.
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /** The signed-in user, or null. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }
}
