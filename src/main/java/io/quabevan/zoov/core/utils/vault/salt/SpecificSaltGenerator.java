/*
 * Serves salt from a fixed byte array given at construction, returning its leading bytes instead
 * of random ones.
 */
package io.quabevan.zoov.core.utils.vault.salt;

import java.util.Arrays;

/**
 * Uses a predetermined salt as the salt generation source.
 *
 */
public class SpecificSaltGenerator implements SaltGenerator {
    public final byte[] salt;

    public SpecificSaltGenerator(final byte[] salt) {
        this.salt = salt;
    }

    @Override
    public byte[] createSaltBytes(int size) {
        // Asking for 4 bytes from a 16-byte salt returns a new array of the first 4 bytes, while
        // asking for 17 throws.
        if(size <= salt.length)
            return Arrays.copyOf(salt, size);
        else {
            throw new IndexOutOfBoundsException("Requested salt size exceeds amount available");
        }
    }
}
