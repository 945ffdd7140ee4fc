/*
 * Turns a parsed map response of stations, vehicles and points of interest into UI models. The
 * response-level toEntityUI drops any item lacking a location or id, then adds stations, then
 * vehicles, then points of interest to one list. Each station converts its parkings, and each
 * parking converts its vehicles, tagging every vehicle with that parking's type and physical rank.
 * Whether a vehicle is displayed depends partly on outOfOrder.
 */
package io.quabevan.zoov.network.model.recovery

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.core.model.AllowedInOrderStatus
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.model.ParkingType
import io.quabevan.zoov.core.model.ParkingUI
import io.quabevan.zoov.core.model.PoiType
import io.quabevan.zoov.core.model.PoiUI
import io.quabevan.zoov.core.model.ProductType
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.model.VehicleMaintenanceState
import io.quabevan.zoov.core.model.VehicleUI
import kotlinx.parcelize.Parcelize

@Parcelize
data class EntitiesMapResponse(
    @SerializedName("points_of_interest")
    val pois: List<Poi>? = null,

    @SerializedName("stations")
    val stations: List<Station>? = null,

    @SerializedName("vehicles")
    val vehicles: List<Vehicle>? = null
) : Parcelable

/**
 * A null receiver gives false. Any maintenance state other than unknown, in order, or in order
 * needing maintenance counts as out of order.
 */
fun Vehicle?.outOfOrder(): Boolean =
    this?.let {
        this.maintenanceState.let { maintenanceState ->
            maintenanceState != VehicleMaintenanceState.MAINTENANCE_STATE_UNKNOWN &&
                    maintenanceState != VehicleMaintenanceState.MAINTENANCE_STATE_IN_ORDER &&
                    maintenanceState != VehicleMaintenanceState.MAINTENANCE_STATE_IN_ORDER_NEEDS_MAINTENANCE
        }
    } ?: false

/**
 * Returns null only for a null response; a response with all lists null gives an empty list. The
 * id filters here keep the id!! in the per-item converters from throwing on this path.
 */
fun EntitiesMapResponse?.toEntityUI(): List<EntityUI>? =
    this?.let { entitiesMapResponse ->
        val entities = mutableListOf<EntityUI>()

        // Stations
        entities += entitiesMapResponse.stations?.filter { it.location != null && it.id != null }
            .orEmpty().toEntityUI()

        // Vehicles
        entities += entitiesMapResponse.vehicles?.filter {
            it.location != null && it.id != null
        }.orEmpty()
            .toVehicleUI()

        // Pois
        entities += entitiesMapResponse.pois?.filter { it.location != null && it.id != null }
            .orEmpty().toPOIsUI()

        entities
    }


fun List<Poi>.toPOIsUI(): List<PoiUI> =
    this.map { it.toPoiUI() }

/**
 * Null counts become 0. Vehicles without an id are dropped so that Vehicle.toVehicleUI can read
 * the id, while a null vehicle list stays null rather than becoming empty.
 */
fun Parking.toParkingUI(): ParkingUI =
    ParkingUI(
        id = this.id,
        location = this.location,
        label = this.label,
        numSlotsAvailableInOrder = this.numSlotsAvailableInOrder ?: 0,
        numSlotsDisabled = this.numSlotsDisabled ?: 0,
        numVehiclesAvailable = this.numVehiclesAvailable ?: 0,
        numVehiclesDisabled = this.numVehiclesDisabled ?: 0,
        parkingType = this.parkingType,
        vehicles = this.vehicles?.filter { it.id != null }?.toVehicleUI(
            parkingType = this.parkingType,
            physicalRankParking = this.physicalRank
        ),
        allowedInOrderStatus = this.allowedInOrderStatus
    )

fun List<Parking>.toParkingUI(): List<ParkingUI> =
    this.map { it.toParkingUI() }

fun io.quabevan.zoov.network.model.recovery.Poi.Type.toPoiType(): PoiType =
    when (this) {
        Poi.Type.LOCKER -> PoiType.LOCKER
        Poi.Type.BIKE_HOUSE -> PoiType.BIKE_HOUSE
    }

/**
 * Throws if id is null, so callers must filter first. A missing extraProperties leaves poiType and
 * url null.
 */
