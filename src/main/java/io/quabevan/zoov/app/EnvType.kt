package io.quabevan.zoov.app

/**
 * Backend environment of the build; [type] is the env name derived from the flavor (envName).
 */
enum class EnvType(val type: String) {
    ALPHA("alpha"),
    BETA("beta"),
    PROD("prod"),
}
