/*
 * Part of the stand-in backend (see StandInBackend.kt): the visits of the medical card, written
 * from the app's visits remote API (VisitsRemoteApiImpl, VisitsUrlProviderImpl) and its network
 * models (VisitInHistoryNetwork, VisitInHistoryDetailsNetwork, VisitsHistoryMetaNetwork,
 * PurchaseWithNewCardData, NorveTroResponseDataNetwork). The user's visits are kept in memory
 * (StandInBackend.visits, three to start with: one upcoming, one waiting for payment, one
 * finished); every answer is computed from them and the request.
 *
 * Endpoints (all need the bearer access token):
 *  GET  med-card/                 the history: every visit not cancelled, newest first, as
 *                                 VisitInHistoryNetwork ("type": "visit" for upcoming ones,
 *                                 "actual_visit" for the others); meta.debt_amount is the unpaid sum.
 *  GET  payments/?status=<s>      the past visits (ActualVisitNetwork), only those with status <s>
 *                                 when given; meta.debt_amount as above.
 *  GET  visits/?per_page=<n>      the upcoming visits (UpcomingVisitNetwork), soonest first.
 *  GET  visits/<uuid>/            one visit's details (VisitInHistoryDetailsNetwork); 404 if unknown.
 *  PUT  visits/<uuid>/cancel/     cancels an upcoming visit: it leaves every list; 409 for a past or
 *                                 already cancelled visit.
 *  POST visits/                   NorveTroByPhoneRequestNetwork: records a visit the patient booked
 *                                 by phone -> NorveTroResponseDataNetwork.
 *  POST patients/<p>/visits/autocreate/  NorveTroRequestNetwork: a visit request; it becomes an
 *                                 upcoming visit of the asked service at the preferred clinic (by
 *                                 uuid among StandInBackend.clinics), at the start of the first
 *                                 interval that preferred_datetime_comment names ("d MMMM, HH:mm–HH:mm",
 *                                 as the intervals screen writes it) or else the next full hour; the
 *                                 visit keeps that comment and the appeal text
 *                                 -> NorveTroResponseDataNetwork.
 *  POST patients/<p>/bills/pay/   BillPaymentWithTiedCardRequest: pays every visit waiting for
 *                                 payment with the tied card. This is billing, which is not rebuilt:
 *                                 the charge goes to StandInBackend.billing, which declines it (402)
 *                                 unless a test replaced it; a paid visit becomes finished.
 *  POST patients/<p>/bills/pay-with-new-card/  a payment page for the debt -> {"payment_url"};
 *                                 the payment itself never completes here.
 * The patient's has_debt (in bootloader/ and users/me/) is true while a visit waits for payment.
 */
package backend

import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.MonthDay
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** A visit of the user's patient. [status] is null for an upcoming visit. */
class StandInVisit(
    val uuid: String,
    val at: Instant,
    val serviceTitle: String,
    val clinicTitle: String,
    val doctorName: String?,
    var status: String?,
    val totalPrice: Float = 0f,
    var patientPaid: Float = 0f,
    val companyPaid: Float = 0f,
    var cancelled: Boolean = false,
    /** What the request asked for: the preferred time as the patient gave it, and the appeal text. */
    val preferredTime: String? = null,
    val appealNotice: String? = null,
) {
    val clinicUuid: String = UUID.nameUUIDFromBytes(clinicTitle.toByteArray()).toString()
    val serviceUuid: String = UUID.nameUUIDFromBytes(serviceTitle.toByteArray()).toString()
    val expected: Float get() = totalPrice - companyPaid - patientPaid
}

private class VisitsState {
    val visits = mutableListOf<StandInVisit>()
    var billing: (cardUuid: String, amount: Float) -> Boolean = { _, _ -> false }
}

private val visitsStates = java.util.WeakHashMap<StandInBackend, VisitsState>()

private val StandInBackend.visitsState: VisitsState get() = synchronized(visitsStates) { visitsStates.getOrPut(this) { VisitsState() } }

/** The user's visits; tests may add, change or remove some before a request. */
val StandInBackend.visits: MutableList<StandInVisit> get() = visitsState.visits

/** Charges a card: answers whether the payment went through. Declines every charge by default. */
var StandInBackend.billing: (cardUuid: String, amount: Float) -> Boolean
    get() = visitsState.billing
    set(value) { visitsState.billing = value }

