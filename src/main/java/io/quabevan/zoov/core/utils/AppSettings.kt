/*
 * Reads and writes plain app preferences in the default SharedPreferences: the introduction and
 * no-active-plan flags at top level, display toggles under Debug, and endpoint, client id and
 * environment name under BaseUrl. Most Context overloads only resolve the default preferences and
 * delegate to the SharedPreferences overload, which holds the key name and default. Top-level and
 * BaseUrl writes use apply(), while Debug writes use commit().
 */
package io.quabevan.zoov.core.utils

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object AppSettings {

    /**
     * A null context reports the introduction as finished, e.g. getIntroductionFinished(null)
     * returns true without reading any preferences.
     */
    fun getIntroductionFinished(context: Context?): Boolean {
        return if (context === null) {
            true
        } else {
            getIntroductionFinished(getSharedPreferences(context))
        }
    }

    fun getNoActivePlanAlreadyDisplayed(context: Context): Boolean {
        return getSharedPreferences(context).getBoolean("no_active_plan", false)
    }

    /**
     * With a null context nothing is written.
     */
    fun setIntroductionFinished(context: Context?, activated: Boolean) {
        if (context !== null) {
            return setIntroductionFinished(getSharedPreferences(context), activated)
        }
    }

    /**
     * Only ever sets the flag to true; nothing in this object resets it.
     */
    fun setNoActivePlanAlreadyDisplayed(context: Context) {
        return getSharedPreferences(context).edit().putBoolean("no_active_plan", true).apply()
    }

    fun getSharedPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }

    fun getIntroductionFinished(settings: SharedPreferences): Boolean {
        return settings.getBoolean("introduction_finished", false)
    }

    fun setIntroductionFinished(settings: SharedPreferences, activated: Boolean) {
        settings.edit().apply {
            this.putBoolean("introduction_finished", activated)
            this.apply()
        }
    }

    /**
     * Toggles that all default to false when unset. Writes use commit(), which blocks until the
     * change is stored and returns a success flag that is not used here.
     */
    object Debug {

        fun getBatteryEnabled(context: Context): Boolean = getBatteryEnabled(getSharedPreferences(context))

        fun getBikeDataEnabled(context: Context): Boolean = getBikeDataEnabled(getSharedPreferences(context))

        fun getDebugMenuEnabled(context: Context): Boolean = getDebugMenuEnabled(getSharedPreferences(context))

        fun getMapInsetsEnabled(context: Context): Boolean = getMapInsetsEnabled(getSharedPreferences(context))

        fun getSpeedEnabled(context: Context): Boolean = getSpeedEnabled(getSharedPreferences(context))

        fun setBikeDataEnabled(settings: SharedPreferences, value: Boolean) {
            settings.edit().apply {
                putBoolean("debug_bike_data_summary", value)
                commit()
            }
        }

        fun setDebugMenuEnabled(context: Context, value: Boolean) {
            setDebugMenuEnabled(getSharedPreferences(context), value)
        }

        fun getBatteryEnabled(settings: SharedPreferences): Boolean {
            return settings.getBoolean("debug_battery", false)
        }

        fun getBikeDataEnabled(settings: SharedPreferences): Boolean {
            return settings.getBoolean("debug_bike_data_summary", false)
        }

        fun getDebugMenuEnabled(settings: SharedPreferences): Boolean {
            return settings.getBoolean("debug_menu_global", false)
        }

        fun getMapInsetsEnabled(settings: SharedPreferences): Boolean {
            return settings.getBoolean("debug_map_insets", false)
        }

        fun getSpeedEnabled(settings: SharedPreferences): Boolean {
            return settings.getBoolean("debug_speed", false)
        }

        /**
         * Turning the menu on when bike data, battery and speed are all off first enables bike
         * data, so at least one of those three is on afterwards; map insets are not checked. E.g.
         * all three false and value true gives two commits: bike data true, then the menu flag.
         */
        fun setDebugMenuEnabled(settings: SharedPreferences, value: Boolean) {
            if (value) {
                if (!getBikeDataEnabled(settings) && !getBatteryEnabled(settings) && !getSpeedEnabled(settings)) {
                    setBikeDataEnabled(settings, true)
                }
            }
            settings.edit().apply {
                putBoolean("debug_menu_global", value)
                commit()
            }
        }

    }

    /**
     * Getters trim stored values and turn blank or missing ones into null.
     */
    object BaseUrl {

        fun getClientId(context: Context): String? {
            return getClientId(getSharedPreferences(context))
        }

        fun getEndpoint(context: Context): String? {
            return getEndpoint(getSharedPreferences(context))
        }

        fun getEnvName(context: Context): String? {
            return getEnvName(getSharedPreferences(context))
        }

        /**
         * The raw value is stored and trimming happens only on read. Passing null removes the key,
         * since putString with null acts as remove.
         */
        fun setClientId(context: Context, clientId: String?) {
            getSharedPreferences(context).edit().apply {
                putString("client_id", clientId)
                apply()
            }
        }

        fun setEndpoint(context: Context, endpoint: String?) {
            getSharedPreferences(context).edit().apply {
                putString("endpoint", endpoint)
                apply()
            }
        }

        fun setEnvName(context: Context, value: String?) {
            getSharedPreferences(context).edit().apply {
                putString("name_env", value)
                apply()
            }
        }

        fun getClientId(settings: SharedPreferences): String? {
            // E.g. " abc " gives "abc", while "   " or an absent key gives null.
            return settings.getString("client_id", null)?.trim()?.takeIf { it.isNotBlank() }
        }

        fun getEndpoint(settings: SharedPreferences): String? {
            return settings.getString("endpoint", null)?.trim()?.takeIf { it.isNotBlank() }
        }

        fun getEnvName(settings: SharedPreferences): String? {
            return settings.getString("name_env", null)?.trim()?.takeIf { it.isNotBlank() }
        }

    }

}
