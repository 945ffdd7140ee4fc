/*
 * Converts decoded B2pp protobuf messages and the collected BikeData into the BikeInfo and
 * VeldeVanRequest models, and computes the battery percentage shown to users. BikeData.toBikeInfo
 * is the main path: it sends each sub-message through the smaller converters here (battery,
 * project and board, autodiagnostic, bike state, stack, dock and location), then clears the stored
 * autodiagnostic list. hasBikeInfoComplete reports whether the parts that conversion relies on are
 * present. Enum fields are passed on as their wire value or ordinal, and unsigned bytes are
 * widened to non-negative ints.
 */
package com.quabevan.fifteen.ble.internal.fusion.util.extension

import b2pp.B2pp_message
import b2pp.ctrl.board
import b2pp.ctrl.project
import b2pp.info.autodiagnostic
import b2pp.info.battery
import b2pp.info.bike_state_meta
import b2pp.info.dock
import b2pp.info.in_stack
import b2pp.info.location
import b2pp.info.product_category
import b2pp.info.stack

import veldevan.bike_state
import veldevan.bike_state_extended
import veldevan.bike_state_sources
import veldevan.trip_timestamps

import com.quabevan.fifteen.ble.internal.fusion.model.bike.BikeLocation
import com.quabevan.fifteen.ble.internal.fusion.model.bike.VeldeVan
import com.quabevan.fifteen.ble.internal.fusion.model.bike.VeldeVanExtended
import com.quabevan.fifteen.ble.internal.fusion.model.bike.VeldeVanRequest
import com.quabevan.fifteen.ble.internal.fusion.model.bike.DockInfo
import com.quabevan.fifteen.ble.internal.fusion.model.bike.Sources
import com.quabevan.fifteen.ble.internal.fusion.model.bike.StackInfo
import com.quabevan.fifteen.ble.internal.fusion.model.bike.TripTimeStamps
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.BikeInfo
import com.quabevan.fifteen.ble.internal.fusion.service.b2pp.B2ppHelper
import com.quabevan.fifteen.ble.models.BikeData
import com.quabevan.fifteen.ble.utils.extension.FifteenLog

import kotlin.math.roundToInt

/**
 * A null cutoff falls back to 20 percent.
 */
internal fun battery.getBatteryCommunityComputed(
	assistCutoffSoc: Int?,
): Int {
	// - Battery should, when fully charged, show a
	//   state of charge of 100% to the end user.
	// - When the battery reaches the assist cutoff
	//   percentage, state of charge should be 0%.
	val assistCutoffPercentageFloat = assistCutoffSoc?.toFloat() ?: 20F
	// The factor equals 100/(100 - cutoff), so cutoff..100 is rescaled linearly onto 0..100. With
	// cutoff 20 the factor is 1.25: a charge of 60 gives 1.25 × 40 = 50, and 100 gives 100. A
	// charge of 10 gives -12.5, which rounds to -12 and is clamped to 0.
	return (
		(1f + assistCutoffPercentageFloat / (100f - assistCutoffPercentageFloat))
			.times(state_of_charge - assistCutoffPercentageFloat)
			.roundToInt()
	).coerceAtLeast(0)
}

/**
 * The first non-null channel, in this order, picks the label; if none is set the result is the
 * fallback string.
 */
internal val B2pp_message.channelMsg: String
	get() =
		when {
			this.ctrl_msg != null -> "CTRL_MSG"
			this.param_msg != null -> "PARAM_MSG"
			this.no_pdu != null -> "NO_PDU"
			this.info_msg != null -> "INFO_MSG"
			this.raw_data_msg != null -> "RAW_DATA_MSG"
			this.update_msg != null -> "UPDATE_MSG"
			this.logs_msg != null -> "LOGS_MSG"
			this.debug_msg != null -> "DEBUG_MSG"
			else -> "CHANNELMSG_NOT_SET"
	}

internal fun B2pp_message.prettyPrint(): String {
	// Only the message's unknown fields are serialized here, not the whole message.
	val preprettyPrintByteArray = this.unknownFields.toByteArray()
	return B2ppHelper.prettyPrintB2ppByte(preprettyPrintByteArray, this.channelMsg)
}

/**
 * Returns false at the first missing piece and logs which one it was.
 */
internal fun BikeData.hasBikeInfoComplete(): Boolean {
	if (this.veldeVanMeta == null) {
		FifteenLog.i("hasBikeInfoComplete veldeVanMeta is null", "[BIKE][AUTO_REPORT]")
		return false
	}

	if (this.autodiagnostic == null) {
		FifteenLog.i("hasBikeInfoComplete autodiagnostic is null", "[BIKE][AUTO_REPORT]")
		return false
	}

	if (this.batteryCommunity == null) {
		FifteenLog.i("hasBikeInfoComplete batteryCommunity is null", "[BIKE][AUTO_REPORT]")
		return false
	}

	// The battery was checked above, so this only catches a battery message whose charge value is
	// null.
	if (this.batteryCommunity?.state_of_charge == null) {
		FifteenLog.i("hasBikeInfoComplete stateOfCharge is null", "[BIKE][AUTO_REPORT]")
		return false
	}

	return true
}

