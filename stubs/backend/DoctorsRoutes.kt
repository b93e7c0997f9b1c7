/*
 * Part of the stand-in backend (see StandInBackend.kt): doctors and their slots, written from the
 * app's slots and doctor remote APIs (SlotsRemoteApiImpl, DoctorRemoteApiImpl) and their network
 * models (ScheduleSlotsRequestNetwork, SlotNetwork, BookingSlotRequestNetwork,
 * BookingSlotResponseDataNetwork, GalsaVio, DoctorReviewNetwork). The doctors (three to start
 * with, each with a service, reviews and a career) and their slots (two a day for the next week)
 * are kept in memory; every answer is computed from them and the request.
 *
 * Endpoints (all need the bearer access token):
 *  GET  slots/                    with a ScheduleSlotsRequestNetwork body: the free slots from
 *                                 start_at for `period` days, of the asked services (all when the
 *                                 list is empty), soonest first, as SlotNetwork.
 *  GET|POST slots/<uuid>/book/    BookingSlotRequestNetwork (the app sends it as a GET): books the slot for the patient; it is
 *                                 gone from every later slots/ answer and becomes an upcoming visit
 *                                 (VisitsRoutes' visits) at the slot's time, at the clinic sent as
 *                                 preferred_clinic (an online slot: "Online"), with the appeal text
 *                                 -> {"visit_uuid", "code": "slot_booked"}.
 *                                 404 for an unknown slot, 409 for a slot already taken, 420 when
 *                                 the patient already holds SLOT_LIMIT booked slots.
 *  GET  specialities/ | telemed/  ?patient_uuid&search&uuid&per_page&page: a page of the
 *                                 specialties by title (telemed/: the online ones only), with
 *                                 meta.next_url while more remain.
 *  GET  doctors/<uuid>/           the doctor's profile (GalsaVio, not wrapped in "data").
 *  GET  doctors/<uuid>/reviews/?page=<n>  one page of REVIEWS_PAGE reviews, newest first, with
 *                                 meta.next_url while more remain.
 */
package backend

import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class StandInReview(val patientName: String, val date: String, val rating: Int, val text: String)

class StandInDoctor(
    val name: String,
    val serviceTitle: String,
    val experience: String,
    val about: String?,
    val reviews: MutableList<StandInReview> = mutableListOf(),
    val career: List<Pair<String, String>> = emptyList(),
) {
    val uuid: String = UUID.nameUUIDFromBytes(name.toByteArray()).toString()
    val serviceUuid: String = UUID.nameUUIDFromBytes(serviceTitle.toByteArray()).toString()
}

/** A slot of a doctor; [bookedBy] is the patient who took it. */
class StandInSlot(val doctor: StandInDoctor, val at: Instant, val price: Float, var bookedBy: String? = null) {
    val uuid: String = UUID.randomUUID().toString()
}

private class DoctorsState {
    val doctors = mutableListOf<StandInDoctor>()
    val slots = mutableListOf<StandInSlot>()
}

private val doctorsStates = java.util.WeakHashMap<StandInBackend, DoctorsState>()

private val StandInBackend.doctorsState: DoctorsState get() = synchronized(doctorsStates) { doctorsStates.getOrPut(this) { DoctorsState() } }

val StandInBackend.doctors: MutableList<StandInDoctor> get() = doctorsState.doctors

val StandInBackend.slots: MutableList<StandInSlot> get() = doctorsState.slots

private const val SLOT_LIMIT = 2
private const val REVIEWS_PAGE = 5

