package io.quabevan.zoov.core.model

import com.google.gson.annotations.JsonAdapter

/**
 * Kind of entity in the backend's "entity_type" int [i], read and written by EntityTypeAdapter
 * (also by the plain Gson instances, through the annotation).
 */
@JsonAdapter(EntityTypeAdapter::class)
enum class EntityType(val i: Int) {
    ENTITY_TYPE_UNKNOWN(0),
    VIRTUAL(1),
    FUSION(2),
    STACK(3),
    DOCK(4),
    OMNI(5),
}
