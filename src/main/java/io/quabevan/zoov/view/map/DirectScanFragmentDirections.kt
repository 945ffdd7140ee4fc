/*
 * Builds the navigation action from the scan screen to the unlock step. The action's Bundle
 * carries the bike id, an origin flag, an optional estimate id and a flag for skipping the
 * preferred bike.
 */
package io.quabevan.zoov.view.map

import android.os.Bundle
import androidx.navigation.NavDirections
import io.quabevan.zoov.R

public class DirectScanFragmentDirections private constructor() {
  /** A scanned bike: unlock it (startAndConnectFragment). */
  private data class ActionNext(
    public val bikeId: Int,
    public val comesFromSocketStart: Boolean,
    public val estimateId: String? = null,
    public val skipPreferredBike: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_next

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("bikeId", this.bikeId)
        result.putBoolean("comesFromSocketStart", this.comesFromSocketStart)
        // A null estimateId is stored as a null string entry under its key, not left out of the
        // Bundle.
        result.putString("estimateId", this.estimateId)
        result.putBoolean("skipPreferredBike", this.skipPreferredBike)
        return result
      }
  }

  public companion object {
    public fun actionNext(
      rfidLog: Int,
      comesFromSocketStart: Boolean,
      estimationId: String? = null,
      skipPreferredBike: Boolean = false,
    ): NavDirections = ActionNext(rfidLog, comesFromSocketStart, estimationId, skipPreferredBike)
  }
}
