/*
 * Rates the ended trip through TripService and, when the user typed a comment, then sends a report
 * form through SendMessageProvider, pushing each step's outcome into liveDataRestitutionStatus as
 * a TripFeedbackState. Control runs send, then rateTrip, then either straight to Success on an
 * empty comment or on to sendReport, whose result ends in Success or an error pair. init must run
 * before send, because baseArgs is lateinit and both send and sendReport read it.
 */
package io.quabevan.zoov.view.trip_feedback

import android.app.Application
import android.content.Context
import android.location.Location
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.quabevan.zoov.R
import io.quabevan.zoov.api.trip.TripService
import io.quabevan.zoov.api.trip.model.request.RateRequest
import io.quabevan.zoov.core.model.ErrorCode
import io.quabevan.zoov.core.model.ServiceError
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.map.utils.toPoint
import io.quabevan.zoov.view.support.message.SendMessageProvider
import io.quabevan.zoov.zendesk.model.ReportForm
import io.reactivex.rxkotlin.subscribeBy
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class TripFeedbackViewModel(private val application: Application) : AndroidViewModel(application) {

    /**
     * States observed by the UI; the error paths set two states in a row, so observers get a
     * message state followed by a follow-up state.
     */
    sealed class TripFeedbackState {
        object Loading : TripFeedbackState()
        object Success : TripFeedbackState()
        object Normal : TripFeedbackState()
        class ShowSuccessMessage(@StringRes val message: Int) : TripFeedbackState()
        class ShowErrorMessage(val error: String) : TripFeedbackState()
        class ErrorSendNeedEmail(val emailBody: String) : TripFeedbackState()
    }

    private fun sendReport(context: Context, comment: String, location: Location?) {
        val endedTrip = baseArgs.endedTrip
        val rate = baseArgs.rate
        val point = location?.toPoint()
        val feedbackTree = baseArgs.feedbackTree
        // The zendesk tag goes in twice, as a one-element tags list and as causeTag; with no tag
        // the list is empty and causeTag is null.
        val zendeskTags = feedbackTree?.zendesk?.let { arrayListOf(it) } ?: arrayListOf()
        val zendeskTag = feedbackTree?.zendesk
        val requireComment = baseArgs.requireComment
        val reportForm = ReportForm(
            endedTrip.bikeSerialNumber, null, endedTrip.id, endedTrip.areaId, rate,
            point, tags = zendeskTags, causeTag = zendeskTag, comment = comment, requireComment = requireComment
        )
        // On failure the error message is set first and ErrorSendNeedEmail second, carrying the
        // typed comment so the UI can offer to send it by email instead.
        SendMessageProvider().sendMessage(context, reportForm).subscribeBy(
                onError = {
                    liveDataRestitutionStatus.value =
                            TripFeedbackState.ShowErrorMessage(
                                    application
                                            .getString(R.string.error_report_issue_send)
                            )
                    liveDataRestitutionStatus.value = TripFeedbackState.ErrorSendNeedEmail(reportForm.comment)
                },
                onSuccess = {
                    liveDataRestitutionStatus.value = TripFeedbackState.Success
                }
        )
    }

    val liveDataRestitutionStatus: MutableLiveData<TripFeedbackState> by lazy {
        MutableLiveData<TripFeedbackState>()
    }

    /**
     * Assigned only in init; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var baseArgs: TripFeedbackFragmentArgs

    fun init(args: TripFeedbackFragmentArgs) {
        this.baseArgs = args
        // postValue hands Normal to the main thread later, unlike the direct value assignments
        // used everywhere else.
        liveDataRestitutionStatus.postValue(TripFeedbackState.Normal)
    }

    fun send(comment: String, location: Location?) {
        // Loading is set before the request, so the UI can block input while the rating is in
        // flight.
        liveDataRestitutionStatus.value = TripFeedbackState.Loading
        val rate = baseArgs.rate

        val request = RateRequest(rate)
        // The rating is always sent first; the comment report is only attempted once this call
        // completes.
        TripService.rateTrip(baseArgs.endedTrip.id, request).subscribeBy(
                onError = { throwable ->
                    val context: Context = application
                    val errorMessage = if (throwable is ServiceError.TripServiceError) {
                        // Service errors are turned into a user-facing text by ErrorCode.
                        ErrorCode.getUserMessage(context, throwable, 0)
                    } else if (throwable is UnknownHostException || throwable is IOException || throwable is SocketTimeoutException) {
                        // Only these network-type failures are logged and recorded to Crashlytics;
                        // other unknown errors get the generic message without being recorded.
                        ZoovLog.API.e("ServiceError handle error", throwable)
                        FirebaseCrashlytics.getInstance().recordException(throwable)
                        context.getString(io.quabevan.zoov.core.R.string.error_no_internet)
                    } else {
                        context.getString(io.quabevan.zoov.core.R.string.error_message_error_occurred)
                    }
                    liveDataRestitutionStatus.value = TripFeedbackState.ShowErrorMessage(errorMessage)
                    liveDataRestitutionStatus.value = TripFeedbackState.Normal
                },
                onComplete = {
                    if (comment.isEmpty()) {
                        liveDataRestitutionStatus.value = TripFeedbackState.Success
                    } else {
                        sendReport(application, comment, location)
                    }
                }
        )
    }
}
