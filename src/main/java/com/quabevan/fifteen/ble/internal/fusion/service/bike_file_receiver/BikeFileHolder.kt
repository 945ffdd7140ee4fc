/*
 * Names and opens the local file that receives a finished bike transfer. The two message-based
 * constructors take the firmware version, project type and board id from a raw-data or logs
 * new_file header. They pass these, with the bike id and model, to getFileName and open a
 * read-write handle at the file type's directory plus that name. The path constructor opens a
 * handle on the path it is given. Every constructor opens its handle at once, and nothing in this
 * class closes it.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.bike_file_receiver

import b2pp.ctrl.product

import com.quabevan.fifteen.ble.utils.extension.FifteenLog

import io.ktor.util.toLowerCasePreservingASCIIRules

import korlibs.time.DateTime

import okio.FileHandle
import okio.Path
import okio.Path.Companion.toPath

internal class BikeFileHolder {
    /**
     * Holds the full path: filesDirectory, a slash, and the flattened name from getFileName.
     */
    var filePath: Path
    var file: FileHandle

    constructor(
        bikeId: Int,
        newFile: b2pp.raw_data.new_file,
        fileType: ZoovBikeFileType,
        modelName: product?
    ) {
        FifteenLog.i("BikeFileHolder constructor from b2pp.raw_data.new_file", "[BIKE_FILE]")
        val fileName = getFileName(
            fileType,
            bikeId,
            newFile.firmware_major,
            newFile.firmware_minor,
            newFile.firmware_bugfix,
            newFile.b2pp_raw_data_project_type.toString().toLowerCasePreservingASCIIRules(),
            newFile.board_id,
            modelName
        )
        // The name has no slashes left, so the file sits directly inside filesDirectory and not in
        // nested folders.
        filePath = "${fileType.filesDirectory}/$fileName".toPath()
        // okio's openReadWrite creates the file when it does not exist yet.
        file = BikeFileManager.filesystem().openReadWrite(filePath)
    }

    fun getFileName(
        zoovBikeFileType: ZoovBikeFileType,
        bikeNumber: Int,
        firmwareMajor: Int,
        firmwareMinor: Int,
        firmwareBugFix: Int,
        projectType: String,
        boardId: Int,
        modelName: product?
    ): String {
        val timestamp = DateTime.nowUnixMillis()

        // The time is kept to whole seconds, so two files with the same metadata saved in the same
        // second get the same name.
        val fixedFormatDateString = DateTime.fromUnixMillis(timestamp)
            .format("yyyy-MM-dd'T'HH:mm:ss'Z'")

        val extension = zoovBikeFileType.fileExtension
        val timeStampName = "$fixedFormatDateString$extension"

        val softVersionName = "$firmwareMajor.$firmwareMinor.$firmwareBugFix"

        // A model named PRODUCT_X1 becomes x1, and a null model becomes unknown_product.
        val modelNameString = modelName?.name?.lowercase()?.replace("product_", "") ?: "unknown_product"

        FifteenLog.i("BikeFileHolder getFileName", "[BIKE_FILE]")

        // Path segments are flattened into a single file name
        return "$modelNameString/$bikeNumber/$softVersionName/$projectType/$boardId/$timeStampName".replace('/', '@')
    }

    constructor(
        bikeId: Int,
        newFile: b2pp.logs.new_file,
        fileType: ZoovBikeFileType,
        modelName: product?
    ) {
        FifteenLog.i("BikeFileHolder constructor from b2pp.logs.new_file", "[BIKE_FILE]")
        val fileName = getFileName(
            fileType,
            bikeId,
            newFile.firmware_major,
            newFile.firmware_minor,
            newFile.firmware_bugfix,
            newFile.b2pp_logs_project_type.toString().toLowerCasePreservingASCIIRules(),
            newFile.board_id,
            modelName
        )
        filePath = "${fileType.filesDirectory}/$fileName".toPath()
        file = BikeFileManager.filesystem().openReadWrite(filePath)
    }

    /**
     * Reopens a file by its path without building a name.
     */
    constructor(path: Path) {
        this.filePath = path
        this.file = BikeFileManager.filesystem().openReadWrite(filePath)
    }
}
