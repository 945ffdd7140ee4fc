/*
 * Builds the Intents that open each feature screen, and defines the extra keys and custom result
 * codes those screens exchange. Every open* builder starts from createFeatureIntent, which makes a
 * new Intent from the feature's intent and pins it to the calling app's package. Each builder then
 * chains putExtra calls whose keys the receiving screen reads back, some through the helpers in
 * Extensions.kt. Nothing here holds state, so the builders can be called in any order.
 */
package io.libraries.actions

import android.content.Context
import android.content.Intent
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.pricing.Benefit
import io.quabevan.zoov.network.model.recovery.Trip
import io.quabevan.zoov.network.model.recovery.Vehicle
import io.quabevan.zoov.network.model.rentals.Rental
import io.quabevan.zoov.network.model.user.User

object Actions {
    /**
     * EXTRA_ACTION carries one Parcelable payload: withExtraAction writes it, getExtraAction reads
     * it, and openReportIssue uses it.
     */
    const val EXTRA_ACTION = "extra_action"
    const val EXTRA_RENTAL_ID = "extra_rental_id"
    const val EXTRA_USER = "extra_user"
    const val EXTRA_RENTAL = "extra_rental"
    const val EXTRA_TRIP = "extra_trip"
    const val EXTRA_BENEFIT = "extra_benefit"
    const val EXTRA_VERIFY_SCAN = "extra_verify_scan"

    /**
     * Custom result codes: all seven values differ from each other and from the platform's
     * RESULT_OK (-1), RESULT_CANCELED (0) and RESULT_FIRST_USER (1), so a caller can tell them
     * apart in one switch.
     */
    const val RESULT_DELETE = 45678

    const val RESULT_LOGIN = 45679

    const val RESULT_CHOOSE_SUBSCRIPTION = 45680

    const val RESULT_CODE_PAYMENT_SUCCESS = 6789

    const val RESULT_STATE_OF_PLAY_END_SUCCESS = 6790

    const val RESULT_UNSUBSCRIBED = 6791

    const val RESULT_FORCE_END = 6792

    const val EXTRA_AVAILABILITY = "extra_pickup"
    const val EXTRA_PICKUP = "extra_pickup"
    const val EXTRA_RESTITUTION = "extra_restitution"
    const val EXTRA_RESTITUTION_COMPLETE = "extra_restitution_complete"
    const val EXTRA_ALREADY_IN_TRIP = "extra_already_in_trip"
    const val EXTRA_IS_MAINTENANCE = "extra_is_maintenance"
    const val EXTRA_IS_MANUAL_SCAN_ENABLED = "extra_is_manual_scan_enabled"
    const val EXTRA_SECRET = "extra_secret"
    const val EXTRA_BATTERY = "extra_battery"
    const val EXTRA_ADD_PAYMENT = "extra_add_payment"
    const val EXTRA_CUSTOMER = "extra_customer"
    const val EXTRA_EMAIL = "extra_email"
    const val EXTRA_BIKE_ID = "extra_bike_id"
    const val EXTRA_VEHICLE = "extra_vehicle"
    const val EXTRA_FIRSTNAME = "extra_firstname"
    const val EXTRA_IS_MECHANICAL = "extra_is_mechanical"
    const val EXTRA_LASTNAME = "extra_lastname"
    const val EXTRA_OFFER_ID = "extra_offer_id"
    const val EXTRA_BIKE_NAME = "extra_bike_name"
    const val EXTRA_CAN_SUBSCRIBE = "extra_can_subscribe"
    const val EXTRA_DISPLAY_PRICES = "extra_display_prices"
    const val EXTRA_BENEFITS = "extra_benefits"
    const val EXTRA_HELP_TYPE = "extra_help_type"
    const val EXTRA_HELP_CRITICAL = "extra_help_critical"
    const val EXTRA_TRIP_ID = "extra_trip_id"
    const val EXTRA_PRICING_ID = "extra_pricing_id"
    const val EXTRA_IN_ORDER_STATUS = "in_order_status"
    const val EXTRA_STATE_OF_PLAY_END = "extra_state_of_play_end"
    const val EXTRA_BIKE_ALREADY_CHOSEN = "extra_bike_already_chosen"
    const val EXTRA_BIKE_ALREADY_PAIRED = "extra_bike_already_paired"
    const val EXTRA_PRODUCT_VERSION_ID = "product_version_id"
    const val EXTRA_PRODUCT_RETRIEVAL = "extra_product_retrieval"

    /**
     * setPackage limits resolution to components inside this app's own package, so another
     * installed app cannot answer the feature intent. Every builder below goes through here, so
     * each launch is also logged on the APP_NAV channel.
     */
    fun createFeatureIntent(context: Context, feature: Features): Intent {
        val featureIntent = feature.intent
        ZoovLog.APP_NAV.i("Launching module $featureIntent")
        return Intent(featureIntent).setPackage(context.packageName)
    }