fun io.quabevan.zoov.network.model.recovery.Poi.toPoiUI(): PoiUI =
    this.let { poi ->
        PoiUI(
            id = poi.id!!,
            location = poi.location,
            label = poi.label,
            poiType = poi.extraProperties?.type?.toPoiType(),
            url = poi.extraProperties?.url,
        )
    }

/**
 * Shown only if not rented, reserved or low on battery (a null flag counts as false), with a known
 * charge and not out of order. Example: isRented null, stateOfCharge 40, state IN_ORDER gives
 * true; stateOfCharge null gives false.
 */
fun Vehicle.toVehicleUI(): VehicleUI =
    this.let { vehicle ->
        VehicleUI(
            id = vehicle.id!!,
            location = vehicle.location,
            battery = vehicle.stateOfCharge,
            productType = vehicle.productVersionId ?: ProductType.UNKNOWN,
            isDisplayed = vehicle.isRented != true && vehicle.isReserved != true && vehicle.isLowBattery != true && stateOfCharge != null && !outOfOrder(),
            lastTrip = vehicle.extraProperties?.lastEndTrip,
            ratingVehicle = vehicle.extraProperties?.rating,
            ratingAt = vehicle.extraProperties?.ratedAt,
            isStackedLeft = vehicle.isStackedLeft,
            maintenanceState = vehicle.maintenanceState,
            areaId = vehicle.areaId,
            maxRange = vehicle.maxRange
        )
    }


/**
 * Parent type and rank are assigned after construction; with the defaults, as in the
 * response-level toEntityUI, both stay null.
 */
fun List<Vehicle>.toVehicleUI(
    parkingType: ParkingType? = null,
    physicalRankParking: Int? = null
): List<VehicleUI> =
    this.map { vehicle ->
        val vehicleUI = vehicle.toVehicleUI()
        vehicleUI.parentParkingType = parkingType
        vehicleUI.parentParkingRank = physicalRankParking
        vehicleUI
    }

/**
 * Throws if id is null.
 */
fun Station.toEntityUI(): StationUI {
    val parkingsType = mutableListOf<ParkingType>()
    this.parkings?.let {
        for (parking in it) {
            // Collects each distinct type of the parkings allowed IN_ORDER, in first-seen order.
            // Example: A (in order), B (not), A (in order) gives [A].
            if (parking.allowedInOrderStatus?.contains(AllowedInOrderStatus.IN_ORDER) == true &&
                parking.parkingType != null &&
                !parkingsType.contains(parking.parkingType)
            ) {
                parkingsType.add(parking.parkingType)
            }
        }
    }

    // With no parkings list the server's parkingsType is kept; otherwise the derived list replaces
    // it, even when empty. Parkings whose allowed status is null or includes UNKNOWN or IN_ORDER
    // are kept; all others are left out.
    return StationUI(
        id = this.id!!,
        location = this.location,
        label = this.label,
        numSlotsAvailable = this.numSlotsAvailable ?: 0,
        numSlotsAvailableInOrder = this.numSlotsAvailableInOrder ?: 0,
        numSlotsAvailableOutOfOrder = this.numSlotsAvailableOutOfOrder ?: 0,
        numSlotsDisabled = this.numSlotsDisabled ?: 0,
        numVehiclesAvailable = this.numVehiclesAvailable ?: 0,
        numVehiclesDisabled = this.numVehiclesDisabled ?: 0,
        preferredBikeId = this.preferredVehicle,
        isRenting = this.isRenting ?: false,
        isReturning = this.isReturning ?: false,
        parkingsType = if (parkings == null) this.parkingsType else parkingsType,
        parkings = this.parkings?.filter { parking ->
            parking.allowedInOrderStatus == null ||
                    (parking.allowedInOrderStatus?.contains(AllowedInOrderStatus.UNKNOWN) == true) ||
                    (parking.allowedInOrderStatus?.contains(AllowedInOrderStatus.IN_ORDER) == true)
        }?.toParkingUI(),
        virtualAreas = this.virtualAreas,
        capacity = this.capacity ?: 0
    )
}

fun List<Station>.toEntityUI(): List<StationUI> =
    this.map { station -> station.toEntityUI() }
