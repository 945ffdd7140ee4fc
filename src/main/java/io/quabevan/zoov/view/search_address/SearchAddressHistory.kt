/*
 * Pairs a searched Place with the date it was searched, as a Gson-mapped record that can be used
 * wherever a PlaceHolder is expected.
 */
package io.quabevan.zoov.view.search_address

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.network.model.place.PlaceHolder
import java.util.Date

data class SearchAddressHistory(
  @SerializedName("place")
  @Expose
  override val place: Place,
  @SerializedName("searchedOn")
  @Expose
  val searchedOn: Date,
) : PlaceHolder