fun StandInBackend.installVisitsRoutes() {
    if (visits.isEmpty()) {
        val now = Instant.now().truncatedTo(ChronoUnit.HOURS)
        visits += StandInVisit(UUID.randomUUID().toString(), now.plus(3, ChronoUnit.DAYS), "Therapist consultation", "Clinic on Lenina", "Ivanov Ivan Ivanovich", null)
        visits += StandInVisit(UUID.randomUUID().toString(), now.minus(5, ChronoUnit.DAYS), "Blood test", "Clinic on Mira", null, "waiting_for_payment", totalPrice = 1500f)
        visits += StandInVisit(UUID.randomUUID().toString(), now.minus(30, ChronoUnit.DAYS), "Dentist consultation", "Clinic on Lenina", "Petrova Anna", "finished", totalPrice = 2000f, companyPaid = 2000f)
    }
    route("GET", "med-card/") { page(visits.filter { !it.cancelled }.sortedByDescending { it.at }) { historyJson(it) } }
    route("GET", "payments/") { req ->
        val status = req.query("status")
        page(visits.filter { !it.cancelled && it.status != null && (status == null || it.status == status) }.sortedByDescending { it.at }) { actualJson(it, false) }
    }
    route("GET", "visits/") { req ->
        val rest = req.rest.trim('/')
        when {
            rest.isEmpty() -> page(
                visits.filter { !it.cancelled && it.status == null }.sortedBy { it.at }.take(req.query("per_page")?.toIntOrNull() ?: 20)
            ) { upcomingJson(it, false) }
            else -> visits.find { it.uuid == rest }?.let { ok(detailsJson(it)) } ?: error(404, "No visit $rest")
        }
    }
    route("PUT", "visits/") { req ->
        val uuid = req.rest.removeSuffix("/").removeSuffix("cancel").trim('/')
        val visit = visits.find { it.uuid == uuid } ?: return@route error(404, "No visit $uuid")
        if (!req.rest.endsWith("cancel/")) return@route error(404, "No endpoint PUT /${req.path}")
        if (visit.cancelled || visit.status != null) return@route error(409, "Only an upcoming visit can be cancelled", "visit_not_cancellable")
        visit.cancelled = true
        ok(detailsJson(visit))
    }
    route("POST", "visits/") { req ->
        val body = req.json() ?: return@route error(400, "Body must be a NorveTroByPhoneRequestNetwork")
        val at = body.string("appointment_at")?.let { runCatching { Instant.parse(it) }.getOrNull() }
            ?: return@route error(400, "appointment_at must be an ISO-8601 instant", "invalid")
        addVisit(at, body.string("service") ?: "Consultation", body.string("clinic") ?: "Clinic")
    }
    route("POST", "patients/${user.patientUuid}/") { req ->
        when (req.rest) {
            "visits/autocreate/" -> {
                val body = req.json() ?: return@route error(400, "Body must be a NorveTroRequestNetwork")
                val service = body.string("service") ?: return@route error(400, "service is required", "invalid")
                val comment = body.string("preferred_datetime_comment").orEmpty()
                val at = firstIntervalStart(comment) ?: Instant.now().truncatedTo(ChronoUnit.HOURS).plus(1, ChronoUnit.HOURS)
                addVisit(at, service, clinicTitle(body.string("preferred_clinic")) ?: "Clinic", comment, body.string("appeal_notice"))
            }
            "bills/pay/" -> {
                val card = req.json()?.string("card_uuid") ?: return@route error(400, "Body must be {\"card_uuid\": ...}", "invalid")
                val unpaid = visits.filter { !it.cancelled && it.status == "waiting_for_payment" }
                val amount = unpaid.sumOf { it.expected.toDouble() }.toFloat()
                if (amount <= 0f) return@route error(409, "Nothing to pay", "nothing_to_pay")
                if (!billing(card, amount)) return@route error(402, "The payment was declined", "payment_declined")
                unpaid.forEach { it.patientPaid += it.expected; it.status = "finished" }
                StandInBackend.Response(200, null)
            }
            "bills/pay-with-new-card/" -> {
                val amount = visits.filter { !it.cancelled && it.status == "waiting_for_payment" }.sumOf { it.expected.toDouble() }
                if (amount <= 0.0) return@route error(409, "Nothing to pay", "nothing_to_pay")
                ok(buildJsonObject { put("payment_url", link("payments/page/${UUID.randomUUID()}/")) })
            }
            else -> error(404, "No endpoint POST /${req.path}")
        }
    }
}

private fun StandInBackend.addVisit(at: Instant, service: String, clinic: String, preferredTime: String? = null, appealNotice: String? = null): StandInBackend.Response {
    val visit = StandInVisit(UUID.randomUUID().toString(), at, service, clinic, null, null, preferredTime = preferredTime, appealNotice = appealNotice)
    visits += visit
    return ok(buildJsonObject {
        put("visit_uuid", visit.uuid)
        put("appeal_uuid", UUID.nameUUIDFromBytes(visit.uuid.toByteArray()).toString())
    })
}

/** The title of the clinic [uuid] names among StandInBackend.clinics, or [uuid] itself for another. */
internal fun StandInBackend.clinicTitle(uuid: String?): String? = uuid?.let { clinics.find { c -> c.uuid == it }?.title ?: it }

/** The start of the first interval of an intervals comment ("d MMMM, HH:mm–HH:mm, ..."), this year or next; null for free text. */
private fun firstIntervalStart(comment: String): Instant? {
    val match = Regex("""^(\d{1,2} [^,]+), (\d\d:\d\d)–""").find(comment) ?: return null
    val day = runCatching { MonthDay.parse(match.groupValues[1], DateTimeFormatter.ofPattern("d MMMM")) }.getOrNull() ?: return null
    val today = LocalDate.now()
    val date = day.atYear(today.year).let { if (it.isBefore(today)) day.atYear(today.year + 1) else it }
    return date.atTime(LocalTime.parse(match.groupValues[2])).atZone(ZoneId.systemDefault()).toInstant()
}

