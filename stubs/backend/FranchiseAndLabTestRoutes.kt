/*
 * Part of the stand-in backend (see StandInBackend.kt): the franchise (deductible) scale, written from
 * the app's FranchiseRemoteApiImpl and its network models (ExpensesNetwork, ClinicPriviVoNetwork,
 * DynamicFranchiseThresholdNetwork). Its state is StandInBackend.franchiseAndLabTests (in memory); each answer is
 * computed from the request and that state.
 *
 * Endpoints (paths relative to the base URL; all need the bearer access token):
 *  GET expenses-limits/    ExpensesNetwork {"dynamic_franchise": {"expenses_amount", "thresholds":
 *                          [{"limit", "franchise_value"}]}}: the patient's expenses this policy year
 *                          and the scale; null when the policy has no dynamic franchise
 *  GET clinic-franchise/   ?clinic=&service=&service_type=&visit_datetime=: a list with the franchise
 *                          of that clinic (ClinicPriviVoNetwork): the value of the tier the expenses
 *                          have reached, the expenses, the scale, and is_upsell for a clinic outside
 *                          the policy (franchiseAndLabTests.upsellClinics); an empty list for a clinic the server does
 *                          not know (franchiseAndLabTests.clinics and ClinicsRoutes' clinics)
 *  POST resources/         SendValraNoApplicationRequest {"description", "address",
 *                          "preferred_datetimes": [{"start_at", "end_at"}], "comment", "document_uuid"}
 *                          (the resources link, shared with ProfileRoutes' child consent): a lab-test visit at
 *                          home; a blank or too long description (300) or address (100), no interval,
 *                          or an interval that ends before it starts or has passed gets 400; else it
 *                          is kept in franchiseAndLabTests.applications -> {"data": {"appeal_uuid"}}; an unknown
 *                          document_uuid gets 400, a known one hands its files' names to the application
 *  POST documents/         the booking's document (DocumentRemoteApiImpl.createDocument; the documents
 *                          link) -> {"data": {"uuid", "url", "attachments_url"}}, kept in franchiseAndLabTests.documents
 *  POST documents/<d>/attachments/  a multipart form with one file part: stores its bytes ->
 *                          {"data": FileNetwork {"uuid", "content_type", "file", "preview_url", "url"}}
 *  GET  documents/<d>/attachments/<a>/  the file's bytes
 *  DELETE documents/<d>/attachments/<a>/, documents/<d>/  removes the file, the document; unknown -> 404
 */
package backend

import java.time.Instant
import java.time.OffsetDateTime
import java.util.UUID
import java.util.WeakHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The franchise and lab-test endpoints' state; tests may change it before a request. */
class FranchiseAndLabTestState {
    /** The franchise scale: from expenses of `first` on, the franchise is `second` percent. */
    var thresholds: List<Pair<Float, Int>>? = listOf(0f to 30, 10_000f to 20, 30_000f to 10)

    /** The patient's expenses in this policy year. */
    var expenses = 12_500f

    /** The clinics the server knows, and those among them outside the patient's policy. */
    val clinics = mutableSetOf("1", "2", "3")
    val upsellClinics = mutableSetOf("3")

    class Application(val description: String, val address: String, val intervals: List<Pair<Instant, Instant>>, val comment: String?, val files: List<String> = emptyList()) {
        val appealUuid: String = UUID.randomUUID().toString()
    }

    /** The booking's documents: uuid -> its files. */
    val documents = mutableMapOf<String, MutableList<PatientDocumentsState.Attachment>>()

    /** The lab-test applications received. */
    val applications = mutableListOf<Application>()
}

private val franchiseAndLabTestStates = WeakHashMap<StandInBackend, FranchiseAndLabTestState>()

val StandInBackend.franchiseAndLabTests: FranchiseAndLabTestState
    get() = synchronized(franchiseAndLabTestStates) { franchiseAndLabTestStates.getOrPut(this) { FranchiseAndLabTestState() } }

