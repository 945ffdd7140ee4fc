/*
 * Wraps one encrypted SharedPreferences vault, registered under KEY_VERSION, with typed load, save
 * and remove calls for string, Boolean and Long secrets. init or setupVault has to run first: it
 * builds the vault through SharedPreferenceVaultFactory and adds it to
 * SharedPreferenceVaultRegistry. Every accessor then looks the vault up again from that registry.
 * Accessors catch RuntimeException, so loads fall back to null, false or 0 and failed writes pass
 * silently.
 */
package io.quabevan.zoov.core.session

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.VisibleForTesting

import io.quabevan.zoov.core.utils.vault.SharedPreferenceVault
import io.quabevan.zoov.core.utils.vault.SharedPreferenceVaultFactory
import io.quabevan.zoov.core.utils.vault.SharedPreferenceVaultRegistry

import java.security.GeneralSecurityException

object VaultManager {

    fun setupVault(context: Context) {
        val vault = SharedPreferenceVaultFactory.getAppKeyedCompatAes256Vault(context,
                "automaticallyKeyedPref",
                "automaticallyKeyedKey",
                "automaticallyKeyedAlias",
                KEY_VERSION,
                "<preshared-secret>"
        )
        SharedPreferenceVaultRegistry.getInstance().addVault(KEY_VERSION,
                "automaticallyKeyedPref",
                "automaticallyKeyedAlias",
                vault
        )
    }

    /**
     * Looked up in the registry by KEY_VERSION on every access; nothing is cached in this object.
     */
    @get:VisibleForTesting
    val vault: SharedPreferenceVault
        get() = SharedPreferenceVaultRegistry.getInstance().getVault(KEY_VERSION)

    /**
     * Returns false when building the vault throws GeneralSecurityException; any other exception
     * reaches the caller.
     */
    fun init(context: Context): Boolean {
        return try {
            setupVault(context)
            true
        } catch (e: GeneralSecurityException) {
            false
        }
    }

    fun loadSecret(secretName: String?): String? {
        val preferences: SharedPreferences = vault
        return try {
            preferences.getString(secretName, null)
        } catch (e: RuntimeException) {
            null
        }
    }

    fun removeSecret(secretName: String?) {
        val preferences: SharedPreferences = vault
        try {
            preferences.edit().remove(secretName).apply()
        } catch (e: RuntimeException) {
            // ignore
        }
    }

    fun saveSecret(secretName: String?, secretValue: String?) {
        val preferences: SharedPreferences = vault
        try {
            // apply() updates the in-memory map at once and writes to disk asynchronously, so a
            // failed disk write is not reported here.
            preferences.edit().putString(secretName, secretValue).apply()
        } catch (e: RuntimeException) {
            // ignore
        }
    }

    fun loadSecret(secretName: String?, defaultValue: Boolean): Boolean {
        val preferences: SharedPreferences = vault
        return try {
            preferences.getBoolean(secretName, defaultValue)
        } catch (e: RuntimeException) {
            // On a RuntimeException the result is false, whatever defaultValue was.
            false
        }
    }

    fun loadSecretLong(secretName: String?): Long {
        val preferences: SharedPreferences = vault
        return try {
            // An absent key and a failed read both give 0, which Session treats as no restitution
            // start.
            preferences.getLong(secretName, 0L)
        } catch (e: RuntimeException) {
            0L
        }
    }

    fun saveSecret(secretName: String?, value: Long) {
        val preferences: SharedPreferences = vault
        try {
            preferences.edit().putLong(secretName, value).apply()
        } catch (e: RuntimeException) {
            // ignore
        }
    }

    fun saveSecret(secretName: String?, value: Boolean) {
        val preferences: SharedPreferences = vault
        try {
            preferences.edit().putBoolean(secretName, value).apply()
        } catch (e: RuntimeException) {
            // ignore
        }
    }

    /**
     * setupVault creates and registers the vault under this version, and the vault getter looks it
     * up by the same value, so both must agree.
     */
    private const val KEY_VERSION = 3
}