fun StandInBackend.installDoctorsRoutes() {
    if (doctors.isEmpty()) {
        doctors += StandInDoctor(
            "Ivanov Ivan Ivanovich", "Therapist online consultation", "12 years", "Treats adults.",
            (1..7).map { StandInReview("Patient $it", "2026-0${1 + it % 9}-1$it", 3 + it % 3, "Review $it") }.toMutableList(),
            listOf("2014 - 2020" to "City hospital", "2020 - now" to "Clinic on Lenina"),
        )
        doctors += StandInDoctor("Petrova Anna", "Therapist online consultation", "5 years", null)
        doctors += StandInDoctor("Sidorov Petr", "Pediatrician online consultation", "20 years", "Children's doctor.")
        val day = Instant.now().truncatedTo(ChronoUnit.DAYS)
        for (d in 1..7) for (doctor in doctors) for (hour in listOf(10L, 14L)) {
            slots += StandInSlot(doctor, day.plus(d.toLong(), ChronoUnit.DAYS).plus(hour, ChronoUnit.HOURS), 1500f)
        }
    }
    route("GET", "slots/") { req ->
        if (req.rest.endsWith("book/")) return@route bookSlot(req)
        val body = req.json() ?: return@route error(400, "Body must be a ScheduleSlotsRequestNetwork")
        val start = body.text("start_at")?.let { runCatching { java.time.OffsetDateTime.parse(it).toInstant() }.getOrNull() }
            ?: return@route error(400, "start_at must be an ISO-8601 instant", "invalid")
        val end = start.plus((body.text("period")?.toLongOrNull() ?: 1L), ChronoUnit.DAYS)
        val services = (body["services"] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.orEmpty()
        ok(JsonArray(slots.filter { it.bookedBy == null && !it.at.isBefore(start) && it.at.isBefore(end) }
            .filter { services.isEmpty() || it.doctor.serviceUuid in services }
            .sortedBy { it.at }
            .map { slotJson(it) }))
    }
    route("POST", "slots/") { req -> bookSlot(req) }
    route("GET", "specialities/") { req -> programServices(req, telemedOnly = false) }
    route("GET", "telemed/") { req -> programServices(req, telemedOnly = true) }
    route("GET", "doctors/") { req ->
        val parts = req.rest.trim('/').split('/')
        val doctor = doctors.find { it.uuid == parts[0] } ?: return@route error(404, "No doctor ${parts[0]}")
        when (parts.getOrNull(1)) {
            null -> StandInBackend.Response(200, doctorJson(doctor))
            "reviews" -> {
                val page = req.query("page")?.toIntOrNull() ?: 1
                val reviews = doctor.reviews.sortedByDescending { it.date }
                val next = if (page * REVIEWS_PAGE < reviews.size) link("doctors/${doctor.uuid}/reviews/?page=${page + 1}") else null
                StandInBackend.Response(200, buildJsonObject {
                    put("data", JsonArray(reviews.drop((page - 1) * REVIEWS_PAGE).take(REVIEWS_PAGE).map {
                        buildJsonObject {
                            put("patient_name", it.patientName)
                            put("date", it.date)
                            put("rating", it.rating)
                            put("review", it.text)
                        }
                    }))
                    putJsonObject("meta") {
                        put("next_url", next)
                        put("prev_url", if (page > 1) link("doctors/${doctor.uuid}/reviews/?page=${page - 1}") else null)
                    }
                })
            }
            else -> error(404, "No endpoint GET /${req.path}")
        }
    }
}

/** Specialties seen in a clinic only, beside the doctors' (online) services. */
private val CLINIC_SPECIALTIES = listOf("Dentist", "Ophthalmologist", "Surgeon")

/**
 * One page of the specialties (program services) by title, of the doctors' online services and
 * CLINIC_SPECIALTIES, or of the online ones alone for telemed/; `search` keeps the titles that
 * hold it, `uuid` the one specialty.
 */
private fun StandInBackend.programServices(req: StandInBackend.Request, telemedOnly: Boolean): StandInBackend.Response {
    val search = req.query("search")?.let { java.net.URLDecoder.decode(it, "UTF-8") }
    val uuid = req.query("uuid")
    val perPage = req.query("per_page")?.toIntOrNull() ?: 20
    val page = req.query("page")?.toIntOrNull() ?: 1
    val online = doctors.map { Triple(it.serviceUuid, it.serviceTitle, "telemed") }.distinct()
    val clinic = CLINIC_SPECIALTIES.map { Triple(UUID.nameUUIDFromBytes(it.toByteArray()).toString(), it, "clinic") }
    val found = (online + if (telemedOnly) emptyList() else clinic)
        .filter { search == null || it.second.contains(search, ignoreCase = true) }
        .filter { uuid == null || it.first == uuid }
        .sortedBy { it.second }
    val query = listOfNotNull(req.query("patient_uuid")?.let { "patient_uuid=$it" }, req.query("search")?.let { "search=$it" }, "per_page=$perPage")
    fun pageLink(n: Int) = link((if (telemedOnly) "telemed/" else "specialities/") + "?" + (query + "page=$n").joinToString("&"))
    return StandInBackend.Response(200, buildJsonObject {
        put("data", JsonArray(found.drop((page - 1) * perPage).take(perPage).mapIndexed { i, (id, title, type) ->
            buildJsonObject {
                put("uuid", id)
                put("title", title)
                put("sort_order", (page - 1) * perPage + i)
                put("supported_appointment_types", JsonArray(listOf(JsonPrimitive(type))))
            }
        }))
        putJsonObject("meta") {
            put("next_url", if (page * perPage < found.size) pageLink(page + 1) else null)
            put("prev_url", if (page > 1) pageLink(page - 1) else null)
            put("per_page", perPage)
            put("total", found.size)
        }
    })
}

private fun JsonObject.text(key: String): String? = (get(key) as? JsonPrimitive)?.contentOrNull

private fun StandInBackend.slotJson(slot: StandInSlot) = buildJsonObject {
    put("booking_url", link("slots/${slot.uuid}/book/"))
    put("uuid", slot.uuid)
    put("start_at", slot.at.toString())
    put("service", slot.doctor.serviceTitle)
    putJsonObject("full_doctor") {
        put("uuid", slot.doctor.uuid)
        put("full_name", slot.doctor.name)
        put("rating_formatted", slot.doctor.rating())
        put("reviews_count_formatted", slot.doctor.reviews.size.takeIf { it > 0 }?.let { "$it reviews" })
        put("work_experience_formatted", slot.doctor.experience)
        put("profile_url", link("doctors/${slot.doctor.uuid}/"))
        put("photo", JsonNull)
    }
    putJsonObject("price") {
        put("visit_price", slot.price)
        put("cancellation", JsonNull)
        put("surcharge", JsonNull)
    }
}

private fun StandInDoctor.rating(): String? =
    reviews.takeIf { it.isNotEmpty() }?.let { "%.1f".format(java.util.Locale.ROOT, it.sumOf { r -> r.rating } / it.size.toDouble()) }

private fun StandInBackend.doctorJson(doctor: StandInDoctor) = buildJsonObject {
    put("photo", JsonNull)
    put("name", doctor.name)
    putJsonArray("services") { add(buildJsonObject { put("title", doctor.serviceTitle) }) }
    put("work_experience_formatted", doctor.experience)
    put("rating_formatted", doctor.rating())
    put("about", doctor.about)
    putJsonArray("specialization") { add(buildJsonObject { put("title", doctor.serviceTitle.substringBefore(' ')); put("subtitle", JsonNull) }) }
    put("reviews_count", doctor.reviews.size)
    put("reviews_count_formatted", doctor.reviews.size.takeIf { it > 0 }?.let { "$it reviews" })
    put("reviews_url", if (doctor.reviews.isEmpty()) null else link("doctors/${doctor.uuid}/reviews/?page=1"))
    putJsonObject("qualification") {
        putJsonArray("events") {}
        putJsonArray("additional_texts") {}
    }
    putJsonArray("career") {
        doctor.career.forEach { (period, title) ->
            add(buildJsonObject { put("period", period); put("title", title); put("subtitle", JsonNull) })
        }
    }
}

private fun StandInBackend.bookSlot(req: StandInBackend.Request): StandInBackend.Response {
    val uuid = req.rest.removeSuffix("/").removeSuffix("book").trim('/')
    if (!req.rest.endsWith("book/")) return error(404, "No endpoint POST /${req.path}")
    val slot = slots.find { it.uuid == uuid } ?: return error(404, "No slot $uuid")
    val body = req.json()
    val patient = body?.text("patient_uuid") ?: return error(400, "patient_uuid is required", "invalid")
    if (slot.bookedBy != null) return error(409, "The slot is already taken", "slot_taken")
    if (slots.count { it.bookedBy == patient } >= SLOT_LIMIT) {
        return error(420, "No more than $SLOT_LIMIT online visits can be booked", "booking_limit")
    }
    slot.bookedBy = patient
    val visit = StandInVisit(
        UUID.randomUUID().toString(), slot.at, slot.doctor.serviceTitle, clinicTitle(body.text("preferred_clinic")) ?: "Online",
        slot.doctor.name, null, appealNotice = body.text("appeal_notice"),
    )
    visits += visit
    return ok(buildJsonObject {
        put("visit_uuid", visit.uuid)
        put("code", "slot_booked")
    })
}