internal fun BikeData.toBikeInfo(serialNumber: Int): BikeInfo {
	// Arguments are positional up to veldeVanMeta, so their order must match the BikeInfo
	// constructor.
	val info = BikeInfo(
		assistCutoffSoc,
		this.autodiagnostic?.notEmpty()?.map { autodiagnostic -> autodiagnostic.toBikeInfoAutodiagnostic() },
		batteryBackup?.toBikeInfoBattery(),
		batteryUser?.toBikeInfoBattery(),
		batteryCommunity?.toBikeInfoBattery(),
		os?.ordinal,
		product?.ordinal,
		project?.map { project -> project.toBikeInfoProject() },
		firmwareVersion?.major,
		firmwareVersion?.minor,
		firmwareVersion?.bugfix,
		veldeVanMeta = veldeVanMeta?.toVeldeVanRequest(serialNumber),

		)
	// Clearing the receiver's list after the copy means a second call passes null for
	// autodiagnostic until new entries are stored.
	autodiagnostic = null
	return info
}

internal fun autodiagnostic.toBikeInfoAutodiagnostic(): BikeInfo.Autodiagnostic =
	BikeInfo.Autodiagnostic(
		id,
		flag_low,
		flag_high,
	)

/**
 * serial_number goes through toUInt before widening, so a signed value of -1 becomes 4294967295
 * rather than staying negative.
 */
internal fun battery.toBikeInfoBattery() =
	BikeInfo.Battery(
		state_of_charge,
		state_of_charge_estimated,
		state_of_charge_from_battery,
		serial_number.toUInt().toLong(),
		state_of_health,
		manufacturer_id.value,
		status.value,
		BikeInfo.LastUpdated(),
		BikeInfo.FirmwareVersion(
			firmware_major,
			firmware_minor,
			firmware_bugfix,
		),
		manufacturing_date,
		hardware_revision,
		category,
	)

internal fun board.toBikeInfoBoard() =
	BikeInfo.Project.Board(
		hw_rev_id,
		serial_id,
		type.ordinal,
	)

internal fun project.toBikeInfoProject() =
	BikeInfo.Project(
		boards.map { it.toBikeInfoBoard() },
		type.ordinal,
		build_major,
		build_minor,
		build_bugfix,
	)

internal fun bike_state.toVeldeVan() =
	VeldeVan(
		lockState = veldevan_lock_state.value,
		maintenanceState = veldevan_maintenance_state.value,
		tripState = veldevan_trip_state.value,
	)

internal fun bike_state_sources.toSources() =
	Sources(
		lock.value,
		lock_timestamp,
		maintenance.value,
		maintenance_timestamp,
		trip.value,
		trip_timestamp,
	)

internal fun bike_state_extended.toVeldeVanExtended() =
	VeldeVanExtended(
		lockTimeout = lock_timeout,
		error = error.value,
		veldeVan = veldevan_bike_state?.toVeldeVan(),
		tripTimestamps = veldevan_trip_timestamps?.toTripTimeStamps(),
		sentAtTimestamp = sent_at_timestamp,
		lastChangeTimestamp = last_change_timestamp,
		source = source.value,
		sources = sources?.toSources(),
	)

/**
 * Stack, dock and location are all read from the same optional location message, so each is null
 * when it is missing.
 */
internal fun bike_state_meta.toVeldeVanRequest(serialNumber: Int) = VeldeVanRequest(
	veldeVanExtended = b2pp_info_bike_state_extended?.toVeldeVanExtended(),
	serialNumber = serialNumber,
	stateOfCharge = battery_community?.state_of_charge,
	stackInfo = b2pp_info_location?.b2pp_info_stack?.toStackInfo(),
	dockInfo = b2pp_info_location?.b2pp_info_dock?.toDockInfo(),
	location = b2pp_info_location?.toLocation(),
)

internal fun trip_timestamps.toTripTimeStamps() =
TripTimeStamps(
	lastStart = last_start,
	lastEnd = last_end,
)

/**
 * Prefers the full meta message; if there is none, it builds a request from the extended state
 * alone, and it returns null when both are absent.
 */
internal fun BikeData.toVeldeVanRequest(): VeldeVanRequest? = veldeVanMeta?.toVeldeVanRequest(serialNumber)
	?: veldeVanExtended?.let { VeldeVanRequest(it.toVeldeVanExtended(), serialNumber) }

internal fun location.toLocation() =
BikeLocation(
	"Point",
	listOf(longitude, latitude),
	gps_timestamp,
)

/**
 * Masking keeps the low eight bits, so byte -1 (0xFF) becomes 255 instead of -1.
 */
internal fun Byte.toPositiveInt() = toInt() and 0xFF

internal fun List<Byte>.toPositiveIntList() = map { it.toPositiveInt() }

internal fun stack.toStackInfo() =
StackInfo(
	previousProductCategory = previous_product?.category?.value ?: product_category.PRODUCT_UNKNOWN.value,
	previousProductSn = previous_product?.serial_number?.toInt(),
	stacked = when (b2pp_info_in_stack) {
		// IN_STACK maps to 0, NOT_IN_STACK to 1 and unknown to null. The when covers every
		// constant, so adding one to the enum breaks compilation here.
		in_stack.IN_STACK -> 0
		in_stack.NOT_IN_STACK -> 1
		in_stack.UNKNOWN_IN_STACK -> null
	},
	firstOfStackProductCategory = first_of_stack?.category?.value,
	firstOfStackSn = first_of_stack?.serial_number?.toInt(),
	rankInStack = rank_in_stack,
	nextBikeStacked = when (stack_next_bike) {
		in_stack.IN_STACK -> 0
		in_stack.NOT_IN_STACK -> 1
		in_stack.UNKNOWN_IN_STACK -> null
	},
)

internal fun dock.toDockInfo() =
DockInfo(
	dockCategory = b2pp_info_dock_category.value,
	dockUid = dock_uid.toByteArray().toList().toPositiveIntList(),
	chargerState = charger_state.value,
	docked = b2pp_info_docked.value,
)
