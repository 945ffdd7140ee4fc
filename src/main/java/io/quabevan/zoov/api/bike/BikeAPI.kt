/*
 * Retrofit endpoint that posts a battery-unlock command for the bike with the given serial number.
 * The Completable ignores any response body.
 */
package io.quabevan.zoov.api.bike

import io.reactivex.Completable
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface BikeAPI {

    @POST("bikes/{serial_number}/exec/battery_unlock")
    fun execBatteryUnlock(
        @Path("serial_number") serialNumber: Int,
        @Body values: HashMap<String, String>
    ): Completable
}
