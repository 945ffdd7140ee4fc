/*
 * Lets the user pick an address by moving the map under a pin that stays fixed on screen. Each
 * camera change turns the pin image's window center into a map coordinate and passes it to
 * PinOnMapViewModel. The view model's state then drives the address card and the OK button, and OK
 * saves the place to search history before handing it to the subclass through onAddressSelected.
 * Map listeners and the mapboxMap reference exist only between onResume and onPause. The view
 * binding exists only between getViewContent and onDestroyView.
 */
package io.quabevan.zoov.view.map.pin_on_map

import android.graphics.PointF
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.mapbox.geojson.Point
import com.mapbox.maps.MapboxMap
import com.mapbox.maps.ScreenCoordinate
import com.mapbox.maps.extension.observable.eventdata.CameraChangedEventData
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener
import com.mapbox.maps.plugin.gestures.GesturesUtils
import com.mapbox.maps.plugin.gestures.OnMapClickListener
import com.mapbox.maps.plugin.gestures.OnMapLongClickListener
import io.quabevan.zoov.R
import io.quabevan.zoov.core.utils.log.ZoovLog
import io.quabevan.zoov.databinding.FragmentPinOnMapBinding
import io.quabevan.zoov.map.MapInsets
import io.quabevan.zoov.network.model.place.Place
import io.quabevan.zoov.utils.SearchHistoryHelper
import io.quabevan.zoov.view.BaseBottomContentFragment
import io.quabevan.zoov.view.BaseBottomFragment
import io.quabevan.zoov.view.search_address.OpenMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Subclasses only decide what happens with the chosen Place; camera moves depend on the listener
 * exposing a map manager.
 */
