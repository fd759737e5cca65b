/*
 * Contract for turning one encrypted response string back into plain text.
 */
package com.jalvavia.mobile.data.aes;

public interface IAesEncryptor {
    String decrypt(String encrypted);
}
