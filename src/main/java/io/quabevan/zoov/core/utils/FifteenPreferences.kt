/*
 * Keeps one-time "already shown" flags for five tutorials and dialogs in a Preferences DataStore
 * file. Each needsDisplay method reads one stored boolean through getBoolean and inverts it. Each
 * stopDisplay method writes true through setBoolean, so the pair for a given key goes from "show"
 * to "don't show" once and never back within these methods. Reads take a single snapshot with
 * first() rather than observing later changes, so callers must ask again after a stop call.
 */
package io.quabevan.zoov.core.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object FifteenPreferences {

    /**
     * The delegate gives one DataStore per file name in the process; renaming the file or any key
     * value below orphans the stored flags, and every prompt shows again.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "ARG_AUTH_DIALOG_FILE")

    private const val ARG_AUTH_DIALOG = "ARG_STOP_DISPLAYED"
    private const val ARG_STACKOUT_AUTH_DIALOG = "STACK_OUT_ARG_STOP_DISPLAYED"
    private const val BTWIN_SCAN = "BTWIN_SCAN"
    private const val FUSION_SCAN = "FUSION_SCAN"
    private const val BTWIN_PROPER_RESTITUTION = "BTWIN_PROPER_RESTITUTION"

    // Returns true while the flag for the key has not been set yet
    private suspend fun getBoolean(context: Context, key: String): Boolean {
        return context.dataStore.data
            .map { preferences ->
                val booleanKey = booleanPreferencesKey(key)
                // A key that was never written reads as false, which the inversion below turns
                // into true.
                preferences[booleanKey] ?: false
            }.first()
            .not()
    }

    private suspend fun setBoolean(context: Context, key: String, value: Boolean) {
        // edit is a transactional write that suspends until the new value is persisted, so a
        // needsDisplay call made after it returns sees the flag.
        context.dataStore.edit { preferences ->
            preferences[booleanPreferencesKey(key)] = value
        }
    }

    suspend fun needsDisplayStackOutTutorial(context: Context): Boolean {
        return getBoolean(context, ARG_STACKOUT_AUTH_DIALOG)
    }

    suspend fun needsDisplayBtwinScanTutorial(context: Context): Boolean {
        return getBoolean(context, BTWIN_SCAN)
    }

    suspend fun needsDisplayBtwinProperRestitution(context: Context): Boolean {
        return getBoolean(context, BTWIN_PROPER_RESTITUTION)
    }

    suspend fun needsDisplayFusionScanTutorial(context: Context): Boolean {
        return getBoolean(context, FUSION_SCAN)
    }

    suspend fun needsDisplayAuthorisationGuidanceDialog(context: Context): Boolean {
        return getBoolean(context, ARG_AUTH_DIALOG)
    }

    suspend fun stopDisplayStackOutTutorial(context: Context) {
        setBoolean(context, ARG_STACKOUT_AUTH_DIALOG, true)
    }

    suspend fun stopDisplayBtwinScanTutorial(context: Context) {
        setBoolean(context, BTWIN_SCAN, true)
    }
    suspend fun stopDisplayBtwinProperRestitution(context: Context) {
        setBoolean(context, BTWIN_PROPER_RESTITUTION, true)
    }

    suspend fun stopDisplayFusionScanTutorial(context: Context) {
        setBoolean(context, FUSION_SCAN, true)
    }
    suspend fun stopDisplayAuthorisationGuidanceDialog(context: Context) {
        setBoolean(context, ARG_AUTH_DIALOG, true)
    }
}
