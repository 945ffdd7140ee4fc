package io.quabevan.zoov.zendesk.utils

import android.content.Context
import com.zendesk.util.MimeUtils
import io.quabevan.zoov.core.api.raw_data.RawDataService
import io.quabevan.zoov.core.api.raw_data.model.GenerateGcsSignedUrlBody
import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.utils.versionName
import io.quabevan.zoov.zendesk.R
import io.quabevan.zoov.zendesk.model.ReportForm
import java.io.File
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import zendesk.support.CreateRequest
import zendesk.support.CustomField
import zendesk.support.UploadProvider
import zendesk.support.UploadResponse

/**
 * Builds the support requests of the app's report, feedback and account-deletion flows, and uploads
 * their attachments. The custom-field ids are settings (zendesk_field_* resources).
 */
object ZendeskRequestFactory {

    /** The kind of request; callers also pass it around by name (valueOf). */
    enum class Type(val tag: String, val subjectId: Int) {
        REPORT_PRE_TRIP("report_pre_trip", R.string.zendesk_subject_report_pre_trip),
        REPORT_IN_TRIP("report_in_trip", R.string.zendesk_subject_report_in_trip),
        EMERGENCY_END_TRIP("emergency_end_trip", R.string.zendesk_subject_emergency_end_trip),
        FEEDBACK_END_TRIP("feedback_end_trip", R.string.zendesk_subject_feedback_end_trip),
        DELETE_USER("delete_user", R.string.zendesk_subject_delete_user),
    }

    /**
     * Subject from the type (with the bike id where there is one), the comment followed by the
     * report's details as description, the form's tags plus the type's, and the brand,
     * environment, app version, bike and trip as custom fields.
     */
    fun createRequest(context: Context, type: Type, form: ReportForm): CreateRequest {
        val details = listOfNotNull(
            form.bikeId.takeIf { it != 0 }?.let { "Bike: $it" },
            form.tripId?.let { "Trip: $it" },
            form.rentalId?.let { "Rental: $it" },
            form.rate?.let { "Rate: $it" },
            form.location?.let { "Location: ${it.latitude()}, ${it.longitude()}" },
            "Critical: ${form.isCritical}".takeIf { form.isCritical },
            "App: ${getBrand()} ${context.versionName} (${getEnv()})",
        )
        val fields = mutableListOf<CustomField>()
        fields.addCustomField(context.getString(R.string.zendesk_field_brand), getBrand())
        fields.addCustomField(context.getString(R.string.zendesk_field_environment), getEnv())
        fields.addCustomField(context.getString(R.string.zendesk_field_app_version), context.versionName)
        form.bikeId.takeIf { it != 0 }?.let { fields.addCustomField(context.getString(R.string.zendesk_field_bike_id), it) }
        form.tripId?.let { fields.addCustomField(context.getString(R.string.zendesk_field_trip_id), it) }
        return CreateRequest().apply {
            subject = if (form.bikeId != 0) context.getString(type.subjectId, form.bikeId.toString())
                else context.getString(type.subjectId, "").trim()
            description = (listOf(form.comment).filter { it.isNotBlank() } + details.joinToString("\n")).joinToString("\n\n")
            tags = (form.tags + listOfNotNull(form.causeTag, type.tag, getBrand())).distinct()
            customFields = fields
        }
    }

    /** One upload per image of [form], started at once; each answers null when it fails. */
    fun uploadAttachments(uploadProvider: UploadProvider, form: ReportForm): List<Deferred<UploadResponse?>> =
        form.images.map { file ->
            CoroutineScope(Dispatchers.IO).async { UploadAttachmentLambda(uploadProvider, file)() }
        }

    /** Uploads a copy of [file] (deleted once answered) under [fileName]; null when it fails. */
    suspend fun uploadAttachmentToZendesk(
        uploadProvider: UploadProvider,
        file: File,
        fileName: String,
        mimeType: String?
    ): UploadResponse? {
        val tempFile = File.createTempFile("zendesk", ".${file.extension}")
        file.copyTo(tempFile, overwrite = true)
        return suspendCoroutine { continuation ->
            uploadProvider.uploadAttachment(
                fileName, tempFile, mimeType ?: MimeUtils.guessMimeTypeFromExtension(file.extension),
                UploadAttachmentCallback(tempFile, file, continuation)
            )
        }
    }

    /** Stores a log file under [path], through a signed upload URL as the app's other logs are. */
    suspend fun uploadLogFile(file: File, path: String) =
        RawDataService.uploadFile(
            RawDataService.generateGcsSignedUrl(path, GenerateGcsSignedUrlBody.BucketType.DROID_MISC).url,
            file
        )
}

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
