// Stand-in for Firebase Authentication's AuthResult (firebase-auth, not served), plain, for local
// runs and tests.
package com.google.firebase.auth;

public interface AuthResult {
}
