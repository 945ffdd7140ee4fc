package io.quabevan.zoov.core.base

/**
 * Each field must be set before it is first read, or lateinit throws.
 */
object ClientConfig {
    lateinit var baseUrl: String
    lateinit var clientId: String
    lateinit var flavor: String
    lateinit var hCaptchaSiteKey: String
        @JvmName("hCaptchaSiteKeyValue") get

    /** Function form of the hCaptchaSiteKey getter, used by some callers. */
    fun getHCaptchaSiteKey(): String = hCaptchaSiteKey
}
