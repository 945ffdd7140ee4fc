package io.quabevan.zoov.core.utils.vault;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide table of the vaults in use, looked up by their key index.
 */
public class SharedPreferenceVaultRegistry {
    private static final SharedPreferenceVaultRegistry INSTANCE = new SharedPreferenceVaultRegistry();

    private final Map<Integer, SharedPreferenceVault> vaults = new HashMap<>();

    public static SharedPreferenceVaultRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the vault (stored in prefFileName, keyed under keyAlias) under index, replacing
     * any vault registered there before: a new Application instance sets its vault up again.
     */
    public synchronized void addVault(int index, String prefFileName, String keyAlias, SharedPreferenceVault vault) {
        vaults.put(index, vault);
    }

    /**
     * The vault registered under index, or null when none is.
     */
    public synchronized SharedPreferenceVault getVault(int index) {
        return vaults.get(index);
    }
}
