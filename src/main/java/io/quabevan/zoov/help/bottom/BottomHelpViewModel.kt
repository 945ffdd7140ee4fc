/*
 * Computes once, at creation, everything the help bottom sheet shows and publishes it as a single
 * read-only State. The init block reads whether support is open and the remote help config, then
 * derives each visibility flag from those and from whether a trip was passed. It also builds the
 * FAQ article list and the report buttons from reportButtons. mutableState is private and assigned
 * only in init, so state never changes after construction. factory wires the application, bike id
 * and trip into a ViewModelProvider.Factory.
 */
package io.quabevan.zoov.help.bottom

import android.app.Application
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.quabevan.zoov.core.base.ClientConfig
import io.quabevan.zoov.core.base.envName
import io.quabevan.zoov.core.model.ProductType
import io.quabevan.zoov.core.utils.RemoteConfigHelper
import io.quabevan.zoov.core.utils.firebase.LiteralsRepository
import io.quabevan.zoov.help.R
import io.quabevan.zoov.help.utils.ReportUtils
import io.quabevan.zoov.network.model.recovery.Trip
import unnamed.getStringResourceByName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The help sheet's content for the user's state: in a trip with support closed, the emergency end;
 * with support open, the call and chat options; the report buttons of a trip or of no trip; the
 * FAQ articles of the remote help config.
 */
class BottomHelpViewModel(
    application: Application,
    savedStateHandle: SavedStateHandle,
    val bikeId: Int?,
    val trip: Trip?,
) : AndroidViewModel(application) {

    /**
     * Starts null but is set during construction, so any reader of state already sees a non-null
     * State.
     */
    private val mutableState: MutableStateFlow<State?> = MutableStateFlow(null)
    val state: StateFlow<State?> = mutableState

    init {
        val supportOpen = ReportUtils.isSupportOpen()
        val helpConfig = RemoteConfigHelper.getHelpConfig()
        val inTrip = trip != null
        // Example: a trip with support closed gives emergency visible and talk and chat hidden. No
        // trip with support open gives emergency hidden, talk shown, and chat shown unless
        // chatbotDisabled is true, so a missing config or flag keeps chat on.
        mutableState.value = State(
            bikeId,
            inTrip && !supportOpen,
            inTrip,
            supportOpen,
            supportOpen,
            supportOpen && helpConfig?.chatbotDisabled != true,
            helpConfig?.faqArticles.isNullOrEmpty().not(),
            LiteralsRepository.getSupportOpeningHoursLiteral(),
            ClientConfig.envName != "prod",
            ClientConfig.flavor.contains("demo"),
            helpConfig?.faqArticles.orEmpty().mapNotNull { article ->
                val title = article.label?.let { getStringResourceByName(application, it) }?.takeIf { it != 0 }
                // An article is kept only if its label resolves to a nonzero string resource and
                // it has a zendeskId. faqVisible checks the configured list before this filter, so
                // it can be true while this list is empty.
                if (title != null && article.zendeskId != null) Article(title, article.zendeskId) else null
            },
            reportButtons(trip),
        )
    }

    /**
     * init fills this by position, so reordering or inserting properties shifts every value after
     * them.
     */
    data class State(
        val bikeId: Int?,
        val textViewEmergencyInTripVisible: Boolean,
        val inTrip: Boolean,
        val supportOpen: Boolean,
        val cardViewTalkVisible: Boolean,
        val cardViewTalkMessageVisible: Boolean,
        val faqVisible: Boolean,
        val talkSupportingHours: String,
        val buttonAdminMenuVisible: Boolean,
        val buttonDemoMenuVisible: Boolean,
        val faqs: List<Article>,
        val reportIssueButtons: List<AlertSectionItem>,
    )

    enum class HelpClick {
        MECHANICAL, ASSIST, EMERGENCY_TRIP, SUPPORT_CALL, SUPPORT_MESSAGE, BIKE_FOUND, BIKE_LOST, SERVICE, DEMO,
    }

    data class AlertSectionItem(@DrawableRes val icon: Int, @StringRes val title: Int, val helpClick: HelpClick)

    data class Article(@StringRes val title: Int, val id: Long)

    companion object {
        /** Result of the sheet when the Demo button was tapped: the caller opens the demo screen. */
        const val RESULT_DEMO = 6793

        /** In a trip: a broken bike, the electric assist (not on a mechanical bike), the service; else a broken bike, a found bike, the service. */
        fun reportButtons(trip: Trip?): List<AlertSectionItem> {
            val mechanical = AlertSectionItem(R.drawable.ic_bike_broken, R.string.help_menu_report_mechanical_issue, HelpClick.MECHANICAL)
            val service = AlertSectionItem(R.drawable.ic_help_service, R.string.help_menu_report_service, HelpClick.SERVICE)
            return if (trip != null) {
                // listOfNotNull drops the assist item when takeIf yields null, so a BTWIN2 trip
                // gets two buttons and any other trip three.
                listOfNotNull(
                    mechanical,
                    AlertSectionItem(R.drawable.ic_assist_report, R.string.help_menu_report_assist_issue, HelpClick.ASSIST)
                        .takeIf { trip.productVersionId != ProductType.BTWIN2 },
                    service,
                )
            } else {
                listOf(
                    mechanical,
                    AlertSectionItem(R.drawable.ic_bike_found, R.string.help_menu_report_bike_found, HelpClick.BIKE_FOUND),
                    service,
                )
            }
        }

        /**
         * viewModelFactory keys the initializer by BottomHelpViewModel's class, so this factory
         * serves only requests for that class.
         */
        fun factory(application: Application, bikeId: Int?, trip: Trip?): ViewModelProvider.Factory = viewModelFactory {
            addInitializer(BottomHelpViewModel::class, BottomHelpViewModelInitializer(application, bikeId, trip))
        }
    }
}
