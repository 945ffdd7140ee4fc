package io.quabevan.zoov.zendesk.utils

import io.quabevan.zoov.core.base.ClientConfig
import zendesk.support.CustomField

/**
 * The key must be a numeric string. Otherwise toLong() throws NumberFormatException.
 */
fun MutableList<CustomField>.addCustomField(key: String, value: String?) {
    this.add(CustomField(key.toLong(), value))
}

/**
 * A null value is stored as the string "null".
 */
fun MutableList<CustomField>.addCustomField(key: String, value: Number?) {
    this.add(CustomField(key.toLong(), value.toString()))
}

/**
 * Listed flavors map to fixed brands. Unlisted alpha, demo and beta flavors become "fifteen". Any
 * other flavor passes through unchanged.
 */
fun getBrand(): String {
    return when (ClientConfig.flavor) {
        "zoovsharing" -> "zoov"
        "zoovleasing" -> "zoov-life"
        "tivelo" -> "ti-velo"
        "velobaie" -> "velo-baie"
        "montelimar" -> "mon-velo"
        "auxrmlevelosharing" -> "auxrmlevelo"
        "auxrmleveloleasing" -> "auxrmlevelo-longue-duree"
        else -> {
            if (ClientConfig.flavor.contains("alpha") ||
                ClientConfig.flavor.contains("demo") ||
                ClientConfig.flavor.contains("beta")
            ) {
                "fifteen"
            } else {
                ClientConfig.flavor
            }
        }
    }
}

/**
 * The first match wins. "preprod" contains "prod", so it must be checked before "prod".
 */
fun getEnv(): String = when {
    ClientConfig.baseUrl.contains("sigma") -> "sigma"
    ClientConfig.baseUrl.contains("partners") -> "partners"
    ClientConfig.baseUrl.contains("omega") -> "omega"
    ClientConfig.baseUrl.contains("theta") -> "theta"
    ClientConfig.baseUrl.contains("tatooine") -> "tatooine"
    ClientConfig.baseUrl.contains("staging") -> "staging"
    ClientConfig.baseUrl.contains("preprod") -> "preprod"
    ClientConfig.baseUrl.contains("prod") -> "prod"
    else -> "unknown"
}
