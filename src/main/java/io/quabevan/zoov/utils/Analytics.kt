/*
 * Thin static wrappers over Firebase Analytics for logging events and setting the current screen.
 */
package io.quabevan.zoov.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.annotation.Size
import androidx.fragment.app.Fragment
import com.google.firebase.analytics.FirebaseAnalytics

class Analytics {
    companion object {
        const val TRIP_ID = "trip_id"

        /**
         * A null context silently drops the event.
         */
        fun logEvent(context: Context?, @Size(min = 1L, max = 40L) event: String) {
            context?.let {
                FirebaseAnalytics.getInstance(context).logEvent(event, null)
            }
        }

        fun logEvent(context: Context?, @Size(min = 1L, max = 40L) event: String, vararg data: Pair<String, String>) {
            // A Bundle is built only when pairs are given; with no pairs, params stay null.
            // Duplicate keys keep the last value.
            val bundle = if (data.isNotEmpty()) Bundle().apply {
                data.forEach { param ->
                    putString(param.first, param.second)
                }
            } else null

            context?.let {
                FirebaseAnalytics.getInstance(context).logEvent(event, bundle)
            }
        }

        fun logEvent(context: Context?, @Size(min = 1L, max = 40L) event: String, bundle: Bundle) {
            context?.let {
                FirebaseAnalytics.getInstance(context).logEvent(event, bundle)
            }
        }

        /**
         * Besides setting the screen, this logs an event named after the screen, so screen names
         * must also fit the 1–40 event-name size.
         */
        fun setCurrentScreen(activity: Activity, screen: String?) {
            FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screen, null)
            screen?.let {
                logEvent(activity, screen)
            }
        }

        fun setCurrentScreen(fragment: Fragment, screen: String?) {
            // A detached fragment logs nothing. The fragment's simple class name is reported as
            // the screen class.
            fragment.activity?.let {
                FirebaseAnalytics.getInstance(it).setCurrentScreen(it, screen, fragment.javaClass.simpleName)
                screen?.let { name ->
                    logEvent(it, name)
                }
            }
        }
    }
}
