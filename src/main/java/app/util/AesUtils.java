/*
 * Performs AES-CBC encryption and decryption with PKCS5 padding on raw byte arrays, plus key and
 * IV generation. encrypt and decryptString share one private crypt path that builds the key and IV
 * specs, initialises a Cipher in the requested mode and finishes in one call. Checked security
 * exceptions are turned into unchecked ones through rethrow, so callers never declare them. IVs
 * come from a class-wide SecureRandom created once at class load.
 */
package app.util;

import android.support.annotation.Nullable;

import ezy.assist.exception.UncheckedException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    private static SecureRandom random = createSecureRandom();

    /**
     * Always throws and never returns; the RuntimeException return type lets callers write throw
     * rethrow(e) so the compiler sees the branch end. Runtime exceptions and errors pass through
     * unchanged, and anything else is wrapped.
     */
    public static RuntimeException rethrow(@Nullable Throwable e) {
        if (e instanceof RuntimeException) {
            throw (RuntimeException) e;
        } else if (e instanceof Error) {
            throw (Error) e;
        } else {
            throw new UncheckedException(e);
        }
    }

    /**
     * If the algorithm lookup throws NoSuchAlgorithmException, the platform default generator is
     * used instead.
     */
    public static SecureRandom createSecureRandom() {
        try {
            return SecureRandom.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            return new SecureRandom();
        }
    }

    public static byte[] encrypt(byte[] bytes, byte[] key, byte[] iv) {
        return crypt(bytes, key, iv, Cipher.ENCRYPT_MODE);
    }

    /**
     * Decrypted bytes are decoded as UTF-8; a wrong key or corrupted data can fail padding
     * removal, which crypt rethrows unchecked.
     */
    public static String decryptString(byte[] bytes, byte[] key, byte[] iv) {
        return new String(crypt(bytes, key, iv, Cipher.DECRYPT_MODE), StandardCharsets.UTF_8);
    }

    private static byte[] crypt(byte[] data, byte[] key, byte[] iv, int cipherMode) {
        try {
            // The key must be a valid AES length (16, 24 or 32 bytes) and the IV 16 bytes, or
            // cipher init throws.
            Key secretKey = new SecretKeySpec(key, "AES");
            AlgorithmParameterSpec ivSpec = new IvParameterSpec(iv);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(cipherMode, secretKey, ivSpec);
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw rethrow(e);
        }
    }

    public static byte[] generateKey(int size) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance("AES");
            // size is in bits, so 128 yields a 16-byte encoded key.
            generator.init(size);
            return generator.generateKey().getEncoded();
        } catch (GeneralSecurityException e) {
            throw rethrow(e);
        }
    }

    public static byte[] generateIv() {
        // Sixteen bytes matches the AES block size that CBC needs for its IV.
        byte[] randomBytes = new byte[16];
        random.nextBytes(randomBytes);
        return randomBytes;
    }

}
