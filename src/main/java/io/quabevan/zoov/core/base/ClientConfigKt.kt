/*
 * Derives the environment name and the leasing flag from ClientConfig.flavor by substring
 * matching. flavor must be set before either is read.
 */
@file:JvmName("ClientConfigKt")

package io.quabevan.zoov.core.base

val ClientConfig.envName: String
    get() = when {
        // beta is tested first, so a flavor containing both, e.g. "alphabeta", gives "beta".
        this.flavor.contains("beta") -> "beta"
        this.flavor.contains("alpha") -> "alpha"
        else -> "prod"
    }


/**
 * True when the flavor contains any of the six leasing names, e.g. "betaleasingRelease".
 */
fun ClientConfig.isLeasingVariant(): Boolean = when {
        this.flavor.contains("zoovleasing") -> true
        this.flavor.contains("demoleasing") -> true
        this.flavor.contains("auxrmleveloleasing") -> true
        this.flavor.contains("alphaleasing") -> true
        this.flavor.contains("betaleasing") -> true
        this.flavor.contains("veligoleasing") -> true
        else -> false
    }
