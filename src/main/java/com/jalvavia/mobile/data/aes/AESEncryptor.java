package com.jalvavia.mobile.data.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the Response of the backend's TransactionResult: AES/CBC/PKCS5Padding, Base64 text,
 * UTF-8 JSON inside. The key and IV are the backend protocol's.
 */
public class AESEncryptor implements IAesEncryptor {

    private static final byte[] KEY = "wsmob-aes-key-16".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] IV = "wsmob-aes-iv-016".getBytes(StandardCharsets.US_ASCII);

    @Override
    public String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
            return new String(cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException("Response cannot be decrypted", e);
        }
    }
}
