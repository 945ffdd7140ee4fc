/*
 * Keeps the user's phone, refresh token, bike link, onboarding flag and restitution start as
 * in-memory fields cached over VaultManager secrets. The single-key load, save and clear helpers
 * only touch the vault. saveBike, saveCredentials, saveRestitutionStarted, leasingContractExpired
 * and disconnect also call loadCredentials, so the fields afterwards reflect what the vault holds
 * rather than the arguments that were passed. userHasBike, userHasCredentials and the
 * isOnBoardingDone getter reload first when credentialsLoaded is false. The access token lives
 * only in memory: disconnect clears it, and no shown code writes it to the vault.
 */
package io.quabevan.zoov.core.session

import com.auth0.android.jwt.JWT

object Session {

    /**
     * Set by loadCredentials; the lazy readers check it to decide whether the cached fields must
     * be filled from the vault before they answer.
     */
    private var credentialsLoaded = false
    private var onBoardingDone = false
    /**
     * Loaded through loadSecretLong, so an absent key arrives as 0 rather than null.
     */
    var restitutionStarted: Long? = null

    var phone: String? = null
    /** Function form of the phone getter, used by some callers. */
    @JvmName("phoneValue")
    fun getPhone(): String? = phone
    var bikeId: String? = null
    var bikeUserId: String? = null
    var refreshToken: String? = null
    var accessToken: String? = null

    /**
     * Runs on first access of the object, so the first use of Session already reads through
     * VaultManager's registered vault.
     */
    init {
        loadCredentials()
    }

    fun clearBike() {
        VaultManager.removeSecret("bike_id")
        VaultManager.removeSecret("bike_key")
        VaultManager.removeSecret("bike_user_id")
    }

    fun clearCredentials() {
        VaultManager.removeSecret("phone")
        VaultManager.removeSecret("refresh_token")
    }

    fun loadBikeId(): String? = VaultManager.loadSecret("bike_id")

    fun loadBikeUserId(): String? = VaultManager.loadSecret("bike_user_id")

    /**
     * Logs the user out: clears the stored credentials and the access token, like disconnect().
     */
    fun logout() = disconnect()

    /**
     * Removes phone and refresh token from the vault and reloads the cached fields from it. It
     * then marks the cache unloaded, so the next lazy reader reloads again. The in-memory access
     * token is dropped last.
     */
    fun disconnect() {
        clearCredentials()
        loadCredentials()
        credentialsLoaded = false
        accessToken = null
    }

    fun loadOnBoardingDone(): Boolean = VaultManager.loadSecret("on_boarding_done", false)

    fun loadRestitutionStarted(): Long = VaultManager.loadSecretLong("restitution_started")

    fun loadPhone(): String? = VaultManager.loadSecret("phone")

    /**
     * Parses the cached refresh token as a JWT and returns its "id" claim as a string; with no
     * refresh token cached the result is null.
     */
    fun getUserIdFromToken(): String? = refreshToken?.let { JWT(it).getClaim("id").asString() }

    /** Property form of getUserIdFromToken, used by some callers. */
    val userIdFromToken: String?
        @JvmName("userIdFromTokenValue") get() = getUserIdFromToken()

    fun loadRefreshToken(): String? = VaultManager.loadSecret("refresh_token")

    fun saveBikeId(bikeId: String?) = VaultManager.saveSecret("bike_id", bikeId)

    /**
     * Reading loads the vault first if needed; setting caches the flag and writes it to the vault.
     */
    var isOnBoardingDone: Boolean
        get() {
            if (!credentialsLoaded) {
                loadCredentials()
            }
            return onBoardingDone
        }
        set(value) {
            onBoardingDone = value
            saveOnBoardingDone(value)
        }

    /**
     * Both null and 0 mean not started. saveRestitutionStarted(null) stores 0, and loadSecretLong
     * returns 0 for an absent key.
     */
    fun isRestitutionStarted(): Boolean = restitutionStarted != null && restitutionStarted != 0L

    fun saveBikeUserId(userId: String?) = VaultManager.saveSecret("bike_user_id", userId)

    fun saveOnBoardingDone(isOnBoardingDone: Boolean) =
            VaultManager.saveSecret("on_boarding_done", isOnBoardingDone)

    fun savePhone(phoneNumber: String?) = VaultManager.saveSecret("phone", phoneNumber)

    /**
     * Drops only the bike entries before reloading; phone and refresh token stay.
     */
    fun leasingContractExpired() {
        clearBike()
        loadCredentials()
    }

    fun loadCredentials() {
        phone = loadPhone()
        refreshToken = loadRefreshToken()
        // Assigning through the property runs its setter, so every load also writes the loaded
        // flag back to the vault.
        isOnBoardingDone = loadOnBoardingDone()
        bikeId = loadBikeId()
        bikeUserId = loadBikeUserId()
        restitutionStarted = loadRestitutionStarted()
        credentialsLoaded = true
    }

    fun saveRefreshToken(refreshToken: String?) =
            VaultManager.saveSecret(
                    "refresh_token",
                    refreshToken
            )

    /**
     * The string id is converted with toInt, e.g. "123456" gives 123456. A null id throws
     * RuntimeException, and a non-numeric one throws NumberFormatException.
     */
    fun requireBikeId(): Int = bikeId?.toInt() ?: throw RuntimeException("Required non-null bike id")

    fun saveBike(bikeId: String, userId: String) {
        saveBikeId(bikeId)
        saveBikeUserId(userId)
        loadCredentials()
    }

    fun saveCredentials(phone: String, refreshToken: String) {
        savePhone(phone)
        saveRefreshToken(refreshToken)
        loadCredentials()
    }

    fun saveRestitutionStarted(date: Long?) {
        // The Long slot cannot hold null, so null is stored as 0, which isRestitutionStarted reads
        // as not started.
        if (date == null) {
            VaultManager.saveSecret("restitution_started", 0L)
        } else {
            VaultManager.saveSecret("restitution_started", date)
        }
        loadCredentials()
    }

    fun userHasBike(userId: String): Boolean {
        if (!credentialsLoaded) {
            loadCredentials()
        }
        // True only when the cached bike belongs to this user id and a bike id is also present.
        return userId == bikeUserId && bikeId !== null
    }

    fun userHasCredentials(): Boolean {
        if (!credentialsLoaded) {
            loadCredentials()
        }
        return phone !== null && refreshToken !== null
    }
}