    fun openBottomHelpIntent(
        context: Context,
        trip: Trip? = null,
        bikeId: Int? = null
    ): Intent {
        // If a trip is given, it is stored together with its bikeSerialNumber under the bike-id
        // key, and the trip branch's result is the non-null Intent. So the bikeId argument is
        // written only when trip is null, and with neither argument the intent carries no trip or
        // bike extras.
        return createFeatureIntent(context, Features.BOTTOM_HELP).also { intent ->
            trip?.let {
                intent.putExtra(EXTRA_TRIP, it)
                intent.putExtra(EXTRA_BIKE_ID, it.bikeSerialNumber) ?: bikeId?.let {
                    intent.putExtra(EXTRA_BIKE_ID, it)
                }
            } ?: bikeId?.let {
                intent.putExtra(EXTRA_BIKE_ID, it)
            }
        }
    }

    /**
     * Every argument is written even when null. Bundle keeps a null entry, so the receiver finds
     * the key present with a null value.
     */
    fun openCheckoutIntent(
        context: Context,
        firstName: String?,
        lastName: String?,
        offerId: String?,
        pickupId: String? = null,
        benefit: Benefit? = null
    ): Intent = createFeatureIntent(context, Features.CHECKOUT)
        .putExtra(EXTRA_FIRSTNAME, firstName)
        .putExtra(EXTRA_LASTNAME, lastName)
        .putExtra(EXTRA_OFFER_ID, offerId)
        .putExtra(EXTRA_BENEFIT, benefit)
        .putExtra(EXTRA_BIKE_ID, pickupId)

    /**
     * restitutionCompleted defaults to false, so EXTRA_RESTITUTION_COMPLETE is always present in
     * the resulting intent.
     */
    fun openDeliveryIntent(
        context: Context,
        user: User,
        benefit: Benefit? = null,
        restitutionCompleted: Boolean = false
    ): Intent = createFeatureIntent(context, Features.DELIVERY_CHOICE)
        .putExtra(EXTRA_USER, user)
        .putExtra(EXTRA_BENEFIT, benefit)
        .putExtra(EXTRA_RESTITUTION_COMPLETE, restitutionCompleted)

    /**
     * displayPrices is always written and stays false unless the caller opts in.
     */
    fun openHistoryIntent(context: Context, displayPrices: Boolean = false): Intent =
        createFeatureIntent(context, Features.HISTORY).putExtra(EXTRA_DISPLAY_PRICES, displayPrices)

    /**
     * trip and benefit may be null but are still put. The receiver can read the trip back with
     * Intent.getTrip(), which yields null in that case.
     */
    fun openHomeIntent(context: Context, rental: Rental, user: User, trip: Trip?, benefit: Benefit?): Intent =
        createFeatureIntent(context, Features.HOME)
            .putExtra(EXTRA_RENTAL, rental)
            .putExtra(EXTRA_USER, user)
            .putExtra(EXTRA_TRIP, trip)
            .putExtra(EXTRA_BENEFIT, benefit)

    fun openLoginIntent(context: Context) = createFeatureIntent(context, Features.LOGIN)

    /**
     * secret is optional and is written as a null entry when omitted.
     */
    fun openMenuIntent(
        context: Context,
        rentalId: String?,
        user: User,
        secret: String? = null
    ): Intent = createFeatureIntent(context, Features.MENU)
        .putExtra(EXTRA_RENTAL_ID, rentalId)
        .putExtra(EXTRA_USER, user)
        .putExtra(EXTRA_SECRET, secret)

    fun openMySubscriptionIntent(
        context: Context,
        rentalId: String,
        secret: String? = null
    ): Intent = createFeatureIntent(context, Features.MY_SUBSCRIPTION)
        .putExtra(EXTRA_RENTAL_ID, rentalId)
        .putExtra(EXTRA_SECRET, secret)

    /**
     * bikeId is a nullable Int, so it is stored boxed or as null. Reading it with the bikeId
     * extension returns the value, or -1 when it was null. For example, openPairingIntent(ctx)
     * yields bikeId == -1, and openPairingIntent(ctx, bikeId = 7) yields 7.
     */
    fun openPairingIntent(
        context: Context,
        rentalId: String? = null,
        bikeId: Int? = null,
        bikeAlreadyChosen: Boolean = false,
        verifyScan: Boolean = false,
        isBikeAlreadyPaired: Boolean = false,
        benefit: Benefit? = null,
        offerId: String? = null
    ): Intent = createFeatureIntent(context, Features.PAIRING)
        .putExtra(EXTRA_RENTAL_ID, rentalId)
        .putExtra(EXTRA_VERIFY_SCAN, verifyScan)
        .putExtra(EXTRA_BIKE_ID, bikeId)
        .putExtra(EXTRA_BIKE_ALREADY_CHOSEN, bikeAlreadyChosen)
        .putExtra(EXTRA_BIKE_ALREADY_PAIRED, isBikeAlreadyPaired)
        .putExtra(EXTRA_BENEFIT, benefit)
        .putExtra(EXTRA_OFFER_ID, offerId)

