package io.quabevan.zoov.core.model

import com.mapbox.geojson.Point
import java.io.Serializable

open class EntityUI(val id: String, val location: Point?) : Serializable {
    /**
     * Mutable and null by default, since it is not a constructor parameter.
     */
    var address: String? = null
}
