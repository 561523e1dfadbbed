/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS7 padding, carrying the ciphertext
 * as Base64 text. The constructor derives the key from a token and prepares one Cipher and one IV
 * that both methods reuse. Each call re-initializes that cipher in its own mode first, so encrypt
 * and decrypt can be called in any order. Checked crypto and encoding failures are logged under
 * one tag and returned to the caller as null.
 */
package app.core;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    /**
     * IV for both directions, built from the static ivBytes, so every instance uses the same one.
     */
    public IvParameterSpec ivSpec;
    public SecretKey secretKey;
    public Cipher cipher;

    /**
     * Static and shared by all instances; CBC needs exactly 16 bytes here, otherwise cipher.init
     * throws InvalidAlgorithmParameterException.
     */
    public static byte[] ivBytes = "IV_PLACEHOLDER16".getBytes();


    // The AES key is the MD5 digest of the token wrapped in a fixed prefix and suffix
    public AesCrypto(String token) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            String Key = "KEY_PREFIX_PLACEHOLDER"+ token +"KEY_SUFFIX_PLACEHOLDER";
            // MD5 yields 16 bytes, so the key is AES-128; getBytes() uses the platform default
            // charset, so the same token must encode the same way wherever the data is decrypted.
            byte[] keyDigest = digest.digest(Key.getBytes());
            secretKey = new SecretKeySpec(keyDigest, "AES");


            // If either lookup fails, the exception is only logged and cipher and ivSpec stay null
            // for later calls.
            cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            ivSpec = new IvParameterSpec(ivBytes);
        } catch (NoSuchAlgorithmException e) {
            Log.e("CryptoLib TAG", "No such algorithm AES", e);
        } catch (NoSuchPaddingException e) {
            Log.e("CryptoLib TAG", "No such padding PKCS7", e);
        }
    }

    public String decrypt(String cipherText) {
        try {
            // Re-initializing on every call switches the shared cipher to decrypt mode with the
            // same key and IV that encrypt uses.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
            // Base64.decode throws IllegalArgumentException on malformed input, and none of the
            // catches below handle it.
            byte[] decodedValue = Base64.decode(cipherText.getBytes("UTF-8"), Base64.DEFAULT);
            // doFinal removes the PKCS7 padding; a wrong key or altered data usually shows up as
            // BadPaddingException.
            byte[] decryptedVal = cipher.doFinal(decodedValue);

            // Decodes with the platform default charset, while encrypt encodes its input as UTF-8.
            return new String(decryptedVal);
        } catch (InvalidKeyException e) {
            Log.e("CryptoLib TAG", "Invalid key  (invalid encoding, wrong length, uninitialized, etc).", e);
        } catch (InvalidAlgorithmParameterException e) {
            Log.e("CryptoLib TAG", "Invalid or inappropriate algorithm parameters for " + "AES", e);
        } catch (IllegalBlockSizeException e) {
            Log.e("CryptoLib TAG", "The length of data provided to a block cipher is incorrect", e);
        } catch (BadPaddingException e) {
            Log.e("CryptoLib TAG", "The input data but the data is not padded properly.", e);
        } catch (UnsupportedEncodingException e) {
            Log.e("CryptoLib TAG", "Unsupported Encoding Exception.", e);
        }

        return null;
    }

    public String encrypt(String Data) {
        try {
            byte[] text = Data.getBytes("UTF-8");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivSpec);
            byte[] encryptedTextBytes = cipher.doFinal(text);
            // Example: 5 UTF-8 bytes pad to one 16-byte block and encode to 24 Base64 characters;
            // 16 bytes pad to 32 and give 44. Base64.DEFAULT also adds a trailing newline.
            return Base64.encodeToString(encryptedTextBytes, Base64.DEFAULT);
        } catch (InvalidKeyException e) {
            Log.e("CryptoLib TAG", "Invalid key  (invalid encoding, wrong length, uninitialized, etc).", e);
        } catch (InvalidAlgorithmParameterException e) {
            Log.e("CryptoLib TAG", "Invalid or inappropriate algorithm parameters for " + "AES", e);
        } catch (IllegalBlockSizeException e) {
            Log.e("CryptoLib TAG", "The length of data provided to a block cipher is incorrect", e);
        } catch (BadPaddingException e) {
            Log.e("CryptoLib TAG", "The input data but the data is not padded properly.", e);
        } catch (UnsupportedEncodingException e) {
            Log.e("CryptoLib TAG", "Unsupported Encoding Exception.", e);
        }

        // Null is the only sign of a caught failure, so callers have to check for it.
        return null;
    }


}
