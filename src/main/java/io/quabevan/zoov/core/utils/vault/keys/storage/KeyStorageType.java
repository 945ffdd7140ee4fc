package io.quabevan.zoov.core.utils.vault.keys.storage;

/**
 * Where the key that protects a vault's AES key lives.
 */
public enum KeyStorageType {
    /** The AES key is wrapped with an RSA key pair held in the Android keystore. */
    ANDROID_KEYSTORE,
    /**
     * The AES key is wrapped with a key derived from a pre-shared secret and a per-install salt;
     * used where the Android keystore cannot be reached.
     */
    OBFUSCATED
}
