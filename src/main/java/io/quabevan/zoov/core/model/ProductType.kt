package io.quabevan.zoov.core.model

import com.google.gson.annotations.JsonAdapter

/**
 * Vehicle product version, the backend's "product_version_id" int [value], read by
 * ProductTypeAdapter (also by the plain Gson instances, through the annotation). BTWIN2 is the
 * mechanical bike.
 */
@JsonAdapter(ProductTypeAdapter::class)
enum class ProductType(val value: Int) {
    UNKNOWN(0),
    ZOOV01(1),
    ZOOV02(2),
    ZOOV03(3),
    FUSION2(4),
    BTWIN2(5),
}
