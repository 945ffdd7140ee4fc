// Stand-in of the service's backend for local runs and tests: the help area's endpoints — support
// tickets, a vehicle's maintenance state (directly or through the trip), and the REST battery unlock —
// kept in memory in [HelpDesk] (Backend.help).
package stubs.backend

import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

/** A ticket as posted (tickets/tickets), with the id it was given. */
class HelpTicket(val id: String, val userId: String, val reason: String, val severity: Int, val targetId: String, val json: JsonObject)

class HelpDesk {
    val tickets: MutableList<HelpTicket> = CopyOnWriteArrayList()
    /** Vehicle serial -> last maintenance state set. */
    val maintenanceStates: MutableMap<String, Int> = ConcurrentHashMap()
    /** Trip id -> last maintenance state set through the trip. */
    val tripMaintenanceStates: MutableMap<String, Int> = ConcurrentHashMap()
    /** Serials whose battery door was opened over REST. */
    val batteryUnlocks: MutableList<String> = CopyOnWriteArrayList()
    val nextTicketId = AtomicInteger(1)
}

private val desks: MutableMap<Backend, HelpDesk> = Collections.synchronizedMap(WeakHashMap())

/** The help endpoints' state of this backend. */
val Backend.help: HelpDesk get() = desks.getOrPut(this) { HelpDesk() }

internal fun Backend.helpRoutes(router: Router) {
    fun vehicle(serial: String): Vehicle = state.vehicles[serial] ?: throw HttpError(404, "unknown vehicle $serial")

    // {user_id, reason, severity, comment?, type, target_type, extra_properties?, target_id, category_ids?}
    // -> the ticket with its id. The target must be a known vehicle.
    router.post("/tickets/tickets") { req ->
        val body = req.json()
        val targetId = body.string("target_id")
        vehicle(targetId)
        val ticket = HelpTicket(
            "ticket-${help.nextTicketId.getAndIncrement()}", req.userId!!, body.string("reason"), body.int("severity"), targetId, body,
        )
        help.tickets += ticket
        log("help: ticket ${ticket.id} ${ticket.reason} (severity ${ticket.severity}) on $targetId")
        Reply.json(JsonObject(body + ("id" to JsonPrimitive(ticket.id))))
    }

    // {maintenance_state} -> empty 200.
    router.post("/entities/vehicles/{serial}/action/set_maintenance_state") { req ->
        val serial = vehicle(req.param("serial")).serialNumber
        help.maintenanceStates[serial] = req.json().int("maintenance_state")
        Reply.empty()
    }

    // {maintenance_state_vehicle} -> empty 200.
    router.post("/trips/{id}/set_maintenance_state") { req ->
        help.tripMaintenanceStates[req.param("id")] = req.json().int("maintenance_state_vehicle")
        Reply.empty()
    }

    // Opens the battery door of a known bike -> {}.
    router.post("/bikes/{serial}/exec/battery_unlock") { req ->
        help.batteryUnlocks += vehicle(req.param("serial")).serialNumber
        Reply.json(buildJsonObject { })
    }
}