fun StandInBackend.installFranchiseAndLabTestRoutes() {
    fun scale(thresholds: List<Pair<Float, Int>>) = JsonArray(thresholds.map { (limit, value) ->
        buildJsonObject { put("limit", limit); put("franchise_value", value) }
    })

    route("POST", "documents/") { req ->
        val parts = req.rest.trim('/').split('/')
        if (req.rest.isEmpty()) {
            val uuid = UUID.randomUUID().toString()
            franchiseAndLabTests.documents[uuid] = mutableListOf()
            return@route StandInBackend.Response(201, buildJsonObject { put("data", buildJsonObject {
                put("uuid", uuid); put("url", link("documents/$uuid/")); put("attachments_url", link("documents/$uuid/attachments/"))
            }) })
        }
        val files = franchiseAndLabTests.documents[parts[0]]
        if (files == null || parts.size != 2 || parts[1] != "attachments") return@route error(404, "No endpoint POST /${req.path}", "not_found")
        val file = multipartFile(req) ?: return@route error(400, "The form must carry a file", "no_file")
        files += file
        val url = link("documents/${parts[0]}/attachments/${file.uuid}/")
        ok(buildJsonObject {
            put("uuid", file.uuid); put("content_type", file.contentType); put("file", url); put("preview_url", url); put("url", url)
        })
    }
    route("GET", "documents/") { req ->
        val parts = req.rest.trim('/').split('/')
        val file = franchiseAndLabTests.documents[parts[0]]?.find { parts.size == 3 && it.uuid == parts[2] } ?: return@route error(404, "No file ${req.rest}", "not_found")
        StandInBackend.Response(200, null, file.bytes, file.contentType)
    }
    route("DELETE", "documents/") { req ->
        val parts = req.rest.trim('/').split('/')
        val removed = if (parts.size == 3) franchiseAndLabTests.documents[parts[0]]?.removeIf { it.uuid == parts[2] } == true
            else franchiseAndLabTests.documents.remove(parts[0]) != null
        if (removed) StandInBackend.Response(204, null) else error(404, "No document ${req.rest}", "not_found")
    }
    route("GET", "expenses-limits/") {
        val thresholds = franchiseAndLabTests.thresholds
        ok(buildJsonObject {
            if (thresholds == null) put("dynamic_franchise", JsonNull)
            else put("dynamic_franchise", buildJsonObject {
                put("expenses_amount", franchiseAndLabTests.expenses)
                put("thresholds", scale(thresholds))
            })
        })
    }
    route("GET", "clinic-franchise/") { req ->
        val clinic = req.query("clinic")
        val thresholds = franchiseAndLabTests.thresholds.orEmpty()
        ok(listOfOne(clinic in franchiseAndLabTests.clinics || clinics.any { it.uuid == clinic }) {
            val reached = thresholds.lastOrNull { franchiseAndLabTests.expenses >= it.first }
            put("franchise_value", reached?.second ?: 0)
            put("expenses_amount", franchiseAndLabTests.expenses)
            put("is_upsell", clinic in franchiseAndLabTests.upsellClinics)
            put("thresholds", scale(thresholds))
        })
    }
}

fun StandInBackend.submitLabTestApplication(body: JsonObject): StandInBackend.Response {
    fun text(name: String) = (body[name] as? JsonPrimitive)?.contentOrNull?.trim()
    val description = text("description").orEmpty()
    val address = text("address").orEmpty()
    if (description.isEmpty() || description.length > 300) return error(400, "Describe the case in up to 300 characters", "invalid")
    if (address.isEmpty() || address.length > 100) return error(400, "Enter the address in up to 100 characters", "invalid")
    val intervals = (body["preferred_datetimes"] as? JsonArray).orEmpty().map {
        val interval = it as? JsonObject
        val start = runCatching { OffsetDateTime.parse((interval?.get("start_at") as JsonPrimitive).content).toInstant() }.getOrNull()
        val end = runCatching { OffsetDateTime.parse((interval?.get("end_at") as JsonPrimitive).content).toInstant() }.getOrNull()
        if (start == null || end == null || !start.isBefore(end)) return error(400, "Each interval must end after it starts", "invalid")
        if (end.isBefore(Instant.now())) return error(400, "The interval has passed", "invalid")
        start to end
    }
    if (intervals.isEmpty()) return error(400, "Choose at least one time", "invalid")
    val files = text("document_uuid")?.let { franchiseAndLabTests.documents[it] ?: return error(400, "No document $it", "invalid") }.orEmpty()
    val application = FranchiseAndLabTestState.Application(description, address, intervals, text("comment")?.ifEmpty { null }, files.map { it.fileName })
    franchiseAndLabTests.applications += application
    return StandInBackend.Response(201, buildJsonObject { put("data", buildJsonObject { put("appeal_uuid", application.appealUuid) }) })
}

private fun listOfOne(nonEmpty: Boolean, item: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit) =
    JsonArray(if (nonEmpty) listOf(buildJsonObject(item)) else emptyList())
