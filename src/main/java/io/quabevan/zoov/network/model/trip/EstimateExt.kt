/*
 * Derives total duration and distance from an Estimate's route legs, picking the legs by a
 * mid-term flag, and converts its payloads to Place.
 */
@file:JvmName("EstimateKt")

package io.quabevan.zoov.network.model.trip

import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.toPlace

/**
 * Non-mid-term adds walking1, cycling1 and walking2 while skipping nulls, so 120 + 600 + absent
 * gives 720; mid-term takes only the first cyclings leg, and an empty cyclings list makes first()
 * throw.
 */
fun Estimate.totalDuration(isMidTerm: Boolean): Long =
    (if (isMidTerm) listOfNotNull(route.cyclings?.first()) else listOfNotNull(route.walking1, route.cycling1, route.walking2)).sumOf { it.duration }.toLong()

/**
 * Same leg choice as totalDuration, summing distance as a Double.
 */
fun Estimate.totalDistance(isMidTerm: Boolean): Double =
    (if (isMidTerm) listOfNotNull(route.cyclings?.first()) else listOfNotNull(route.walking1, route.cycling1, route.walking2)).sumOf { it.distance }

fun Estimate.getArrival(): Place =
    arrivalPayload.toPlace()

fun Estimate.getDeparture(): Place =
    departurePayload.toPlace()
