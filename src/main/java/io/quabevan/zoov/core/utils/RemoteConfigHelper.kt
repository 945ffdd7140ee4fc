/*
 * Reads app settings from Firebase Remote Config and turns them into plain strings, numbers or
 * model objects parsed with Gson. init sets how often values may be fetched, and refresh fetches
 * and activates new ones. Every getter reads only the values active at the moment it is called, so
 * it sees a refresh only after that refresh has finished. Most JSON getters turn a missing or
 * empty key into null before parsing, while a few parse whatever string is stored. Nothing is
 * cached here: each getter and each property form reads and parses again on every call.
 */
package io.quabevan.zoov.core.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.model.DeliveryChoiceConfiguration
import io.quabevan.zoov.core.model.DeliveryInformation
import io.quabevan.zoov.core.model.HelpReportIssuesConfiguration
import io.quabevan.zoov.core.model.PairingConfiguration
import io.quabevan.zoov.core.model.RemoteURL
import io.quabevan.zoov.core.model.StateOfPlayPhotoAngles
import io.quabevan.zoov.core.model.SupportOpeningHours
import io.quabevan.zoov.core.utils.firebase.Configuration
import io.quabevan.zoov.core.utils.firebase.EntityConfig
import io.quabevan.zoov.core.utils.firebase.GratificationPointsConfig
import io.quabevan.zoov.core.utils.firebase.HelpConfig
import io.quabevan.zoov.core.utils.firebase.LoginConfig
import io.quabevan.zoov.core.utils.firebase.MidTermSubscriptionConfig
import io.quabevan.zoov.core.utils.firebase.PersonalDetailsConfig
import io.quabevan.zoov.core.utils.firebase.PickupConfig
import io.quabevan.zoov.core.utils.firebase.PromotionMenuSection
import io.quabevan.zoov.core.utils.firebase.ReferralData
import io.quabevan.zoov.core.utils.firebase.TripConfig
import io.quabevan.zoov.core.utils.firebase.WalletConfig
import io.quabevan.zoov.core.utils.log.ZoovLog
import kotlinx.coroutines.tasks.await

/**
 * Wrapper around Firebase remote config
 *
 * Allow to get all needed info from fire base
 */
object RemoteConfigHelper {
    /**
     * FirebaseRemoteConfig.getInstance() is not called when this object loads, but on the first
     * read of remoteConfig through this Lazy.
     */
    private val remoteConfigLazy = lazy { FirebaseRemoteConfig.getInstance() }
    private val remoteConfig: FirebaseRemoteConfig by remoteConfigLazy
    /**
     * Uses the Gson configuration the Retrofit client exposes, so remote models are parsed the
     * same way as API responses.
     */
    private val gson = RetrofitClientFactory.gson
    /**
     * Remote Config returns an empty string for a key with no value, so an empty result becomes
     * null. A value made only of whitespace is kept and still goes to the parser.
     */
    private fun FirebaseRemoteConfig.getStringOrNull(keyName: String): String? {
        return getString(keyName).ifEmpty { null }
    }

