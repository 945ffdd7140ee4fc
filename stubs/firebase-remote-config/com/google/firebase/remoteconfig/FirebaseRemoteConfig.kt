// A stand-in of Firebase Remote Config for local runs and tests (the SDK is not served here).
// There is no server: every value is the app's own default, read from the XML resource
// "remote_config_defaults" of the application package (the usual <defaultsMap><entry><key/><value/>
// </entry></defaultsMap> format). Only the members the app calls are here.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val values: MutableMap<String, String>) {

    @Volatile
    private var settings: FirebaseRemoteConfigSettings? = null

    /** The value of key, or "" when there is none. */
    fun getString(key: String): String = values[key] ?: ""

    /** The value of key as a number, or 0 when there is none or it is not a whole number. */
    fun getLong(key: String): Long = values[key]?.trim()?.toLongOrNull() ?: 0L

    /** Replaces the defaults of the given keys, as the SDK's in-app defaults do. */
    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void> {
        defaults.forEach { (key, value) -> values[key] = value.toString() }
        return Tasks.forResult(null)
    }

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /**
     * Nothing is fetched, so no newer values get activated: completes with false and the defaults
     * stay in use.
     */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        private const val DEFAULTS_RESOURCE = "remote_config_defaults"

        @Volatile
        private var instance: FirebaseRemoteConfig? = null

        /** The instance of the default FirebaseApp, which must be initialised. */
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig =
            instance ?: synchronized(this) {
                instance ?: FirebaseRemoteConfig(readDefaults(FirebaseApp.getInstance().applicationContext))
                    .also { instance = it }
            }

        private fun readDefaults(context: Context): MutableMap<String, String> {
            val id = context.resources.getIdentifier(DEFAULTS_RESOURCE, "xml", context.packageName)
            if (id == 0) return mutableMapOf()
            val defaults = mutableMapOf<String, String>()
            context.resources.getXml(id).use { parser -> readEntries(parser, defaults) }
            return defaults
        }

        private fun readEntries(parser: XmlResourceParser, into: MutableMap<String, String>) {
            var key: String? = null
            var value: String? = null
            var text = StringBuilder()
            var event = parser.eventType
            while (event != XmlPullParser.END_DOCUMENT) {
                when (event) {
                    XmlPullParser.START_TAG -> {
                        if (parser.name == "entry") { key = null; value = null }
                        text = StringBuilder()
                    }
                    XmlPullParser.TEXT -> text.append(parser.text)
                    XmlPullParser.END_TAG -> when (parser.name) {
                        "key" -> key = text.toString().trim()
                        "value" -> value = text.toString()
                        "entry" -> key?.let { into[it] = value ?: "" }
                    }
                }
                event = parser.next()
            }
        }
    }
}
