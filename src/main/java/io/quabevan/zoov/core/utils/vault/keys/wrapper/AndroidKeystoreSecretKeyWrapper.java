/*
 * Keeps an RSA-2048 key pair in the Android keystore under one alias and uses it to wrap and
 * unwrap a SecretKey with RSA/ECB/PKCS1Padding. The constructor creates the pair if the alias is
 * absent, then reads it back and caches it; wrap uses the public key and unwrap the private key
 * handle. Bytes wrapped by one pair unwrap only with that same pair, so after clearKey deletes the
 * alias a new instance generates a different pair and earlier wrapped keys stay unreadable.
 */
package io.quabevan.zoov.core.utils.vault.keys.wrapper;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import io.quabevan.zoov.core.utils.vault.keys.storage.KeyStorageType;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

/**
 * Wraps a SecretKey with an RSA key pair kept in the Android keystore under the given alias. The
 * pair is created on first use; the private key never leaves the keystore.
 */
public class AndroidKeystoreSecretKeyWrapper implements SecretKeyWrapper {
    /**
     * Provider name used both to load the keystore and to generate the pair inside it.
     */
    private static final String ANDROID_KEY_STORE = "AndroidKeyStore";
    /**
     * The padding must be one allowed by setEncryptionPaddings when the pair was generated, or the
     * keystore refuses to use the private key.
     */
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    private final String alias;
    private final KeyPair keyPair;

    public AndroidKeystoreSecretKeyWrapper(String alias)
            throws IOException,
            InvalidAlgorithmParameterException,
            KeyStoreException,
            NoSuchAlgorithmException,
            NoSuchProviderException,
            UnrecoverableEntryException,
            CertificateException {
        this.alias = alias;
        KeyStore keyStore = loadKeyStore();
        // An existing pair is reused, so keys wrapped in earlier runs still unwrap.
        if (!keyStore.containsAlias(alias)) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA, ANDROID_KEY_STORE);
            // The encrypt and decrypt purposes are what allow the wrap and unwrap cipher modes on
            // this pair.
            generator.initialize(new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(2048)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .build());
            // The generated pair is discarded and read back below, so new and existing pairs take
            // the same path.
            generator.generateKeyPair();
        }
        // Keystore entries here have no password, hence the null protection parameter.
        KeyStore.Entry entry = keyStore.getEntry(alias, null);
        if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
            throw new UnrecoverableEntryException("No key pair under alias " + alias);
        }
        KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) entry;
        // The public key is taken from the entry's certificate.
        keyPair = new KeyPair(privateKeyEntry.getCertificate().getPublicKey(), privateKeyEntry.getPrivateKey());
    }

    private static KeyStore loadKeyStore()
            throws KeyStoreException, IOException, NoSuchAlgorithmException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance(ANDROID_KEY_STORE);
        // The Android keystore must be loaded before use and takes no input stream.
        keyStore.load(null);
        return keyStore;
    }

    private static Cipher newCipher() throws NoSuchAlgorithmException {
        try {
            return Cipher.getInstance(TRANSFORMATION);
        } catch (NoSuchPaddingException e) {
            // NoSuchPaddingException is folded into NoSuchAlgorithmException to keep the throws
            // clauses short.
            throw new NoSuchAlgorithmException(TRANSFORMATION, e);
        }
    }

    @Override
    public byte[] wrap(SecretKey secretKey)
            throws InvalidKeyException, NoSuchAlgorithmException, IllegalBlockSizeException {
        Cipher cipher = newCipher();
        cipher.init(Cipher.WRAP_MODE, keyPair.getPublic());
        // With a 2048-bit key and PKCS#1 padding the input may be at most 256 - 11 = 245 bytes; a
        // 16- or 32-byte AES key fits and wraps to 256 bytes.
        return cipher.wrap(secretKey);
    }

    @Override
    public SecretKey unwrap(byte[] input, String keyAlgorithm)
            throws InvalidKeyException, NoSuchAlgorithmException {
        Cipher cipher = newCipher();
        cipher.init(Cipher.UNWRAP_MODE, keyPair.getPrivate());
        // keyAlgorithm names the algorithm of the returned key, for example "AES".
        return (SecretKey) cipher.unwrap(input, keyAlgorithm, Cipher.SECRET_KEY);
    }

    /**
     * Deletes the key pair, so keys wrapped with it can no longer be unwrapped.
     */
    @Override
    public void clearKey(Context c)
            throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // Loads a fresh keystore view to delete the entry.
        loadKeyStore().deleteEntry(alias);
    }

    @Override
    public KeyStorageType getKeyStorageType() {
        return KeyStorageType.ANDROID_KEYSTORE;
    }
}