abstract class BasePinOnMapFragment : BaseBottomContentFragment<BasePinOnMapFragment.PinOnMapListener>(), OnCameraChangeListener,
    OnMapClickListener, OnMapLongClickListener {

    val viewModel by viewModels<PinOnMapViewModel>()

    private var _binding: FragmentPinOnMapBinding? = null

    /**
     * Set in onResume from the listener's map manager and cleared in onPause; while null,
     * onCameraIdle resolves no location.
     */
    var mapboxMap: MapboxMap? = null
    /**
     * When non-null, replaces the destination overline text; it is read in onViewCreated, so it
     * must be set before the view is created.
     */
    var searchHint: String? = null
    /**
     * When non-null, replaces the info text below the card; like searchHint, it is read only in
     * onViewCreated.
     */
    var searchBottomHelper: String? = null
    var type: OpenMode = OpenMode.MODIFY_DESTINATION

    interface PinOnMapListener : BaseBottomFragment.BaseBottomFragmentListener, BaseBottomFragment.BaseMapManagerListener

    private fun setupClickListeners() {
        getBinding().pinOnMapButtonOk.setOnClickListener {
            onOkClicked(it)
        }
        getBinding().pinOnMapFabClose.setOnClickListener {
            onCloseClicked()
        }
    }

    private fun onCloseClicked() = findNavController().navigateUp()

    private fun onOkClicked(view: View) {
        // Only an Address state carries a place; in any other state the tap is ignored.
        when (val value = viewModel.liveDataViewState.value) {
            is PinOnMapViewState.Address -> {
                // The place is written to search history before the subclass callback runs.
                SearchHistoryHelper.add(view.context, value.place)
                onAddressSelected(value.place)
            }
            else -> { /* Do nothing */
            }
        }
    }

    fun getBinding(): FragmentPinOnMapBinding {
        // Throws if called before getViewContent or after onDestroyView, because _binding is null
        // then.
        return _binding!!
    }

    fun moveCameraToPoint(point: Point): Boolean {
        ZoovLog.MAP.i( "PinOnMap: center to location clicked" )
        // If there is no listener or no map manager, the method returns false and no camera move
        // starts.
        listener?.mapManager?.also {
            it.moveCameraPosition(
                point = point,
                animate = true,
                zoom = 17.0
            )
        } ?: return false
        return true
    }

    /**
     * Runs on the main thread after a 100 ms wait; the returned Job lets the caller cancel the
     * move before it happens.
     */
    fun firstCameraMove(point: Point): Job = CoroutineScope(Dispatchers.Main).launch {
        delay(100)
        moveCameraToPoint(point)
    }

    override fun getViewContent(inflater: LayoutInflater, container: ViewGroup?, isAttached: Boolean): View {
        // Inflates straight into the container, so the returned root is already attached.
        _binding = FragmentPinOnMapBinding.inflate(inflater, container, true)
        return getBinding().root
    }

    /**
     * Fires for every camera change, including each step of an animated move, so the location is
     * resolved again on each change and not only once the camera stops.
     */
    override fun onCameraChanged(eventData: CameraChangedEventData) {
        viewModel.onCameraMove()
        onCameraIdle()
    }

    fun onCameraIdle() {
        ZoovLog.MAP.i( "PinOnMap: camera stop moving" )
        // getLocationInWindow fills in the x and y of the pin image's top-left corner in window
        // coordinates.
        val imageLoc = IntArray(2)
        getBinding().pinOnMapImageViewPin.getLocationInWindow(imageLoc)

        // Center of the pin image in window coordinates
        val pinCenter = PointF(imageLoc[0] + getBinding().pinOnMapImageViewPin.width / 2f, imageLoc[1] + getBinding().pinOnMapImageViewPin.height / 2f)

        mapboxMap?.coordinateForPixel(ScreenCoordinate(pinCenter.x.toDouble(), pinCenter.y.toDouble()))?.let {
            viewModel.locationChanged(requireContext(), it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda calls getBinding(), so it only works while the fragment's view exists.
        customSettingForChildView = {
            with(getBinding().root) {
                val lp: CoordinatorLayout.LayoutParams =
                                            layoutParams as CoordinatorLayout.LayoutParams
                lp.gravity = Gravity.BOTTOM
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams = lp
                // Clearing the touch listener and clickability on the full-screen root lets
                // gestures reach the map underneath; only the card below keeps taking clicks.
                setOnTouchListener(null)
                isClickable = false
            }
            getBinding().pinOnMapLayoutCard.isClickable = true

            baseBottomBinding.root.apply {
                // If layout is already complete, the insets can be measured now; otherwise the
                // measurement waits for the next layout pass.
                if (isLaidOut && !isLayoutRequested) {
                    val baseInsets: MapInsets =
                        super.getBaseMapInsets(getBinding().pinOnMapLayoutCard)
                    // Bottom inset for the map, measured from the top of the main layout
                    val bottomPaddingForMap = baseInsets.bottom -
                                    getBinding().pinOnMapLayoutMain.top
                    val correctInsetsForMap: MapInsets =
                        baseInsets.copy(bottom = bottomPaddingForMap)
                    mainViewModel.onMapInsetsChanged(correctInsetsForMap)

                }
                else {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing the listener first means the insets are computed only once,
                            // on the first layout change.
                            v?.removeOnLayoutChangeListener(this)
                            val baseInsets: MapInsets =
                                super@BasePinOnMapFragment.getBaseMapInsets(
                                    getBinding().pinOnMapLayoutCard
                                )
                            // Bottom inset for the map, measured from the top of the main layout
                            val bottomPaddingForMap =
                                baseInsets.bottom -
                                        getBinding().pinOnMapLayoutMain.top
                            val correctInsetsForMap: MapInsets =
                                baseInsets.copy(bottom = bottomPaddingForMap)
                            mainViewModel.onMapInsetsChanged(correctInsetsForMap)
                        }

                    })
                }
            }
        }
        // The view model gets the context here, before any camera event can call locationChanged.
        viewModel.init(requireContext())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here makes later getBinding() calls fail instead of touching a view
        // that has been destroyed.
        _binding = null
    }

    override fun onMapClick(point: Point): Boolean {
        // A tap re-centers the camera on the tapped point; the click counts as consumed only if a
        // move was started.
        return moveCameraToPoint(point)
    }

    override fun onMapLongClick(point: Point): Boolean {
        return moveCameraToPoint(point)
    }

    override fun onPause() {
        super.onPause()
        // Undoes each registration made in onResume before the map reference is dropped.
        mapboxMap?.removeOnCameraChangeListener(this)
        mapboxMap?.let {
            GesturesUtils.removeOnMapClickListener(it, this)
        }
        mapboxMap?.let {
            GesturesUtils.removeOnMapLongClickListener(it, this)
        }
        mapboxMap = null
    }

    override fun onResume() {
        super.onResume()
        // If no map is available, nothing is registered and mapboxMap stays null until a later
        // resume.
        listener?.mapManager?.mapboxMap?.let {
            mapboxMap = it
            it.addOnCameraChangeListener(this)
            GesturesUtils.addOnMapClickListener(it, this)
            GesturesUtils.addOnMapLongClickListener(it, this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The drawer button is hidden while picking a location.
        baseMapActionsBinding.baseFabDrawer.visibility = View.INVISIBLE
        with(getBinding().pinOnMapInclude) {
            mapCardIncludeStart.layoutAddressTextViewOverline.text =
                getString(R.string.search_address_departure_overline)
            mapCardIncludeEnd.layoutAddressTextViewOverline.text =
                getString(R.string.search_address_destination_overline)
            mapCardLayoutFooterSimple.visibility = View.GONE
            // Only the destination row is shown: the departure row, its icon, the swap button, the
            // separators and the footer are all hidden.
            mapCardIncludeStart.root.visibility = View
                .GONE

            mapCardImageViewIconStart.visibility = View
                .GONE
            mapCardImageButtonSwap.visibility = View
                .GONE
            mapCardViewSeparatorAddress.visibility = View.GONE
            mapCardViewDashBetweenIcon.visibility = View
                .GONE

            mapCardIncludeEnd.layoutAddressTextViewPrimary
                .setMaxLines(1)
            mapCardIncludeEnd.layoutAddressTextViewSecondary
                .setMaxLines(1)
            // The placeholder stays until the first Address state arrives.
            mapCardIncludeEnd.layoutAddressTextViewPrimary.text =
                getString(R.string.pin_on_map_place_holder)

            // This runs after the default overline has been set, so it overrides that text.
            searchHint?.let {
                getBinding().pinOnMapInclude.mapCardIncludeEnd.layoutAddressTextViewOverline.text = it
            }

            searchBottomHelper?.let {
                getBinding().pinOnMapTextViewInfo.text = it
            }

            setupClickListeners()
        }
        // A Loading state disables OK; an Address state fills both address lines and enables OK;
        // any other state leaves the UI as it is.
        viewModel.liveDataViewState.observe(viewLifecycleOwner, Observer {
            when (it) {
                is PinOnMapViewState.Loading -> getBinding().pinOnMapButtonOk.isEnabled = false
                is PinOnMapViewState.Address -> {
                    getBinding().pinOnMapInclude.mapCardIncludeEnd
                        .layoutAddressTextViewPrimary.text =
                        it.place.postalAddress?.addressPrimary
                    getBinding().pinOnMapInclude.mapCardIncludeEnd
                        .layoutAddressTextViewSecondary.text =
                        it.place.postalAddress?.addressSecondary
                    getBinding().pinOnMapButtonOk.isEnabled = true
                }
            }
        })
    }

    /**
     * Called from onOkClicked after the place has been saved to search history.
     */
    abstract fun onAddressSelected(place: Place)
}
