/*
 * Exposes an untyped upstream flow as a flow of end-applied results by collecting it through a
 * provider-bound collector that feeds the downstream.
 */
package io.quabevan.trip

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class TripMessagesProviderEndAppliedFlow(
    val upstream: Flow<Any?>,
    val provider: TripMessagesProvider,
) : Flow<TripMessagesProvider.EndAppliedResult> {
    override suspend fun collect(collector: FlowCollector<TripMessagesProvider.EndAppliedResult>) {
        // Each collect call restarts the upstream with a new wrapper.
        upstream.collect(
            TripMessagesProviderEndAppliedCollector(
                downstream = collector,
                provider = provider,
            ),
        )
    }
}
