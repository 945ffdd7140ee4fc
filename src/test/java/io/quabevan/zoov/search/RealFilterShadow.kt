package io.quabevan.zoov.search

import android.widget.Filter
import org.robolectric.annotation.Implements

/**
 * Lets android.widget.Filter run as on a device (performFiltering on its "Filter" worker thread, results posted back
 * to the main thread) in place of Robolectric's ShadowFilter, which filters on the calling thread: the search's
 * Places autocomplete waits for its answer there, which the Tasks API refuses on the main thread.
 */
@Implements(Filter::class)
class RealFilterShadow
