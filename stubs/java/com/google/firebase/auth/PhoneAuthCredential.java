// Stand-in for Firebase Authentication's PhoneAuthCredential (firebase-auth, not served), plain, for
// local runs and tests: a verification id and the SMS code entered for it.
package com.google.firebase.auth;

public final class PhoneAuthCredential {
    private final String verificationId;
    private final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }

    String getVerificationId() {
        return verificationId;
    }

    public String getSmsCode() {
        return smsCode;
    }
}
