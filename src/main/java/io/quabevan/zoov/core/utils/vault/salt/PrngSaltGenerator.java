/*
 * Creates salt bytes from one SecureRandom made per instance. Each call fills a new array of the
 * requested size.
 */
package io.quabevan.zoov.core.utils.vault.salt;

import java.security.SecureRandom;

/**
 * Pseudo-random number generating salt creator
 *
 */
public class PrngSaltGenerator implements SaltGenerator {
    public SecureRandom rnd;

    public PrngSaltGenerator() {
        this.rnd = new SecureRandom();
    }

    @Override
    public byte[] createSaltBytes(int saltSize) {

        // A negative saltSize fails here with NegativeArraySizeException, and zero gives an empty
        // array.
        byte[] salt = new byte[saltSize];
        rnd.nextBytes(salt);

        return salt;
    }
}
