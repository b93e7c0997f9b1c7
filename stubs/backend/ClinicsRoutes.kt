/*
 * Part of the stand-in backend (see StandInBackend.kt): the clinics, written from the app's own
 * remote API class (ClinicsRemoteApiImpl) and network models (ClinicNetwork, ClinicNetworkLight,
 * ClinicsClustersNetwork). Its state is StandInBackend.clinics (in memory); each answer is computed
 * from the request and that state. Both of the app's clinics links (ResourcesUrlProvider) are the
 * bootloader's clinics_url.
 *
 * Endpoints (paths relative to the base URL; all need the bearer access token):
 *  GET clinics/          the clinics that pass the filters (title, service__in (a specialty's title or
 *                        uuid) or mis_integration_service__in, has_mis_integration, excluded_rating_cluster__in,
 *                        clinic_type_slug__in; an empty one is ignored); nearest first when lat and lon are
 *                        given; per_page a page, "meta" {"per_page", "total", "next_url"} (next_url carries
 *                        the query and page)
 *  GET clinics/?in_bbox= ClinicsClustersNetwork for the box "minLat,minLng,maxLat,maxLng" and zoom: the
 *                        filtered clinics inside it, those sharing a grid cell of 360/2^zoom degrees
 *                        grouped into one cluster (count, mean point, bbox)
 *  GET clinics/<uuid>/   ClinicNetwork of one clinic; an unknown uuid gets 404
 * For a patient with a program each clinic carries a franchise badge: the franchise of the tier
 * (FranchiseAndLabTestRoutes' scale) reached.
 */
package backend

import java.net.URLEncoder
import java.util.UUID
import java.util.WeakHashMap
import kotlin.math.floor
import kotlin.math.pow
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** A clinic of the stand-in; [hours] maps "mon".."sun" to (open, close), a missing day is closed. */
class StandInClinic(
    val title: String,
    val lat: Double,
    val lng: Double,
    val address: String = "",
    val typeSlug: String = "policlinic",
    val services: List<String> = emptyList(),
    val misServiceUuids: List<String>? = null,
    val ratingCluster: String? = null,
    val phone: String? = null,
    val hours: Map<String, Pair<String, String>> = WEEKDAYS.associateWith { "08:00" to "21:00" },
) {
    val uuid: String = UUID.randomUUID().toString()
    val hasMisIntegration get() = misServiceUuids != null

    companion object {
        val WEEKDAYS = listOf("mon", "tue", "wed", "thu", "fri")
    }
}

private val clinicStates = WeakHashMap<StandInBackend, MutableList<StandInClinic>>()

/** The clinics of the network; tests may change them before a request. */
val StandInBackend.clinics: MutableList<StandInClinic>
    get() = synchronized(clinicStates) {
        clinicStates.getOrPut(this) {
            mutableListOf(
                StandInClinic("Clinic on Tverskaya", 55.7649, 37.6056, "Moscow, Tverskaya 10", services = listOf("Therapist", "Cardiologist")),
                StandInClinic("Dental clinic Arbat", 55.7520, 37.5930, "Moscow, Arbat 5", "stomatology", listOf("Dentist")),
                StandInClinic("Clinic Nevsky", 59.9343, 30.3351, "Saint Petersburg, Nevsky 20", services = listOf("Therapist")),
            )
        }
    }

fun StandInBackend.installClinicsRoutes() {
    route("GET", "clinics/") { req ->
        val uuid = req.rest.trim('/')
        when {
            uuid.isNotEmpty() -> clinics.firstOrNull { it.uuid == uuid }?.let { ok(clinicJson(it)) }
                ?: error(404, "No clinic $uuid", "not_found")
            req.query("in_bbox") != null -> clusters(req)
            else -> clinicsPage(req)
        }
    }
}

private fun StandInBackend.filtered(req: StandInBackend.Request): List<StandInClinic> {
    fun list(name: String) = req.query(name)?.split(',')?.filter { it.isNotBlank() }?.ifEmpty { null }
    val title = req.query("title")?.lowercase()
    val services = list("service__in")
    val misServices = list("mis_integration_service__in")
    val excluded = list("excluded_rating_cluster__in").orEmpty()
    val types = list("clinic_type_slug__in")
    val mis = req.query("has_mis_integration")?.toBooleanStrictOrNull()
    return clinics.filter { c ->
        (title == null || title in c.title.lowercase()) &&
            (mis == null || c.hasMisIntegration == mis) &&
            (types == null || c.typeSlug in types) &&
            c.ratingCluster !in excluded &&
            (services == null || services.any { it in c.services || it in c.services.map(::specialtyUuid) || it == c.uuid }) &&
            (misServices == null || misServices.any { it in c.misServiceUuids.orEmpty() })
    }
}

/** The uuid under which specialities/ (DoctorsRoutes) lists the specialty titled [title]. */
private fun specialtyUuid(title: String) = UUID.nameUUIDFromBytes(title.toByteArray()).toString()