    /**
     * addPayment is always written; false is the default.
     */
    fun openPaymentIntent(context: Context, addPayment: Boolean = false): Intent =
        createFeatureIntent(context, Features.PAYMENT)
            .putExtra(EXTRA_ADD_PAYMENT, addPayment)

    /**
     * The four booleans are always present. The nullable Ints productVersionId, inOrderStatus and
     * bikeId are stored boxed or as null, so a reader using an int getter with a default gets that
     * default when null was passed.
     */
    fun openPickupIntent(
        context: Context,
        restitution: Boolean = false,
        alreadyInTrip: Boolean = false,
        bikeId: Int? = null,
        isMaintenance: Boolean = false,
        offerId: String? = null,
        productVersionId: Int? = null,
        inOrderStatus: Int? = null
    ): Intent =
        createFeatureIntent(context, Features.PICKUP)
            .putExtra(EXTRA_RESTITUTION, restitution)
            .putExtra(EXTRA_ALREADY_IN_TRIP, alreadyInTrip)
            .putExtra(EXTRA_BIKE_ID, bikeId)
            .putExtra(EXTRA_IS_MAINTENANCE, isMaintenance)
            .putExtra(EXTRA_OFFER_ID, offerId)
            .putExtra(EXTRA_PRODUCT_VERSION_ID, productVersionId)
            .putExtra(EXTRA_IN_ORDER_STATUS, inOrderStatus)

    fun openReferralIntent(context: Context): Intent = createFeatureIntent(context, Features.REFERRAL)

    /**
     * Unlike the other builders, this one sends a single Parcelable ReportIssueInfo under
     * EXTRA_ACTION instead of separate extras, and the receiver reads it with
     * getExtraAction<ReportIssueInfo>(). The constructor takes kind, zendeskType, bikeId, tripId
     * in that order, which differs from this method's parameter order.
     */
    fun openReportIssue(
        context: Context,
        kind: HelpType,
        bikeId: Int,
        tripId: String? = null,
        zendeskType: String
    ) = createFeatureIntent(context, Features.REPORT_ISSUE)
        .withExtraAction(ReportIssueInfo(kind, zendeskType, bikeId, tripId))

    /**
     * isManualScanEnabled defaults to true, unlike the other boolean flags in this object, so
     * callers must pass false explicitly to disable manual entry. preferredBike may be null.
     */
    fun openScanIntent(
        context: Context,
        isMechanicalReport: Boolean = false,
        isManualScanEnabled: Boolean = true,
        preferredBike: Vehicle? = null
    ): Intent =
        createFeatureIntent(context, Features.SCAN)
            .putExtra(EXTRA_IS_MECHANICAL, isMechanicalReport)
            .putExtra(EXTRA_VEHICLE, preferredBike)
            .putExtra(EXTRA_IS_MANUAL_SCAN_ENABLED, isManualScanEnabled)

    fun openSplashIntent(context: Context) = createFeatureIntent(context, Features.SPLASH)

    /**
     * rentalId is required, while firstName and email may be null entries. EXTRA_STATE_OF_PLAY_END
     * defaults to false.
     */
    fun openStateOfPlayIntent(
        context: Context,
        rentalId: String,
        firstName: String?,
        email: String?,
        isStateOfPlayEnd: Boolean = false
    ): Intent = createFeatureIntent(context, Features.STATE_OF_PLAY)
        .putExtra(EXTRA_FIRSTNAME, firstName)
        .putExtra(EXTRA_EMAIL, email)
        .putExtra(EXTRA_RENTAL_ID, rentalId)
        .putExtra(EXTRA_STATE_OF_PLAY_END, isStateOfPlayEnd)

    /**
     * canSubscribe is always written. productRetrieval is a null entry when it is not supplied.
     */
    fun openSubscriptionsIntent(
        context: Context,
        productRetrieval: String? = null,
        canSubscribe: Boolean = false
    ): Intent = createFeatureIntent(context, Features.SUBSCRIPTIONS)
        .putExtra(EXTRA_CAN_SUBSCRIBE, canSubscribe)
        .putExtra(EXTRA_PRODUCT_RETRIEVAL, productRetrieval)

    /**
     * battery is a non-null Int, so it goes through the primitive int overload.
     */
    fun openSwappingIntent(context: Context, battery: Int) =
        createFeatureIntent(context, Features.SWAPPING).putExtra(EXTRA_BATTERY, battery)

    fun openUserIntent(context: Context) = createFeatureIntent(context, Features.USER)
}