private fun JsonObject.string(key: String): String? = (get(key) as? kotlinx.serialization.json.JsonPrimitive)?.contentOrNull

private fun StandInBackend.page(items: List<StandInVisit>, json: (StandInVisit) -> JsonElement) = StandInBackend.Response(200, buildJsonObject {
    put("data", JsonArray(items.map(json)))
    putJsonObject("meta") {
        put("next_url", JsonNull)
        put("prev_url", JsonNull)
        put("per_page", items.size)
        put("total", items.size)
        put("debt_amount", visits.filter { !it.cancelled && it.status == "waiting_for_payment" }.sumOf { it.expected.toDouble() })
    }
})

private fun StandInBackend.historyJson(v: StandInVisit) = if (v.status == null) upcomingJson(v, true) else actualJson(v, true)

private fun StandInBackend.clinicJson(v: StandInVisit, full: Boolean) = buildJsonObject {
    put("uuid", v.clinicUuid)
    put("title", v.clinicTitle)
    put("photo", JsonNull)
    if (full) {
        put("point", JsonNull)
        put("address", "${v.clinicTitle}, 1")
        put("metro_stations", JsonNull)
    }
}

private fun StandInBackend.common(v: StandInVisit) = buildJsonObject {
    put("uuid", v.uuid)
    put("doctor_name", v.doctorName)
    put("doctor", JsonNull)
    put("is_online", false)
    put("legal", JsonNull)
    putJsonArray("documents") {}
}

private fun StandInBackend.upcomingJson(v: StandInVisit, typed: Boolean) = JsonObject(buildJsonObject {
    if (typed) put("type", "visit")
    put("real_datetime", v.at.toString())
    putJsonObject("service") { put("uuid", v.serviceUuid); put("title", v.serviceTitle) }
    put("franchise_badges", JsonNull)
    put("clinic", clinicJson(v, true))
    put("mis_slot_price", JsonNull)
    put("medical_card_url", link("visits/${v.uuid}/"))
    put("has_sent_gp", JsonNull)
} + common(v))

private fun StandInBackend.paymentJson(v: StandInVisit) = buildJsonObject {
    put("expected_from_patient", v.expected)
    put("patient_paid", v.patientPaid)
    put("company_paid", v.companyPaid)
    put("total_price", v.totalPrice)
}

private fun StandInBackend.actualJson(v: StandInVisit, typed: Boolean) = JsonObject(buildJsonObject {
    if (typed) put("type", "actual_visit")
    put("appointment_at", v.at.toString())
    put("is_payment_locked", false)
    put("is_frozen", false)
    put("status", v.status)
    put("clinic", clinicJson(v, false))
    put("payment_info", paymentJson(v))
    put("medical_card_url", link("visits/${v.uuid}/"))
} + common(v))

private fun StandInBackend.detailsJson(v: StandInVisit): JsonElement {
    val patient = buildJsonObject {
        put("id", user.patientId.toString())
        put("full_name", user.fullName)
        put("relation_type", JsonNull)
    }
    val specific = if (v.status == null) buildJsonObject {
        put("type", "visit")
        put("cancellation_url", link("visits/${v.uuid}/cancel/"))
        put("real_datetime", v.at.toString())
        putJsonObject("service") { put("uuid", v.serviceUuid); put("title", v.serviceTitle) }
        put("franchise_badges", JsonNull)
        put("clinic", clinicJson(v, true))
        put("mis_slot_price", JsonNull)
        put("guarant_letter", JsonNull)
    } else buildJsonObject {
        put("type", "actual_visit")
        put("title", v.serviceTitle)
        put("appointment_at", v.at.toString())
        put("is_payment_locked", false)
        put("is_frozen", false)
        put("status", v.status)
        put("clinic", clinicJson(v, false))
        put("payment_info", paymentJson(v))
        putJsonArray("sections") {
            add(buildJsonObject {
                put("title", v.serviceTitle)
                put("service_type_slug", JsonNull)
                put("franchise", JsonNull)
                put("patient_paid", v.patientPaid)
                put("expected_from_patient", v.expected)
                put("company_paid", v.companyPaid)
                putJsonArray("records") {
                    add(buildJsonObject {
                        put("title", v.serviceTitle)
                        put("is_payment_locked", false)
                        put("is_frozen", false)
                        put("company_paid", v.companyPaid)
                        put("expected_from_patient", v.expected)
                        put("patient_paid", v.patientPaid)
                        put("total_price", v.totalPrice)
                    })
                }
            })
        }
    }
    return JsonObject(buildJsonObject {
        put("url", link("visits/${v.uuid}/"))
        put("patient", patient)
    } + common(v) + specific)
}
