package io.quabevan.zoov.core.utils.vault.salt;

/**
 * Salt generator interface
 *
 */
public interface SaltGenerator {
    /**
     * Returns exactly saltSize bytes. An implementation may throw when it cannot supply that many.
     */
    byte[] createSaltBytes(int saltSize);
}
