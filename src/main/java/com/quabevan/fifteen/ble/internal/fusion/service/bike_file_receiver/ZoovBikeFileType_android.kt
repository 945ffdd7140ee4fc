/*
 * Builds the path of a fifteenBleLogs folder inside the platform temp directory.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.bike_file_receiver

import korlibs.io.file.std.StandardPaths

internal fun getCacheDirectoryPath() = StandardPaths.temp + "/fifteenBleLogs"
