package io.quabevan.zoov.network.model.recovery

import io.quabevan.zoov.core.model.ProductType

fun Trip.isBikeMechanical(): Boolean {
    // Only BTWIN2 counts as mechanical.
    return productVersionId == ProductType.BTWIN2
}

fun Trip.isMaintenance(): Boolean {
    // Either condition alone suffices; null softUnlock counts as false.
    return (this.softUnlock == true) || (this.outOfOrderDate != null)
}
