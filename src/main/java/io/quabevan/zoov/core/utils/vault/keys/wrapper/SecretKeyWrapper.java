package io.quabevan.zoov.core.utils.vault.keys.wrapper;

import android.content.Context;

import io.quabevan.zoov.core.utils.vault.keys.storage.KeyStorageType;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.IllegalBlockSizeException;
import javax.crypto.SecretKey;

/**
 * Contract for turning a SecretKey into bytes and back. unwrap is meant to take only what wrap
 * produced, and the key algorithm is passed in separately because the wrapped bytes are not
 * documented to carry it.
 */
public interface SecretKeyWrapper {
    /**
     * Wraps the SecretKey into something usable (= decryptable) later on
     * @param secretKey key to be wrapped
     * @return wrapped KEY as a byte[]
     */
    byte[] wrap(SecretKey secretKey)
            throws IOException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            KeyStoreException,
            NoSuchAlgorithmException,
            NoSuchProviderException,
            UnrecoverableEntryException,
            CertificateException,
            IllegalBlockSizeException;

    /**
     * Unwrap the input into a SecretKey of ${keyAlgorithm}
     * @param input output from {@link #wrap(SecretKey)}
     * @param keyAlgorithm key algorithm of the key
     * @return the SecretKey
     */
    SecretKey unwrap(byte[] input, String keyAlgorithm)
            throws IOException,
            InvalidAlgorithmParameterException,
            InvalidKeyException,
            KeyStoreException,
            NoSuchAlgorithmException,
            NoSuchProviderException,
            UnrecoverableEntryException,
            CertificateException;

    /**
     * Declares keystore, certificate and I/O failures, so callers must handle them. What gets
     * cleared is left to the implementation.
     */
    void clearKey(Context c)
            throws IOException,
            KeyStoreException,
            NoSuchAlgorithmException,
            CertificateException;

    /**
     * Reports which KeyStorageType backs this wrapper, so callers can tell implementations apart.
     */
    KeyStorageType getKeyStorageType();
}
