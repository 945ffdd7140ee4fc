/*
 * Wraps a SecretKey by encrypting its encoded bytes with AES/GCM under a key derived with PBKDF2
 * (HMAC-SHA1, 10000 iterations, 256 bits) from the preshared secret and a 32-byte salt from the
 * supplied generator. The wrapping key is derived again inside every cipher call rather than
 * cached. wrap puts a new IV in front of the ciphertext; unwrap splits that IV off, decrypts, and
 * turns a failed GCM tag check into InvalidKeyException.
 */
package io.quabevan.zoov.core.utils.vault.keys.wrapper;

import android.content.Context;

import io.quabevan.zoov.core.utils.vault.keys.storage.KeyStorageType;
import io.quabevan.zoov.core.utils.vault.salt.PrngSaltGenerator;
import io.quabevan.zoov.core.utils.vault.salt.SaltGenerator;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Wraps a SecretKey with an AES key derived (PBKDF2) from a pre-shared secret and a salt. The salt
 * comes from the given generator, so the same secret and salt always give the same wrapping key.
 * Output: 12-byte IV followed by the AES/GCM encryption of the key bytes.
 */
public class ObfuscatingSecretKeyWrapper implements SecretKeyWrapper {
    /**
     * SALT_SIZE, ITERATIONS and the 256-bit length all feed the derivation; changing any of them
     * yields a different wrapping key, so keys wrapped earlier no longer unwrap.
     */
    public static final int SALT_SIZE = 32;
    private static final int ITERATIONS = 10000;
    private static final int IV_SIZE = 12;
    private static final int TAG_BITS = 128;
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    private final String presharedSecret;
    private final SaltGenerator saltGenerator;
    private final SaltGenerator ivGenerator = new PrngSaltGenerator();

    public ObfuscatingSecretKeyWrapper(String presharedSecret, SaltGenerator saltGenerator) {
        this.presharedSecret = presharedSecret;
        this.saltGenerator = saltGenerator;
    }

    private SecretKey wrappingKey() throws NoSuchAlgorithmException, InvalidKeyException {
        // 256 bits gives a 32-byte key, used as AES-256.
        PBEKeySpec spec = new PBEKeySpec(presharedSecret.toCharArray(), saltGenerator.createSaltBytes(SALT_SIZE), ITERATIONS, 256);
        try {
            byte[] keyBytes = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return new SecretKeySpec(keyBytes, "AES");
        } catch (java.security.spec.InvalidKeySpecException e) {
            throw new InvalidKeyException(e);
        } finally {
            // Wipes the spec's copy of the secret on both the success and the failure path.
            spec.clearPassword();
        }
    }

    /**
     * Each call runs the full 10000-iteration derivation, so every wrap and unwrap pays that cost.
     */
    private Cipher cipher(int mode, byte[] iv) throws NoSuchAlgorithmException, InvalidKeyException {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, wrappingKey(), new GCMParameterSpec(TAG_BITS, iv));
            return cipher;
        } catch (javax.crypto.NoSuchPaddingException e) {
            throw new NoSuchAlgorithmException(TRANSFORMATION, e);
        } catch (java.security.InvalidAlgorithmParameterException e) {
            // A bad GCM parameter is reported as InvalidKeyException to match the interface's
            // throws list.
            throw new InvalidKeyException(e);
        }
    }

    @Override
    public byte[] wrap(SecretKey secretKey)
            throws InvalidKeyException, NoSuchAlgorithmException, IllegalBlockSizeException {
        // A new IV per wrap keeps any IV from being reused with the same derived key.
        byte[] iv = ivGenerator.createSaltBytes(IV_SIZE);
        byte[] encrypted;
        try {
            // doFinal declares BadPaddingException; it is rethrown as IllegalBlockSizeException to
            // fit the declared exceptions.
            encrypted = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(secretKey.getEncoded());
        } catch (javax.crypto.BadPaddingException e) {
            throw new IllegalBlockSizeException(e.getMessage());
        }
        // A 32-byte AES key encrypts to 32 + 16 tag bytes = 48, so the output is 12 + 48 = 60
        // bytes.
        byte[] output = Arrays.copyOf(iv, IV_SIZE + encrypted.length);
        System.arraycopy(encrypted, 0, output, IV_SIZE, encrypted.length);
        return output;
    }

    /**
     * Throws InvalidKeyException when the input was not wrapped with this secret and salt.
     */
    @Override
    public SecretKey unwrap(byte[] input, String keyAlgorithm)
            throws InvalidKeyException, NoSuchAlgorithmException {
        // Input of 12 bytes or fewer holds only an IV, so it is rejected before any cipher work.
        if (input.length <= IV_SIZE) throw new InvalidKeyException("Wrapped key too short");
        try {
            byte[] keyBytes = cipher(Cipher.DECRYPT_MODE, Arrays.copyOf(input, IV_SIZE))
                    .doFinal(input, IV_SIZE, input.length - IV_SIZE);
            // The returned key carries the caller's algorithm name, not "AES".
            return new SecretKeySpec(keyBytes, keyAlgorithm);
        } catch (GeneralSecurityException e) {
            // A missing algorithm passes through unchanged; every other failure, such as a tag
            // mismatch from the wrong secret or salt, becomes InvalidKeyException.
            if (e instanceof NoSuchAlgorithmException) throw (NoSuchAlgorithmException) e;
            throw new InvalidKeyException("Unable to unwrap key", e);
        }
    }

    /**
     * Nothing is held outside the wrapped bytes and the salt, which belong to the caller.
     */
    @Override
    public void clearKey(Context c) {
    }

    @Override
    public KeyStorageType getKeyStorageType() {
        return KeyStorageType.OBFUSCATED;
    }
}
