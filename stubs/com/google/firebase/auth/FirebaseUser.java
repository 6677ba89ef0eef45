// Stand-in for com.google.firebase.auth.FirebaseUser (Firebase Authentication, not served by any registry): a
// signed-in user of the FirebaseAuth stand-in, known by its uid.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();
}
