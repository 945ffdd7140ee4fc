package eu.sylazo.pickup_cards.snap

/**
 * Implemented by callers of attachSnapHelperWithListener to receive snap position changes.
 */
interface OnSnapPositionChangeListener {
    /**
     * Called when snap position has changed.
     * @param position new snap position
     */
    fun onSnapPositionChange(position: Int)
}
