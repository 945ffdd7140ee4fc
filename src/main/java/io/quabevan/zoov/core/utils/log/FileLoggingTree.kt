/*
 * A Timber tree that writes each log line to a file in app-internal storage and sends log files to
 * a storage bucket through signed URLs. Constructing it sets the companion's file fields, so the
 * companion methods need an instance built first. On construction the last session's current.log
 * is closed off and moved into previous_log, named after the epoch millis on its first line. Then
 * a fresh header is written whose first line is that number. uploadPartialLogFileToGcs sends the
 * live file at most once per minute, and uploadPreviousLogFileToGcs sends and removes the moved
 * files.
 */
package io.quabevan.zoov.core.utils.log

import android.content.Context
import android.os.Build
import io.quabevan.zoov.core.api.raw_data.RawDataService
import io.quabevan.zoov.core.api.raw_data.model.GenerateGcsSignedUrlBody
import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.StringUtils
import io.quabevan.zoov.core.utils.getIsoMillisPrint
import io.quabevan.zoov.core.utils.newLineSystem
import io.quabevan.zoov.core.utils.readFirstLine
import io.quabevan.zoov.core.utils.versionName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class FileLoggingTree(context: Context) : Timber.DebugTree() {
    init {
        FileUtils.getInternalFile(context = context, filename = "previous.log").delete()
        // These assign companion lateinit fields. Any companion method called before the first
        // instance throws UninitializedPropertyAccessException, and a second instance repeats the
        // move.
        currentLogFile = FileUtils.getInternalFile(context = context, filename = "current.log")
        previousLogDirectory = FileUtils.getInternalFile(context = context, filename = "previous_log")

        ZoovLog.LOG_FILE.i("FileLoggingTree - init")
        try {
            if (currentLogFile.exists()) {
                // Append a string so you know where the Logs ended, and how it auto started
                appendToLogFile(System.lineSeparator() + "---------- End of file ----------")

                // This reads the header written at 63, so the moved file is named after the time
                // its session started, as an ISO UTC timestamp plus ".log".
                val parsedFileName = getLogFileName(currentLogFile)

                previousLogDirectory.mkdirs()
                val fileNewName= previousLogDirectory.resolve(parsedFileName)
                // Any file already at that name is removed so the moved file takes its place.
                fileNewName.delete()

                currentLogFile.renameTo(fileNewName)
            }
            // After a successful rename there is nothing here to delete. If renameTo returned
            // false, the old content is dropped.
            currentLogFile.delete()

            val logDescription = StringBuilder()

            val utcTime = Calendar.getInstance(TimeZone.getTimeZone("UTC")).time
            val currentLocale = Locale.getDefault()
            val timeZone = Calendar.getInstance().timeZone
            // Only the build type is checked. An engineering build, or any other value, reports
            // "unknown".
            val rooted = when (Build.TYPE) {
                "user" -> "false"
                "userdebug" -> "true"
                else -> "unknown"
            }


            // The header's first line must hold only the epoch millis. getLogFileName parses it
            // with toLong, and any prefix would make naming fall back to lastModified.
            logDescription.append(System.currentTimeMillis().toString())
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZ", Locale.getDefault())
            val currentDate = sdf.format(Date())
            logDescription.newLineSystem("Current date: $currentDate - UTC: ${utcTime.getIsoMillisPrint()}")
            logDescription.newLineSystem("Timezone: ${timeZone.getDisplayName(Locale.ENGLISH)} (${timeZone.id})")
            logDescription.newLineSystem("App version: ${ClientConfig.flavor}-${context.versionName}")
            logDescription.newLineSystem("Platform: Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT}) ; ${currentLocale.toLanguageTag()}")
            logDescription.newLineSystem("Device: ${Build.MANUFACTURER} ${Build.MODEL}")
            logDescription.newLineSystem("Rooted: $rooted")
            logDescription.newLineSystem("---------- New App Session ----------")

            appendToLogFile(logDescription.toString())
        } catch (throwable: NullPointerException) {
            ZoovLog.LOG_FILE.e(Throwable("Unable to initialise File Logging", throwable))
        }
    }

    /**
     * DebugTree's class-based tag gets the method name and line number added, e.g. "Foo.bar():42".
     */
    override fun createStackElementTag(element: StackTraceElement): String? {
        return "%s.%s():%s".format(super.createStackElementTag(element), element.methodName, element.lineNumber)
    }

    fun appendToLogFile(text: String) {
        // The file is reopened in append mode on every call, in its directory made again if it
        // went (a log line must not crash its caller's thread).
        currentLogFile.parentFile?.mkdirs()
        // This opens in append mode on every call, so each line is written and flushed without
        // keeping a writer open.
        val logWriter = FileWriter(currentLogFile, true)
        try {
            logWriter.append(text)
            logWriter.flush()
        } catch (e: IOException) {
            ZoovLog.LOG_FILE.e(e, "Unable to log with Timber")
        } finally {
            logWriter.close()
        }
    }

    /**
     * super.log is not called, so lines go only to the file and not to Logcat.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val currentDate = Calendar.getInstance().time
        val formattedDate = currentDate.getIsoMillisPrint()
        val logLevel = StringUtils.getLogPriority(priority)

        // Lines tagged [HTTP] and [B2PP] omit the " - " separator, e.g. "<date> I [HTTP] GET ...",
        // while others read "<date> I Foo - msg".
        val logString = when {
            tag != null && tag.contentEquals("[HTTP]") ||
            tag != null && tag.contentEquals("[B2PP]") -> {
                "$formattedDate $logLevel $tag $message"
            }

            else -> "$formattedDate $logLevel $tag - $message"
        }

        // Add a new line before the modified log so it's easier to read
        appendToLogFile(System.lineSeparator() + logString)
    }

    companion object {
        private lateinit var currentLogFile: File
        private lateinit var previousLogDirectory: File
        /**
         * Null until the first upload, and again just before a retry. Otherwise it is the
         * System.nanoTime() before which partial uploads are skipped.
         */
        @Volatile
        private var nextUploadNanos: Long? = null

        /**
         * This reads a lateinit field, so it throws rather than returning null before
         * initialisation.
         */
        fun getLogFile(): File? {
            return currentLogFile
        }

        /**
         * Any failure to read or parse the first line, such as an empty file or a non-numeric
         * line, uses the file's last-modified time instead.
         */
        fun getLogFileName(file: File): String {
            val firstLogTimestamp = try{
                file.readFirstLine(action = { it: String -> it.toLong() })
            } catch (e: Throwable){
                file.lastModified()
            }

            val utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
            utc.timeInMillis = firstLogTimestamp
            return utc.time.getIsoMillisPrint() + ".log"
        }

        /**
         * The default of one retry means a failed upload waits 10 s and tries once more with
         * retryRemained 0. A failure then only logs, and the window set at entry still holds.
         */
        fun uploadPartialLogFileToGcs(retryRemained: Int = 1) {
            if (!currentLogFile.exists()) return
            val uploadIntervalNanos = 1000000000L /*1s*/ * 60
            synchronized(this) {
                // Checking and setting the next allowed time under one lock means that of two
                // concurrent callers, only one starts an upload per 60 s window.
                if (nextUploadNanos != null && System.nanoTime() < nextUploadNanos!!) return
                nextUploadNanos = System.nanoTime() + uploadIntervalNanos
            }

            GlobalScope.launch(Dispatchers.IO) {
                val userId = Session.getUserIdFromToken() ?: "unknown"
                // The name comes from the session's first-line timestamp, so every partial upload
                // in one session targets the same path, e.g. "logs/<user>/<env>/leasing/<ts>.log".
                val filePath = "logs/$userId/${getEnvName()}/${getLogDirectory()}${getLogFileName(currentLogFile)}"

                ZoovLog.LOG_FILE.i("Add partial logs file to GCS: Upload file \"$filePath\"")
                try {
                    val signedUrl = RawDataService.generateGcsSignedUrl(
                        filePath = filePath,
                        bucketType = GenerateGcsSignedUrlBody.BucketType.DROID_MISC,
                    )
                    RawDataService.uploadFile(
                        signedUrl = signedUrl.url,
                        file = currentLogFile,
                    )

                    // After a success, the 60 s window restarts from completion rather than from
                    // the call.
                    nextUploadNanos = System.nanoTime() + uploadIntervalNanos
                } catch (t: Throwable) {
                    ZoovLog.LOG_FILE.i(t, "Add partial logs file to GCS: Failed to upload file \"$filePath\"")
                    delay(1000*10)
                    if(retryRemained >= 1) {
                        // Clearing the time lets the recursive call pass the throttle check at
                        // 147.
                        nextUploadNanos = null
                        uploadPartialLogFileToGcs(retryRemained = retryRemained-1)
                    }
                }
            }
        }

        /**
         * Each moved file is uploaded in its own coroutine. Only uploaded files are deleted, so
         * failed ones stay for the next call.
         */
        fun uploadPreviousLogFileToGcs() {
            if(!previousLogDirectory.exists()) return

            // File.list() returns null when the path is not a readable directory.
            val filesToUpload = previousLogDirectory.list()
            if(filesToUpload == null || filesToUpload.isEmpty()) return

            if(!previousLogDirectory.isDirectory) {
                previousLogDirectory.deleteRecursively()
            }

            previousLogDirectory.listFiles()?.forEach { file ->
                GlobalScope.launch(Dispatchers.IO) {
                    val userId = Session.getUserIdFromToken() ?: "unknown"

                    val filePath = "logs/$userId/${getEnvName()}/${getLogDirectory()}${file.name}"

                    ZoovLog.LOG_FILE.i("Add logs to GCS: Upload file \"$filePath\"")
                    try {
                        val signedUrl = RawDataService.generateGcsSignedUrl(
                            filePath = filePath,
                            bucketType = GenerateGcsSignedUrlBody.BucketType.DROID_MISC,
                        )
                        RawDataService.uploadFile(
                            signedUrl = signedUrl.url,
                            file = file,
                        )
                        // The file is deleted only after uploadFile returns without throwing.
                        file.delete()
                    } catch (t: Throwable) {
                        ZoovLog.LOG_FILE.i(t, "Add logs to GCS: Failed to upload file \"$filePath\"")
                    }
                }
            }
        }
    }
}
