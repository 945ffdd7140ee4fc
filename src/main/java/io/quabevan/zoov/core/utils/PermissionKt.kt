/*
 * Keeps only the system permissions whose minimum SDK the device meets.
 */
@file:JvmName("PermissionKt")

package io.quabevan.zoov.core.utils

import android.os.Build

val Permission.requiredSystemPermissions: List<SystemPermission> get() = systemPermissions.filter { it.minSdkVersion <= Build.VERSION.SDK_INT }
