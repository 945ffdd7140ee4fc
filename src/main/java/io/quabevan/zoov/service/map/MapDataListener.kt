/*
 * Keeps the map data in the shared view model refreshed while a map screen is shown and the
 * lifecycle is resumed. Two coroutine loops on the IO dispatcher poll the pickup service: one
 * every 30 seconds emits departure or arrival entities, depending on whether a trip is current,
 * and one every 10 seconds emits the preferred vehicle for the current location when no trip is
 * current. The enabled flag, set from navigation destinations, works with the pause and resume
 * events to start and stop both loops. The view model is held through a weak reference and is read
 * again on each pass.
 */
package io.quabevan.zoov.service.map

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.NavDestination
import io.quabevan.zoov.R
import io.quabevan.zoov.api.area.AreaRepository
import io.quabevan.zoov.api.pickup.PickupService
import io.quabevan.zoov.core.model.AllowedInOrderStatus
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.network.model.recovery.isMaintenance
import io.quabevan.zoov.network.model.recovery.toEntityUI
import io.quabevan.zoov.viewmodel.MainViewModel
import io.reactivex.rxkotlin.subscribeBy
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class MapDataListener(
  val lifecycle: Lifecycle,
  viewModelSource: MainViewModel
) : LifecycleObserver {

  /**
   * Logs area-loading failures at info level and serves as the onError handler of the area
   * request.
   */
  object AreaErrorLogger : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
      ZoovLog.MAP.i(error, "Unable to update service area")
    }
  }

  /**
   * When this yields null, both loops keep running but only log and wait.
   */
  private val viewModelRef: WeakReference<MainViewModel> = WeakReference(viewModelSource)
  /**
   * Handles of the running loops, reset to null on stop, so a start call can tell whether its loop
   * is already active.
   */
  private var mapContentJob: Job? = null
  private var preferredVehicleJob: Job? = null

  init {
    // Registering at construction is what makes onPause and onResume fire.
    lifecycle.addObserver(this)
  }

  /**
   * A single request whose result replaces the service areas value; if the view model is gone by
   * then, the result is dropped.
   */
  fun loadServiceAreas() {
    AreaRepository
      .getArea()
      .subscribeBy(onError = AreaErrorLogger) {
        viewModelRef.get()?.liveDataServiceAreas?.value = it.areas
      }
  }

  fun startPreferredVehicleUpdates() {
    // A second start while the loop runs is ignored, so each job has at most one loop.
    if (preferredVehicleJob?.isActive == true) {
      ZoovLog.MAP.i("Currently unable to start periodical getPreferredVehicleJob update")
      return
    }

    ZoovLog.MAP.i("Start periodical getPreferredVehicleJob update")

    try {
      // Only reached when the previous job is null or no longer active.
      preferredVehicleJob?.cancel()
      preferredVehicleJob =
        GlobalScope.launch(Dispatchers.IO) {
          while (isActive) {
            val viewModel = viewModelRef.get()

            if (viewModel != null) {
              val location = viewModel.liveDataLocation.value

              if (location == null) {
                ZoovLog.MAP.i("Unable to update preferred vehicle: no location available")
              } else {
                // While a trip is current, the pass does nothing but wait.
                if (viewModelRef.get()?.currentTrip?.value == null) {
                  try {
                    viewModel.preferredVehicleFlow.emit(PickupService.getPreferredVehicle(location.location))
                  } catch (ex: Exception) {
                    ZoovLog.MAP.e(Throwable("Unable to update preferred vehicle", ex))
                  }
                }
              }
            }

            if (viewModel == null) {
              ZoovLog.MAP.i("Unable to update preferred vehicle: no reference to view model")
            }

            // The delay counts from the end of the request, so the real period is 10 seconds plus
            // request time.
            delay(10_000)
          }
        }
    } catch (ex: Exception) {
      ZoovLog.MAP.e(Throwable("startGetPreferredVehicleContentUpdates() thrown exception", ex))
    }
  }

  fun startMapContentUpdates() {
    if (mapContentJob?.isActive == true) {
      ZoovLog.MAP.i("Currently unable to start periodical map content update")
      return
    }

    ZoovLog.MAP.i("Start periodical map content update (area, stacks and bikes)")

    try {
      mapContentJob?.cancel()
      mapContentJob =
        GlobalScope.launch(Dispatchers.IO) {
          while (isActive) {
            val viewModel = viewModelRef.get()

            if (viewModel == null) {
              ZoovLog.MAP.i("Unable to update pickups: no reference to view model")
            } else {
              // Plain let on a nullable value, so a null trip still enters the block and takes the
              // departure branch.
              viewModelRef.get()?.currentTrip?.value.let { trip ->
                try {
                if (trip != null) {
                  viewModel.liveDataPickupsLoading.postValue(true)

                  // Maintenance trips ask for out-of-order entities; every other trip asks for
                  // in-order ones.
                  val allowedInOrderStatus = if (trip.isMaintenance()) {
                    AllowedInOrderStatus.OUT_OF_ORDER
                  } else {
                    AllowedInOrderStatus.IN_ORDER
                  }

                  viewModel.entitiesFlow.emit(
                    PickupService.getArrivalEntities(
                      trip.productVersionId?.value,
                      allowedInOrderStatus.value
                    ).toEntityUI()
                  )
                  viewModel.liveDataPickupsLoading.postValue(false)
                } else {
                  viewModel.liveDataPickupsLoading.postValue(true)

                  viewModel.entitiesFlow.emit(PickupService.getDepartureEntities().toEntityUI())
                  viewModel.liveDataPickupsLoading.postValue(false)
                }
                } catch (ex: Exception) {
                  // Clears the loading flag so it does not stay true after a failed request.
                  viewModel.liveDataPickupsLoading.postValue(false)
                  ZoovLog.MAP.e(Throwable("Unable to update pickups", ex))
                }
              }
            }
            delay(30_000)
          }
        }
    } catch (ex: Exception) {
      ZoovLog.MAP.e(Throwable("startMapContentUpdates() thrown exception", ex))
    }

    // Runs once per start that passes the guard, not on each loop pass.
    loadServiceAreas()
  }

  fun stopPreferredVehicleUpdates() {
    ZoovLog.MAP.i("Stop periodical preferred vehicle update")
    preferredVehicleJob?.cancel()
    preferredVehicleJob = null
  }

  fun stopMapContentUpdates() {
    ZoovLog.MAP.i("Stop periodical map content update")
    mapContentJob?.cancel()
    mapContentJob = null
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause() {
    this.stopMapContentUpdates()
    this.stopPreferredVehicleUpdates()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  fun onResume() {
    // A disabled listener stays idle after the screen resumes.
    if (enabled) {
      this.startMapContentUpdates()
      this.startPreferredVehicleUpdates()
    }
  }

  var enabled: Boolean = false
    set(enabledValue) {
      field = enabledValue
      // Enabling while not resumed starts nothing now; onResume starts the loops later. Disabling
      // stops them at once, whatever the lifecycle state.
      if (enabledValue && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        startMapContentUpdates()
        startPreferredVehicleUpdates()
      } else if (!field) {
        stopMapContentUpdates()
        stopPreferredVehicleUpdates()
      }
    }

  fun setEnabled(destination: NavDestination) {
    // Dialog destinations leave the enabled state as it was.
    if (destination.navigatorName == "dialog") {
      return
    }

    when (destination.id) {
      R.id.bookedFragment,
      R.id.directScanFragment,
      R.id.estimateFragment,
      R.id.homeFragment,
      R.id.navigationFragment,
      R.id.pauseFragment,
      R.id.pickupSelectionFragment,
      R.id.restitutionRerouteFragment,
      R.id.tripFeedbackFragment -> {
        enabled = true
      }
      // These keep the current state, so going from homeFragment to searchFragment keeps the
      // updates running.
      R.id.bookedScanFragment,
      R.id.estimateErrorFragment,
      R.id.pinOnMapFavoriteFragment,
      R.id.pinOnMapSearchAddressFragment,
      R.id.searchAddressFavoriteFragment,
      R.id.searchFragment -> {
        // do nothing
      }
      else -> {
        // Any destination not listed disables the listener and stops both loops.
        enabled = false
      }
    }
  }
}