    /**
     * With 1800 seconds, a fetch made within 30 minutes of the last successful one is answered
     * from the cached values instead of the backend.
     */
    fun init() {
        // can be called often, but it does not fetch RC every time, just set the fetch interval
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(1800)
                .build()
        )
    }

    fun getTermConditionURL(): String? {
        //if not available, do not send empty string, send null.
        return remoteConfig.getString("term_condition").run {
            ifEmpty { null }
        }
    }

    /**
     * Returns the raw value, so an absent key gives an empty string, not null.
     */
    fun getGCPApiKey(): String {
        return remoteConfig.getString("android_gcp_api_key")
    }

    /**
     * true only means fetchAndActivate finished without throwing. The Boolean the task yields,
     * which tells whether new values were activated, is thrown away. Any exception rethrown by
     * await, such as a failed fetch, is logged, sent to Crashlytics and turned into false.
     */
    suspend fun refresh(): Boolean {
        return try {
            remoteConfig.fetchAndActivate().await()
            true
        } catch (t: Exception) {
            ZoovLog.API.e(t, t.message)
            FirebaseCrashlytics.getInstance().recordException(t)
            false
        }
    }

    /**
     * Null on an empty value, like getStringOrNull but written as a when. Malformed JSON makes
     * Gson throw, and the exception reaches the caller uncaught.
     */
    fun getRemoteURL(): RemoteURL? {
        val jsonEnvironment = remoteConfig.getString("url")
        return when (jsonEnvironment) {
            "" -> {
                null
            }
            else -> {
                val remoteUrl = RetrofitClientFactory.gson
                    .fromJson(
                        jsonEnvironment,
                        RemoteURL::class.java
                    )

                remoteUrl
            }
        }
    }

    /**
     * Same shape as the other JSON getters: a missing key gives null and present JSON is parsed
     * into the model. A JsonSyntaxException from invalid JSON is not caught here.
     */
    fun getEntityConfig(): EntityConfig? {
        return remoteConfig.getStringOrNull("entity_configuration")?.let {
            gson.fromJson(it, EntityConfig::class.java)
        }
    }

    fun getPersonalDetailsConfig(): PersonalDetailsConfig? {
        return remoteConfig.getStringOrNull("personal_details_config")?.let {
            gson.fromJson(it, PersonalDetailsConfig::class.java)
        }
    }

    /**
     * getLong yields 0 for an absent value, so 0 stands for unset. A stored 412 returns 412, and
     * nothing stored returns null.
     */
    fun getOlderUsableVersion(): Int? {
        return remoteConfig.getLong("android_prod_older_usable_version").run {
            if (this == 0L) null else this.toInt()
        }
    }

    /**
     * Unlike most getters, this one hands the stored string to Gson with no empty check, and its
     * declared return type is non-null.
     */
    fun getReferralData(): ReferralData {
        val jsonString = remoteConfig.getString("referral_data")
        return gson.fromJson(jsonString, ReferralData::class.java)
    }

    fun getConfiguration(): Configuration? {
        return remoteConfig.getStringOrNull("configuration")?.let {
            gson.fromJson(it, Configuration::class.java)
        }
    }

    fun getWalletConfig(): WalletConfig? {
        return remoteConfig.getStringOrNull("wallet_config")?.let {
            gson.fromJson(it, WalletConfig::class.java)
        }
    }

    fun getGratificationPointsConfig(): GratificationPointsConfig? {
        return remoteConfig.getStringOrNull("gratification_points_config")?.let {
            gson.fromJson(it, GratificationPointsConfig::class.java)
        }
    }

    fun getHelpConfig(): HelpConfig? {
        return remoteConfig.getStringOrNull("help_config")?.let {
            gson.fromJson(it, HelpConfig::class.java)
        }
    }

    fun getPickupConfig(): PickupConfig? {
        return remoteConfig.getStringOrNull("pickup_config")?.let {
            gson.fromJson(it, PickupConfig::class.java)
        }
    }

    fun getHelpReportIssuesConfig(): HelpReportIssuesConfiguration? {
        return remoteConfig.getStringOrNull("help_report_issues_category_config")?.let {
            gson.fromJson(it, HelpReportIssuesConfiguration::class.java)
        }
    }

    /**
     * Like getReferralData, this has no empty check before parsing and declares a non-null result.
     */
    fun getDeliveryChoiceConfiguration(): DeliveryChoiceConfiguration {
        return remoteConfig.getString("delivery_choice_configuration").let {
            RetrofitClientFactory.gson
                .fromJson(
                    it,
                    DeliveryChoiceConfiguration::class.java
                )
        }
    }

    fun getStateOfPlayPhotoAngles(): StateOfPlayPhotoAngles? {
        return remoteConfig.getStringOrNull("state_of_play_photo_angles")?.let {
            gson.fromJson(it, StateOfPlayPhotoAngles::class.java)
        }
    }

    /**
     * The empty check here is a when branch rather than getStringOrNull, with the same effect: ""
     * gives null and anything else is parsed.
     */
    fun getPairingConfiguration(): PairingConfiguration? {
        val jsonPairingConfig = remoteConfig.getString("pairing_configuration")
        return when (jsonPairingConfig) {
            "" -> {
                null

            } else -> {
            RetrofitClientFactory.gson
                    .fromJson(
                        jsonPairingConfig,
                        PairingConfiguration::class.java
                    )
        }
        }
    }

    fun getDeliveryInformation(): DeliveryInformation? {
        // This key is camelCase, while the other keys in this object are snake_case. The string
        // must match the Remote Config parameter name exactly.
        val deliveryInformationConfig = remoteConfig.getString("deliveryInformation")
        return when (deliveryInformationConfig) {
            "" -> {
                null
            }
            else -> {
                RetrofitClientFactory.gson
                    .fromJson(
                        deliveryInformationConfig,
                        DeliveryInformation::class.java
                    )
            }
        }
    }

    fun getLoginConfig(): LoginConfig? {
        return remoteConfig.getStringOrNull("login_config")?.let {
            gson.fromJson(it, LoginConfig::class.java)
        }
    }

    fun getMidTermSubscriptionConfig(): MidTermSubscriptionConfig? {
        return remoteConfig.getStringOrNull("mid_term_subscription_config")?.let {
            gson.fromJson(it, MidTermSubscriptionConfig::class.java)
        }
    }

    fun getTripConfig(): TripConfig? {
        return remoteConfig.getStringOrNull("trip_config")?.let {
            gson.fromJson(it, TripConfig::class.java)
        }
    }

    fun getPromotionMenuSection(): PromotionMenuSection? {
        return remoteConfig.getStringOrNull("promotion_section")?.let {
            gson.fromJson(it, PromotionMenuSection::class.java)
        }
    }

    /**
     * Raw values: an unset key gives an empty string, so emptiness, not null, marks a missing
     * support phone number or email.
     */
    fun getSupportPhoneNumber(): String {
        return remoteConfig.getString("support_phone_number")
    }

    fun getSupportEmail(): String {
        return remoteConfig.getString("support_email")
    }

    fun getSupportOpeningHours(): SupportOpeningHours? {
        return remoteConfig.getStringOrNull("support_opening_hours")?.let {
            gson.fromJson(it, SupportOpeningHours::class.java)
        }
    }

    /**
     * Property forms of the getters above, used by some callers. The JVM names keep them apart
     * from the getX() functions.
     */
    @get:JvmName("termConditionURLValue") val termConditionURL get() = getTermConditionURL()
    /**
     * Each property calls its getter on every access, so it reads and parses again each time.
     * gCPApiKey and GCPApiKey would both compile to a getter named getGCPApiKey, which is also the
     * function's name, so each one carries its own JvmName.
     */
    @get:JvmName("gCPApiKeyValue") val gCPApiKey get() = getGCPApiKey()
    @get:JvmName("GCPApiKeyValue") val GCPApiKey get() = getGCPApiKey()
    @get:JvmName("remoteURLValue") val remoteURL get() = getRemoteURL()
    @get:JvmName("entityConfigValue") val entityConfig get() = getEntityConfig()
    @get:JvmName("personalDetailsConfigValue") val personalDetailsConfig get() = getPersonalDetailsConfig()
    @get:JvmName("referralDataValue") val referralData get() = getReferralData()
    @get:JvmName("configurationValue") val configuration get() = getConfiguration()
    @get:JvmName("walletConfigValue") val walletConfig get() = getWalletConfig()
    @get:JvmName("gratificationPointsConfigValue") val gratificationPointsConfig get() = getGratificationPointsConfig()
    @get:JvmName("helpConfigValue") val helpConfig get() = getHelpConfig()
    @get:JvmName("pickupConfigValue") val pickupConfig get() = getPickupConfig()
    @get:JvmName("deliveryChoiceConfigurationValue") val deliveryChoiceConfiguration get() = getDeliveryChoiceConfiguration()
    @get:JvmName("loginConfigValue") val loginConfig get() = getLoginConfig()
    @get:JvmName("midTermSubscriptionConfigValue") val midTermSubscriptionConfig get() = getMidTermSubscriptionConfig()
    @get:JvmName("promotionMenuSectionValue") val promotionMenuSection get() = getPromotionMenuSection()
    @get:JvmName("supportPhoneNumberValue") val supportPhoneNumber get() = getSupportPhoneNumber()
    @get:JvmName("supportEmailValue") val supportEmail get() = getSupportEmail()
}
