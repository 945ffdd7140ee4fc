package io.quabevan.zoov.network.model.user

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.IntEnum
import io.quabevan.zoov.core.utils.log.isLeasingVariant
import io.quabevan.zoov.network.model.place.FavoritePlace
import io.quabevan.zoov.network.model.place.FavoritePlacePayload
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.toFavoritePlace
import java.io.Serializable
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * The signed-in user (GET users/{id}, socket authentication). Serializable, so it travels as an
 * intent extra. mileage is in metres, carbonFootprint in grams of CO2 saved.
 */
data class User(
    @SerializedName("id")
    val id: String,
    @SerializedName("first_name")
    val firstName: String? = null,
    @SerializedName("last_name")
    val lastName: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("phone")
    val phone: String? = null,
    @SerializedName("sex")
    val sex: Sex? = null,
    @SerializedName("birthday")
    val birthday: Date? = null,
    @SerializedName("address")
    val address: Place? = null,
    @SerializedName("status")
    val status: Status? = null,
    @SerializedName("mileage")
    val mileage: Double? = null,
    @SerializedName("carbon_footprint")
    val carbonFootprint: Double? = null,
    @SerializedName("opt_in")
    val optInApi: List<OptInApi>? = null,
    @SerializedName("favorite_places")
    val favoritePlacePayloads: List<FavoritePlacePayload>? = null,
    @SerializedName("rfid_tags")
    val rfidTags: List<RfidTag>? = null,
    @SerializedName("extra_properties")
    val extraProperties: ExtraProperties? = null,
) : Serializable {

    val home: FavoritePlace?
        get() = favoritePlaces?.firstOrNull { it.type == FavoritePlace.Type.HOME }

    val office: FavoritePlace?
        get() = favoritePlaces?.firstOrNull { it.type == FavoritePlace.Type.OFFICE }

    /**
     * Home first, then office, then the other favourites in their order; null without favourites.
     */
    val favoritePLacesSorted: List<FavoritePlace>?
        get() {
            val home = Ref.ObjectRef<FavoritePlace?>()
            val office = Ref.ObjectRef<FavoritePlace?>()
            val others = favoritePlaces?.filterNot(FavoritePlacesSortedLambda(home, office)) ?: return null
            return listOfNotNull(home.element, office.element) + others
        }

    /**
     * INACTIVE: no trip in progress.
     */
    @JsonAdapter(IntEnum.Adapter::class)
    enum class Status(override val value: Int) : IntEnum {
        INACTIVE(1),
        SUSPENDED(2),
    }

    data class ExtraProperties(
        @SerializedName("gratification_points")
        val gratificationPoints: Int? = null,
    ) : Serializable

    /**
     * An RFID pass of the user; also the body of POST/DELETE users/{id}/rfid/tag.
     */
    data class RfidTag(
        @SerializedName("printed_id")
        val printedId: String? = null,
        @SerializedName("rfid_product_id")
        val rfidProductId: String? = null,
        @SerializedName("uid")
        val uid: String? = null,
    ) : Serializable

    /**
     * The user's payment account (GET users/{id}/customer_info). wallet is in hundredths of the
     * currency unit; defaultPaymentMethod is the id of one of paymentMethods.
     */
    data class Customer(
        @SerializedName("first_name")
        val firstName: String? = null,
        @SerializedName("email")
        val email: String? = null,
        @SerializedName("default_payment_method")
        val defaultPaymentMethod: String? = null,
        @SerializedName("payment_methods")
        val paymentMethods: List<PaymentMethod>? = null,
        @SerializedName("wallet")
        val wallet: Int? = null,
    ) : Serializable
}

/**
 * A null wallet counts as 0, so a zero balance needs a default payment method.
 */
val User.Customer.canPay: Boolean
    get() = defaultPaymentMethod != null || (wallet ?: 0) > 0

val User.favoritePlaces: List<FavoritePlace>?
    get() = favoritePlacePayloads?.map { it.toFavoritePlace() }

/**
 * Null when optInApi is null or lacks this type; otherwise the first matching entry's optIn
 * flag.
 */
fun User.getGeolocationOptIn(): Boolean? =
    optInApi
        ?.find {
            // Leasing builds read a separate opt-in type from sharing builds.
            it.type == (if (isLeasingVariant()) {
                OptInType.OPT_IN_TYPE_GEOLOCATION_LEASING
            } else {
                OptInType.OPT_IN_TYPE_GEOLOCATION_SHARING
            })
        }
        ?.optIn

fun User.getGratificationPoints(): Int =
    extraProperties?.gratificationPoints ?: 0

fun User.getInvoiceOptIn(): Boolean? =
    optInApi
        ?.find {
            it.type == if (isLeasingVariant()) {
                OptInType.OPT_IN_TYPE_INVOICE_SUBSCRIPTION_LEASING
            } else {
                OptInType.OPT_IN_TYPE_INVOICE_SUBSCRIPTION_SHARING
            }
        }
        ?.optIn

fun User.getNewsletterOptIn(): Boolean? =
    optInApi?.find { it.type == OptInType.OPT_IN_TYPE_NEWSLETTER }?.optIn

fun User.getTrackingOptIn(): Boolean? =
    optInApi?.find { it.type == OptInType.OPT_IN_TYPE_TRACKING }?.optIn
