package io.quabevan.zoov.core.utils.vault;

import android.content.SharedPreferences;

/**
 * SharedPreferences whose values are stored encrypted. Reads and writes use the plain
 * SharedPreferences API; a value that cannot be decrypted is reported with a SecurityException.
 */
public interface SharedPreferenceVault extends SharedPreferences {
}
