// Stand-in for Firebase Authentication's FirebaseAuth (firebase-auth, not served), plain, for local
// runs and tests. A sign-in service is not rebuilt here: with no service to check a credential,
// signInWithCredential gives a failed task (FirebaseException).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public Task<AuthResult> signInWithCredential(PhoneAuthCredential credential) {
        return Tasks.forException(new FirebaseException(
                "No sign-in service: verification " + credential.getVerificationId() + " was not checked"));
    }
}
