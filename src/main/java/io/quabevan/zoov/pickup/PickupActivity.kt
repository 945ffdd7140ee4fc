/*
 * Shows a map of pickups, set up from the launching intent's extras and kept current by the view
 * model's LiveData. onCreate copies the extras into PickupViewModel, inflates the layout and loads
 * the map style. Only once the style has loaded does it build the MapManager and subscribe to
 * location, route-step and pickup updates, so the manager exists before anything is drawn. Map
 * clicks look up the pickup feature under the tap and ask the view model for a new estimate.
 * LocationEnabler is rebuilt on every resume, and onActivityResult passes the GPS-enable result on
 * to it.
 */
package io.quabevan.zoov.pickup

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.Style
import com.mapbox.maps.plugin.gestures.addOnMapClickListener
import io.quabevan.ui.utils.MessageUtils
import io.quabevan.zoov.core.model.EntityUI
import io.quabevan.zoov.core.model.StationUI
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.map.MapManager
import io.quabevan.zoov.map.base.BaseMapActivity
import io.quabevan.zoov.map.location.LocationEnabler
import io.quabevan.zoov.map.utils.createMapFeature
import io.quabevan.zoov.pickup.databinding.ActivityPickupBinding
import io.quabevan.zoov.pickup.ui.PickupViewModel
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PickupActivity: BaseMapActivity() {

    /**
     * Null until the map style has loaded, and every use goes through ?., so calls made before
     * then do nothing.
     */
    var mapManager: MapManager? = null

    /**
     * Reassigned on every onResume. onActivityResult checks isInitialized because Android delivers
     * activity results before onResume.
     */
    lateinit var locationEnabler: LocationEnabler

    private val viewModel: PickupViewModel by viewModels()

    lateinit var binding: ActivityPickupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before the map exists, so the maintenance and trip flags are already in the view
        // model when pickups are first drawn.
        applyIntentExtras()

        binding = ActivityPickupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadMapStyle()
    }

    override fun onResume() {
        super.onResume()
        // A new enabler is built and asks for permission again each time the activity returns to
        // the foreground.
        locationEnabler = LocationEnabler(this, viewModel).apply {
            softMode = false
            initWithLastLocation = false
            verifyAndAskPermission()
        }
    }

    override fun onDestroy() {
        // The manager's coroutines (its location collection) end with the map they draw on.
        mapManager?.cancel()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == BaseMapActivity.REQUEST_CODE_ENABLE_GPS && ::locationEnabler.isInitialized) {
            locationEnabler.onActivityResult()
        }
    }

    override fun showErrorMessage(message: String) {
        MessageUtils.showErrorMessage(this, message)
    }

    override fun showSuccessMessage(message: String) {
        MessageUtils.showSuccessMessage(this, message)
    }

    private fun loadMapStyle() {
        binding.mainMapView.getMapboxMap().loadStyleUri(
            "mapbox://styles/mapowner/clopzfzvy00jg01qy58k4debt",
            object: Style.OnStyleLoaded {
                override fun onStyleLoaded(style: Style) {
                    setupMapManager(binding.mainMapView.getMapboxMap(), style)

                    viewModel.liveDataLocation.observe(this@PickupActivity) { data ->
                        mapManager?.onLocationChanged(data?.location)
                    }

                    // Draws an estimate only when both the step and the pickup list are non-null.
                    // A step that arrives before the pickups is dropped, and this observer does
                    // not run again when the pickups arrive.
                    viewModel.liveDataRouteStep.observe(this@PickupActivity) { routeStep ->
                        viewModel.liveDataPickups.value?.let { pickups ->
                            if (routeStep != null) {
                                mapManager?.let {
                                    it.showMapEstimateContent()
                                    it.updateEstimatedRoute(
                                        this@PickupActivity,
                                        pickups,
                                        routeStep,
                                        viewModel.isMaintenance.value == true ,
                                        viewModel.isTripAlreadyStarted.value == true
                                        )
                                }
                            }
                        }
                    }

                    // Each new pickup list redraws the whole base content.
                    viewModel.liveDataPickups.observe(this@PickupActivity) { pickups ->
                        pickups?.let {
                            drawPickups(it)
                        }
                    }

                }
            }
        )
    }

    private fun setupMapManager(mapbox: MapboxMap, style: Style) {
        ZoovLog.MAP.i("Start setup of Map manager and map content")
        // The manager is created inside the style callback because it needs the loaded Style.
        mapManager = MapManager.Builder(
            this,
            binding.mainMapView,
            style
        ).build(binding.mainMapView.context)

        mapManager?.mapboxMap?.let { map ->
            map.addOnMapClickListener {
                // The query runs in lifecycleScope, so it is cancelled if the activity is
                // destroyed before it returns.
                lifecycleScope.launch {
                    // When several pickup features overlap the tap point, only the first one
                    // returned is used.
                    val feature = mapManager?.queryPickupsRenderedFeatures(it)?.firstOrNull()

                    if (feature != null) {
                        ZoovLog.MAP.e("User clicked on ${feature.id()}}")
                        // The feature's id is what the view model gets as the identifier of the
                        // tapped pickup.
                        viewModel.fetchNewEstimationFromClick(feature.id()!!)
                    } else {
                        ZoovLog.MAP.e("User click but no pickup found")
                    }
                }

                // Returning true consumes every click, whether or not a pickup was hit.
                return@addOnMapClickListener true
            }
        }


    }

    /**
     * Every pickup becomes a feature styled with the current flags. Only StationUI entries also
     * get a virtual area drawn.
     */
    fun drawPickups(pickups: List<EntityUI>) {
        val pickupEntities = pickups.map { pickup -> pickup.createMapFeature(
            viewModel.isMaintenance.value == true,
            viewModel.isTripAlreadyStarted.value == true
        ) }.toMutableList()

        val virtualEntities = pickups.filterIsInstance<StationUI>()

        // Switches the map back to its base content from the estimate view before the entities are
        // redrawn.
        mapManager?.showMapBaseContent()
        mapManager?.drawEntities(pickupEntities)
        mapManager?.drawVirtualPickupsAreas(virtualEntities)
    }

    private fun applyIntentExtras() {
        // Update view model according to extras

        if (intent.hasExtra("extra_restitution")) {
            viewModel.setRestitution(intent.getBooleanExtra("extra_restitution", false))
        }

        if (intent.hasExtra("extra_already_in_trip")) {
            viewModel.setTripAlreadyStarted(intent.getBooleanExtra("extra_already_in_trip", false))
        }
        if (intent.hasExtra("extra_bike_id")) {
            // -1 is treated as no bike id, so the view model keeps its existing value.
            val bikeId = intent.getIntExtra("extra_bike_id", -1)
            if (bikeId != -1) {
                viewModel.setBikeId(bikeId)
            }
        }

        if (intent.hasExtra("extra_is_maintenance")) {
            viewModel.setIsMaintenance(intent.getBooleanExtra("extra_is_maintenance", false))
        }

        if (intent.hasExtra("extra_offer_id")) {
            viewModel.setOfferId(intent.getStringExtra("extra_offer_id"))
        }

        if (intent.hasExtra("product_version_id")) {
            // A missing or non-int value arrives as 0 and is still passed on.
            val versionId = intent.getIntExtra("product_version_id", 0)
            viewModel.setProductVersionId(versionId)
        }

        if (intent.hasExtra("in_order_status")) {
            val inOrderStatus = intent.getIntExtra("in_order_status", 0)
            viewModel.setInOrderStatus(inOrderStatus)
        }
    }

}
