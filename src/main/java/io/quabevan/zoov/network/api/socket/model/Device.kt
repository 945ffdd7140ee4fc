/*
 * Describes the running Android device and app build, using snake_case JSON keys for Gson. The
 * companion builds an instance from platform build constants and the app context. Implementing
 * Serializable lets it also be passed as Java-serialized data.
 */
package io.quabevan.zoov.network.api.socket.model

import android.content.Context
import android.os.Build
import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.utils.getVersionName
import io.quabevan.zoov.core.utils.log.getEnvName
import java.io.Serializable

data class Device(
    @SerializedName("os")
    val os: String,
    @SerializedName("os_version")
    val osVersion: String,
    @SerializedName("model")
    val model: String,
    @SerializedName("manufacturer")
    val manufacturer: String,
    @SerializedName("app_version")
    val appVersion: String,
    @SerializedName("app_environment")
    val appEnvironment: String
): Serializable {
    companion object {
        /**
         * OS release, model and manufacturer come from android.os.Build. The app version comes
         * from context.getVersionName() and the environment from getEnvName().
         */
        fun createAndroidDevice(context: Context) =
            Device(
                os = "android",
                osVersion = Build.VERSION.RELEASE,
                model = Build.MODEL,
                manufacturer = Build.MANUFACTURER,
                appVersion = context.getVersionName(),
                appEnvironment = getEnvName()
            )
    }
}
