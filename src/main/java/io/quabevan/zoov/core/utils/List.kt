package io.quabevan.zoov.core.utils

/**
 * A utility to find what you need on a list.
 */

inline fun <reified T> List<*>.containsInstanceOf(): Boolean =
    this.any { it is T }

inline fun <reified T> List<*>.findInstanceOf(): T? =
    this.filterIsInstance<T>().firstOrNull()

/**
 * Overload for callers holding a Class instead of a reified type; returns the first match or null.
 */
fun <T> List<*>.findInstanceOf(clazz: Class<T>): T? =
    this.filterIsInstance(clazz).firstOrNull()
