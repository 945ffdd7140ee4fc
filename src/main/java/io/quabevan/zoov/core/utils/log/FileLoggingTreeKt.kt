/*
 * Top-level helpers give the environment name and the optional "leasing/" directory segment that
 * upload paths use, both read from ClientConfig.
 */
@file:JvmName("FileLoggingTreeKt")

package io.quabevan.zoov.core.utils.log

import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.base.envName
import io.quabevan.zoov.core.base.isLeasingVariant

fun getEnvName(): String = ClientConfig.envName

fun getLogDirectory(): String = if (isLeasingVariant()) {  "leasing/" } else { "" }

fun isLeasingVariant(): Boolean = ClientConfig.isLeasingVariant()

/** Property form of getEnvName, used by some callers. */
val envName: String
    @JvmName("envNameValue") get() = getEnvName()
