/*
 * Part of the stand-in backend (see StandInBackend.kt): the franchise (deductible) scale, written from
 * the app's FranchiseRemoteApiImpl and its network models (ExpensesNetwork, ClinicPriviVoNetwork,
 * DynamicFranchiseThresholdNetwork). Its state is StandInBackend.p23 (in memory); each answer is
 * computed from the request and that state.
 *
 * Endpoints (paths relative to the base URL; all need the bearer access token):
 *  GET expenses-limits/    ExpensesNetwork {"dynamic_franchise": {"expenses_amount", "thresholds":
 *                          [{"limit", "franchise_value"}]}}: the patient's expenses this policy year
 *                          and the scale; null when the policy has no dynamic franchise
 *  GET clinic-franchise/   ?clinic=&service=&service_type=&visit_datetime=: a list with the franchise
 *                          of that clinic (ClinicPriviVoNetwork): the value of the tier the expenses
 *                          have reached, the expenses, the scale, and is_upsell for a clinic outside
 *                          the policy (p23.upsellClinics); an empty list for a clinic the server does
 *                          not know (p23.clinics)
 */
package backend

import java.util.WeakHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The P23 endpoints' state; tests may change it before a request. */
class P23State {
    /** The franchise scale: from expenses of `first` on, the franchise is `second` percent. */
    var thresholds: List<Pair<Float, Int>>? = listOf(0f to 30, 10_000f to 20, 30_000f to 10)

    /** The patient's expenses in this policy year. */
    var expenses = 12_500f

    /** The clinics the server knows, and those among them outside the patient's policy. */
    val clinics = mutableSetOf("1", "2", "3")
    val upsellClinics = mutableSetOf("3")
}

private val p23States = WeakHashMap<StandInBackend, P23State>()

val StandInBackend.p23: P23State
    get() = synchronized(p23States) { p23States.getOrPut(this) { P23State() } }

fun StandInBackend.installP23Routes() {
    fun scale(thresholds: List<Pair<Float, Int>>) = JsonArray(thresholds.map { (limit, value) ->
        buildJsonObject { put("limit", limit); put("franchise_value", value) }
    })

    route("GET", "expenses-limits/") {
        val thresholds = p23.thresholds
        ok(buildJsonObject {
            if (thresholds == null) put("dynamic_franchise", JsonNull)
            else put("dynamic_franchise", buildJsonObject {
                put("expenses_amount", p23.expenses)
                put("thresholds", scale(thresholds))
            })
        })
    }
    route("GET", "clinic-franchise/") { req ->
        val clinic = req.query("clinic")
        val thresholds = p23.thresholds.orEmpty()
        ok(listOfOne(clinic in p23.clinics) {
            val reached = thresholds.lastOrNull { p23.expenses >= it.first }
            put("franchise_value", reached?.second ?: 0)
            put("expenses_amount", p23.expenses)
            put("is_upsell", clinic in p23.upsellClinics)
            put("thresholds", scale(thresholds))
        })
    }
}

private fun listOfOne(nonEmpty: Boolean, item: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
    JsonArray(if (nonEmpty) listOf(buildJsonObject(item)) else emptyList())
