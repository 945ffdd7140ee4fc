/*
 * Wraps four calls to a remote vehicle service behind one Ktor HttpClient, each returning a Kotlin
 * Result from runCatching instead of throwing. Every request builds its URL from
 * FifteenBleApplication.url, marks the body as JSON and adds the API key header, so changing
 * either setting affects all four calls. Two GETs read key and firmware data, and two PATCHes send
 * location and BLE state updates.
 */
package com.quabevan.fifteen.ble.internal.fusion.service.api.bike

import com.quabevan.fifteen.ble.FifteenBleApplication
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.FirmwareResponse
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.GetCurrentCryptBleKeyResponse
import com.quabevan.fifteen.ble.internal.fusion.service.api.bike.model.UpdateLocationRequest
import com.quabevan.fifteen.ble.models.BleVehicleState
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.Url
import io.ktor.http.contentType

/**
 * Keeps no state besides the injected client, so the methods need no particular call order.
 */
internal class BikeAPI(
    private val httpClient: HttpClient
) {

    /**
     * Any exception thrown while sending the request or decoding the response comes back as a
     * failed Result.
     */
    suspend fun getCurrentCryptBleKey(serialNumber: String, iv: String? = null) = runCatching {
        val response = httpClient.get(
            Url("${FifteenBleApplication.url}/entities/vehicles/$serialNumber/ble_information")
        ) {
            // The "iv" query parameter is only sent when one is given.
            url {
                iv?.let {
                    parameters.append("iv", it)
                }
            }
            contentType(ContentType.Application.Json)
            header(key = "X-Zoov-ApiKey", value = FifteenBleApplication.apiKey)
        }
        // Decoding the JSON into the response type happens inside runCatching, so a schema
        // mismatch also becomes a failure.
        response.body<GetCurrentCryptBleKeyResponse>()
    }

    /**
     * Takes the serial as an Int, while the key and state calls take a String.
     */
    suspend fun getFirmwareUpdate(serialNumber: Int) = runCatching {
        val response = httpClient.get(
            Url("${FifteenBleApplication.url}/bikes/$serialNumber/firmware")
        ) {
            contentType(ContentType.Application.Json)
            header(key = "X-Zoov-ApiKey", value = FifteenBleApplication.apiKey)
        }
        response.body<FirmwareResponse>()
    }

    suspend fun setLocation(serialNumber: Int, request: UpdateLocationRequest) = runCatching {
        val response = httpClient.patch(
            Url("${FifteenBleApplication.url}/entities/vehicles/$serialNumber")
        ) {
            // The request object is serialized as the PATCH body, which relies on the client
            // having a JSON content converter.
            setBody(request)
            contentType(ContentType.Application.Json)
            header(key = "X-Zoov-ApiKey", value = FifteenBleApplication.apiKey)
        }
        // Reading the body as Unit discards its content, so success only means no exception was
        // raised.
        response.body<Unit>()
    }

    /**
     * Follows the same PATCH pattern as setLocation, but targets the vehicle's action sub-path.
     */
    suspend fun updateBleVehicleState(serialNumber: String, request: BleVehicleState) = runCatching {
        val response = httpClient.patch(
            Url("${FifteenBleApplication.url}/entities/vehicles/$serialNumber/action/vehicle_ble_update")
        ) {
            setBody(request)
            contentType(ContentType.Application.Json)
            header(key = "X-Zoov-ApiKey", value = FifteenBleApplication.apiKey)
        }
        response.body<Unit>()
    }
}