private fun StandInBackend.clinicsPage(req: StandInBackend.Request): StandInBackend.Response {
    val lat = req.query("lat")?.toDoubleOrNull()
    val lng = req.query("lon")?.toDoubleOrNull()
    val all = filtered(req).let { list ->
        if (lat == null || lng == null) list
        else list.sortedBy { (it.lat - lat).pow(2) + (it.lng - lng).pow(2) }
    }
    val perPage = req.query("per_page")?.toIntOrNull()?.takeIf { it > 0 } ?: 20
    val page = req.query("page")?.toIntOrNull()?.takeIf { it > 0 } ?: 1
    val items = all.drop((page - 1) * perPage).take(perPage)
    val query = QUERY_KEYS.mapNotNull { key -> req.query(key)?.let { "$key=" + URLEncoder.encode(it, "UTF-8") } }
    val next = if (page * perPage < all.size) link("clinics/?" + (query + "page=${page + 1}").joinToString("&")) else null
    return StandInBackend.Response(200, buildJsonObject {
        put("data", JsonArray(items.map { lightJson(it) }))
        putJsonObject("meta") {
            put("per_page", perPage)
            put("total", all.size)
            put("next_url", next)
            put("prev_url", if (page > 1) link("clinics/?" + (query + "page=${page - 1}").joinToString("&")) else null)
        }
    })
}

private val QUERY_KEYS = listOf(
    "patient_uuid", "title", "service__in", "mis_integration_service__in", "for_service", "has_mis_integration",
    "excluded_rating_cluster__in", "clinic_type_slug__in", "per_page", "lon", "lat",
)

private fun StandInBackend.clusters(req: StandInBackend.Request): StandInBackend.Response {
    val box = req.query("in_bbox")!!.split(',').mapNotNull { it.toDoubleOrNull() }
    if (box.size != 4) return error(400, "in_bbox must be minLat,minLng,maxLat,maxLng", "invalid")
    val zoom = req.query("zoom")?.toIntOrNull() ?: 14
    val cell = 360.0 / 2.0.pow(zoom)
    val inside = filtered(req).filter { it.lat in box[0]..box[2] && it.lng in box[1]..box[3] }
    val cells = inside.groupBy { floor(it.lat / cell) to floor(it.lng / cell) }.values
    return ok(buildJsonObject {
        putJsonArray("clusters") {
            cells.filter { it.size > 1 }.forEach { group ->
                add(buildJsonObject {
                    put("count", group.size)
                    put("point", point(group.sumOf { it.lng } / group.size, group.sumOf { it.lat } / group.size))
                    putJsonArray("bbox") {
                        add(JsonPrimitive(group.minOf { it.lat }))
                        add(JsonPrimitive(group.minOf { it.lng }))
                        add(JsonPrimitive(group.maxOf { it.lat }))
                        add(JsonPrimitive(group.maxOf { it.lng }))
                    }
                })
            }
        }
        put("clinics", JsonArray(cells.filter { it.size == 1 }.map { lightJson(it.single()) }))
    })
}

private fun point(lng: Double, lat: Double) = buildJsonObject {
    putJsonArray("coordinates") {
        add(JsonPrimitive(lng))
        add(JsonPrimitive(lat))
    }
}

private fun StandInBackend.lightJson(c: StandInClinic) = buildJsonObject {
    put("uuid", c.uuid)
    put("url", link("clinics/${c.uuid}/"))
    put("title", c.title)
    put("point", point(c.lng, c.lat))
    putJsonArray("service_types") {
        add(buildJsonObject {
            put("title", c.typeSlug)
            put("slug", if (c.typeSlug == "stomatology") "stomatology" else "app")
        })
    }
    put("has_mis_integration", c.hasMisIntegration)
    c.misServiceUuids?.let { putJsonArray("mis_integration_service_uuids") { it.forEach { u -> add(JsonPrimitive(u)) } } }
    put("rating_cluster_code", c.ratingCluster)
    put("franchise_badges", franchiseBadges(c))
}

/**
 * The clinic's franchise badge (FranchiseBadgeNetwork): the tier of FranchiseAndLabTestRoutes' scale the patient's expenses
 * reached; none without a program (StandInBackend.User.activeSlot) or a scale.
 */
private fun StandInBackend.franchiseBadges(c: StandInClinic) = JsonArray(listOfNotNull(franchiseAndLabTests.thresholds?.takeIf { user.activeSlot != null }?.let { scale ->
    val value = scale.lastOrNull { franchiseAndLabTests.expenses >= it.first }?.second ?: 0
    buildJsonObject {
        put("service_type_slug", if (c.typeSlug == "stomatology") "stomatology" else "app")
        put("title", "Franchise $value%")
        put("expenses_level", value)
        put("franchise_type", "dynamic_franchise")
    }
}))

private fun StandInBackend.clinicJson(c: StandInClinic): JsonObject = buildJsonObject {
    put("uuid", c.uuid)
    put("title", c.title)
    put("real_address", c.address)
    putJsonArray("services") { c.services.forEach { add(buildJsonObject { put("title", it) }) } }
    putJsonObject("working_hours") {
        c.hours.forEach { (day, h) -> putJsonObject(day) { put("open1", h.first); put("close1", h.second) } }
    }
    put("has_mis_integration", c.hasMisIntegration)
    c.misServiceUuids?.let { putJsonArray("mis_integration_service_uuids") { it.forEach { u -> add(JsonPrimitive(u)) } } }
    putJsonObject("appointment_methods") {
        putJsonObject("via_chat") { put("is_enabled", true) }
        putJsonObject("by_phone") { put("is_enabled", c.phone != null); put("phone_number", c.phone) }
    }
    put("is_appointment_available", c.hasMisIntegration)
    put("rating_cluster_code", c.ratingCluster)
    put("franchise_badges", franchiseBadges(c))
}
