/*
 * Resolves a pending Firebase Dynamic Link from an activity's launch intent and turns it into a
 * destination in the main navigation graph. handleDynamicLinkIfExistent gets the link data through
 * getDynamicLink, which turns the Firebase task callbacks into a suspending call, then passes it
 * to handleDeepLink, which reads the query parameters and chooses a destination. An "estimate"
 * action geocodes the arrival coordinates, while "discount" and "referral" apply the code to the
 * session user through addDiscount. A missing link or any other action yields null.
 */
package io.quabevan.zoov.utils

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDirections
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.mapbox.geojson.Point
import io.quabevan.zoov.NavigationMainDirections
import io.quabevan.zoov.api.user.UserService
import io.quabevan.zoov.core.api.RetrofitClientFactory
import io.quabevan.zoov.core.session.Session
import io.quabevan.zoov.core.utils.api.FifteenApiResult
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.api.user.UserAPI
import io.quabevan.zoov.service.location.Geocoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object DynamicLinkHelper {
    private val userApi: UserAPI = RetrofitClientFactory.base.create(UserAPI::class.java)

    /**
     * Suspends until a coroutine on the IO dispatcher applies the code for the user id taken from
     * the session token. A Success result resumes on the main dispatcher with the onboarding
     * dialog flagged as having a referrer; any other result resumes with the referral incite
     * modal.
     */
    private suspend fun addDiscount(code: String): NavDirections = suspendCancellableCoroutine { continuation ->
        CoroutineScope(Dispatchers.IO).launch {
            val userId = Session.userIdFromToken!!
            val apiResult = UserService.applyReferralCode(userId, code)
            if(apiResult is FifteenApiResult.Success){
                CoroutineScope(Dispatchers.Main).launch {
                    continuation.resume(
                        NavigationMainDirections.actionGlobalStartOnBoardingDialogFragment(
                            hasReferrer = true
                        )
                    )
                }
            } else {
                continuation.resume(
                    NavigationMainDirections.actionGlobalReferralModalInciteFragment()
                )
            }
        }
    }

    /**
     * Resumes with the link data, which is null when the intent holds no link, or with null after
     * a failure; both listeners are scoped to the activity.
     */
    private suspend fun getDynamicLink(activity: Activity): PendingDynamicLinkData? = suspendCancellableCoroutine { continuation ->
        val db = System.nanoTime()

        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(activity.intent)
                .addOnSuccessListener(activity) { pendingDynamicLink ->
                    val duration = System.nanoTime() - db
                    ZoovLog.DEEP_LINK.d("Duration to resolve deep link: $duration")
                    continuation.resume(pendingDynamicLink)
                }
                .addOnFailureListener(activity) { e ->
                    ZoovLog.DEEP_LINK.e("Dynamic Link Error: $e")
                    continuation.resume(null) //TODO add exception handling
                }
    }

    private suspend fun handleDeepLink(data: PendingDynamicLinkData, context: Context): NavDirections? {
        val link = data.link
        ZoovLog.DEEP_LINK.i("Handle new deep link: $link")
        val action = link?.getQueryParameter("action")
        val address = link?.getQueryParameter("arrival_address")
        val lat = link?.getQueryParameter("arrival_lat")
        val lng = link?.getQueryParameter("arrival_lng")
        val referralCode = link?.getQueryParameter("code")

        // Coordinates arrive as strings and longitude goes first: arrival_lat=48.85 and
        // arrival_lng=2.35 become Point.fromLngLat(2.35, 48.85). A non-numeric value throws
        // NumberFormatException.
        return if (action == "estimate"
            && lat != null
            && lng != null
        ) {
            val point = Point.fromLngLat(lng.toDouble(), lat.toDouble())
            val place = Geocoder.getPlace(context, point)
            NavigationMainDirections.actionGlobalEstimateFragment(place)
        } else if (
                action == "discount" &&
                referralCode != null &&
                referralCode.isNotBlank()
        ) {
            // The "discount" and "referral" actions take the same path, and a blank code falls
            // through to null.
            addDiscount(referralCode)
        } else if (
            action == "referral" &&
            referralCode != null &&
            referralCode.isNotBlank()
        ) {
            addDiscount(referralCode)
        }
        else {
            null
        }
    }

    suspend fun handleDynamicLinkIfExistent(activity: FragmentActivity): NavDirections? {
        ZoovLog.DEEP_LINK.d("test 1")
        // Null link data short-circuits to null, so handleDeepLink only runs when a link was
        // found.
        return getDynamicLink(activity)
            ?.let { data ->
                handleDeepLink(data, activity)
            }
            ?: run {
                null
            }
    }
}
