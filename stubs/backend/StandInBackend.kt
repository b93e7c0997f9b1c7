/*
 * A stand-in for the app's backend (the BFF), for tests and the start command. It is not the real
 * server: a small HTTP server on this machine at ApiConfig.LOCAL (http://localhost:8028/), written
 * from the app's own remote API classes and network models. It keeps its state in memory (issued
 * access and refresh tokens, one user with their own patient record, impressions) and computes
 * every answer from the request and that state. Bodies are wrapped as DataResponse ({"data": ...});
 * errors use the BaseErrorResponse shape ({"message", "errors": [{"code", "message", "field"}]}).
 *
 * Endpoints (paths relative to the base URL):
 *  GET   bootloader/              with "Authorization: Bearer <access>": BootloaderDataNetwork for
 *                                 the patient named by X-Patient (empty = the user's own; a child of
 *                                 the family, ProfileState.children, by uuid or id; another gets 403); without
 *                                 it: AnonymousBootloaderDataNetwork. Every link points back here.
 *  GET   users/me/                UserNetwork (bearer required)
 *  GET   impressions/             the impressions not yet answered (bearer required)
 *  PATCH impressions/<uuid>/status/  ImpressionStatusRequestNetwork -> the updated ImpressionNetwork
 *  POST  auth/token/refresh/      {"refresh": ...} -> TokenDataNetwork {"access", "refresh"}; an
 *                                 unknown refresh token gets 401 and the old pair is revoked on use.
 *  POST  push-token/              FirebaseToken {"token": ...}: stores the device's push token for
 *                                 the signed-in user (bearer required) -> {"token": ...}; pushTokens
 *                                 lists what was stored.
 *  POST  collector/               the analytics collector: a JSON array of events (no bearer);
 *                                 collectedEvents lists what was received.
 * A request with an unknown or expired access token on a bearer route gets 401.
 * The *Routes.kt files beside it add endpoints with route(method, pathPrefix) { request -> ... }.
 */
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

class StandInBackend(private val port: Int = 8028) {

    /** An incoming call; [path] is relative to the base URL, [rest] is the part after the route's prefix. */
    class Request(val method: String, val path: String, val rest: String, val body: String, private val exchange: HttpExchange, val bytes: ByteArray = body.toByteArray()) {
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
        fun bearer(): String? = header("Authorization")?.removePrefix("Bearer")?.trim()?.ifEmpty { null }
        fun json(): JsonObject? = runCatching { Json.parseToJsonElement(body).jsonObject }.getOrNull()
        /** The first value of query parameter [name] (decoded), or null. */
        fun query(name: String): String? = exchange.requestURI.query?.split('&')
            ?.map { it.substringBefore('=') to it.substringAfter('=', "") }?.firstOrNull { it.first == name }?.second
    }

    /** A JSON answer, or a file's [bytes] served as [contentType]. */
    class Response(val status: Int, val body: JsonElement?, val bytes: ByteArray? = null, val contentType: String? = null)

    /** The one user of this backend; tests may change the fields before a request. */
    class User {
        val uuid: String = UUID.randomUUID().toString()
        val patientUuid: String = UUID.randomUUID().toString()
        var patientId = 1L
        var firstName = "Anna"
        var middleName: String? = null
        var lastName = "Testova"
        var email: String? = "anna@example.com"
        var phone = "+79000000001"
        var birthDate = "1990-05-17"
        var gender = "F"
        var medDataConsent = true
        var passportNumber: String? = null
        /** The patient's active insurance program (ActiveSlotNetwork), or none. */
        var activeSlot: JsonObject? = null
        /** Whether the patient's policy lets them book a visit (without one they are offered a policy). */
        var appointmentIsAllowed = true
        val fullName get() = listOfNotNull(lastName, firstName, middleName).joinToString(" ")
    }

    class Impression(val uuid: String, val trigger: String?, var status: String = "new", var result: JsonObject? = null)

    private class Route(val method: String, val prefix: String, val auth: Boolean, val handler: (Request) -> Response)

    private val routes = mutableListOf<Route>()
    private var server: HttpServer? = null
    private val random = SecureRandom()
    private val accessTokens = mutableMapOf<String, Long>() // access token -> expiry (epoch millis)
    private val refreshTokens = mutableMapOf<String, String>() // refresh token -> its access token
    private val impressions = linkedMapOf<String, Impression>()

    val user = User()
    var accessTokenLifetimeMillis = 15 * 60_000L

    /** The access token issued last. */
    @Volatile var currentAccessToken: String? = null
        private set

    val baseUrl: String get() = "http://localhost:${server?.address?.port ?: port}/"

    init {
        addImpression("app_rater")
        route("GET", "bootloader/", auth = false) { bootloader(it) }
        route("GET", "users/me/") { ok(userJson()) }
        route("GET", "impressions/") { req ->
            if (req.rest.isNotEmpty()) notFound(req) else ok(JsonArray(pendingImpressions().map { impressionJson(it) }))
        }
        route("PATCH", "impressions/") { setImpressionStatus(it) }
        route("POST", REFRESH_PATH, auth = false) { refresh(it) }
        route("POST", "push-token/") { registerPushToken(it) }
        route("POST", "collector/", auth = false) { collectEvents(it) }
        installMainScreenRoutes()
        installVisitsRoutes()
        installLegacyAuthRoutes()
        installAuthRoutes()
        installChatRoutes()
        installProfileRoutes()
        installClinicsRoutes()
        installVideoCallRoutes()
        installDoctorsRoutes()
        installInsuranceRoutes()
        installFranchiseAndLabTestRoutes()
        installPaymentRoutes()
        installPatientDocumentsRoutes()
    }

    /** The push tokens the app has sent, oldest first; a token sent again is kept once. */
    val pushTokens = linkedSetOf<String>()

    private fun registerPushToken(req: Request): Response {
        val token = req.json()?.get("token")?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() }
            ?: return error(400, "Body must be {\"token\": <push token>}", null)
        pushTokens += token
        return ok(buildJsonObject { put("token", token) })
    }

    /** The analytics events the app has posted to the collector, oldest first. */
    val collectedEvents = mutableListOf<JsonObject>()

    private fun collectEvents(req: Request): Response {
        val events = runCatching { Json.parseToJsonElement(req.body).jsonArray.map { it.jsonObject } }.getOrNull()
            ?: return error(400, "Body must be a JSON array of events", null)
        collectedEvents += events
        return Response(200, null)
    }

    /** Adds a route; the longest matching prefix wins. With [auth] a valid bearer access token is required. */
    @Synchronized
    fun route(method: String, pathPrefix: String, auth: Boolean = true, handler: (Request) -> Response) {
        routes += Route(method.uppercase(), pathPrefix.removePrefix("/"), auth, handler)
    }

    fun start() {
        val created = HttpServer.create(InetSocketAddress("localhost", port), 0)
        created.createContext("/") { exchange -> try { dispatch(exchange) } finally { exchange.close() } }
        created.start()
        server = created
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    fun link(path: String) = baseUrl + path.removePrefix("/")

    /** Issues a new access/refresh pair, as a sign-in would; returns (access, refresh). */
    @Synchronized
    fun issueTokens(): Pair<String, String> {
        val access = newToken()
        val refresh = newToken()
        accessTokens[access] = System.currentTimeMillis() + accessTokenLifetimeMillis
        refreshTokens[refresh] = access
        currentAccessToken = access
        return access to refresh
    }

    /** Lets [token] (by default the access token issued last) expire now; it then gets 401. */
    @Synchronized
    fun expireAccessToken(token: String? = currentAccessToken) {
        if (token != null && token in accessTokens) accessTokens[token] = 0L
    }

    @Synchronized
    fun isAccessTokenValid(token: String?): Boolean =
        token != null && (accessTokens[token] ?: 0L) > System.currentTimeMillis()

    @Synchronized
    fun addImpression(trigger: String? = "app_rater"): String {
        val uuid = UUID.randomUUID().toString()
        impressions[uuid] = Impression(uuid, trigger)
        return uuid
    }

    @Synchronized
    fun impression(uuid: String): Impression? = impressions[uuid]

    fun ok(data: JsonElement) = Response(200, buildJsonObject { put("data", data) })

    fun error(status: Int, message: String, code: String? = null) = Response(status, buildJsonObject {
        put("message", message)
        putJsonArray("errors") {
            addJsonObject {
                put("code", code)
                put("message", message)
                put("field", JsonNull)
            }
        }
    })

    private fun notFound(req: Request) = error(404, "No endpoint ${req.method} /${req.path}")

    private fun unauthorized() = error(401, "Access token is missing, unknown or expired", "authentication_failed")

    private fun dispatch(exchange: HttpExchange) {
        val method = exchange.requestMethod.uppercase()
        val path = exchange.requestURI.path.removePrefix("/")
        val requestBytes = exchange.requestBody.readBytes()
        val body = requestBytes.decodeToString()
        val response = synchronized(this) {
            val route = routes.filter { it.method == method && path.startsWith(it.prefix) }.maxByOrNull { it.prefix.length }
            val request = Request(method, path, path.removePrefix(route?.prefix ?: ""), body, exchange, requestBytes)
            when {
                route == null -> notFound(request)
                route.auth && !isAccessTokenValid(request.bearer()) -> unauthorized()
                else -> runCatching { route.handler(request) }.getOrElse { error(500, "Stand-in failure: $it") }
            }
        }
        if (response.status == 401) exchange.responseHeaders.add("WWW-Authenticate", "Bearer")
        val bytes = response.bytes ?: response.body?.toString()?.toByteArray()
        if (bytes == null) {
            exchange.sendResponseHeaders(response.status, -1)
            return
        }
        exchange.responseHeaders.add("Content-Type", response.contentType ?: "application/json; charset=utf-8")
        exchange.sendResponseHeaders(response.status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun newToken(): String =
        ByteArray(24).also { random.nextBytes(it) }.let { Base64.getUrlEncoder().withoutPadding().encodeToString(it) }

    private fun refresh(req: Request): Response {
        val refresh = req.json()?.get("refresh")?.jsonPrimitive?.contentOrNull
            ?: return error(400, "Body must be {\"refresh\": <token>}", null)
        val oldAccess = refreshTokens.remove(refresh) ?: return error(401, "Unknown refresh token", "authentication_failed")
        accessTokens.remove(oldAccess)
        val (access, newRefresh) = issueTokens()
        return ok(buildJsonObject {
            put("access", access)
            put("refresh", newRefresh)
        })
    }

    private fun bootloader(req: Request): Response {
        val common = buildJsonObject {
            put("resources", resourcesJson())
            put("user_me_url", link("users/me/"))
            put("impression_url", link("impressions/"))
        }
        if (req.header("Authorization") == null) {
            return ok(JsonObject(common + ("user" to buildJsonObject { put("fronter_legals_url", link("legals/")) })))
        }
        if (!isAccessTokenValid(req.bearer())) return unauthorized()
        val patient = req.header("X-Patient")
        // the user's own patient or a child of their family (ProfileState.children)
        val child = profile.children.firstOrNull { patient == it.uuid || patient == it.id }
        if (!patient.isNullOrEmpty() && patient != user.patientUuid && patient != user.patientId.toString() && child == null) {
            return error(403, "Patient $patient is not available to this user")
        }
        return ok(JsonObject(common + buildJsonObject {
            put("user", userJson(child))
            put("products_for_sale", programProducts())
            put("impressions", JsonArray(pendingImpressions().map { impressionJson(it) }))
            putJsonObject("settings") { putJsonArray("auth_media_domains") { add(JsonPrimitive("localhost")) } }
        }))
    }

    private fun setImpressionStatus(req: Request): Response {
        val uuid = req.rest.substringBefore('/')
        val impression = impressions[uuid]
        if (impression == null || req.rest.substringAfter('/') != "status/") return notFound(req)
        val body = req.json()
        val status = body?.get("status")?.jsonPrimitive?.contentOrNull
        val result = (body?.get("result") as? JsonObject)
        if (status !in IMPRESSION_STATUSES || result == null || RESULT_KEYS.any { it !in result } ||
            result["answer"]?.jsonPrimitive?.contentOrNull !in listOf("yes", "no", "")
        ) return error(400, "Body must be {\"status\": <status>, \"result\": {${RESULT_KEYS.joinToString()}}}")
        impression.status = status!!
        impression.result = result
        return ok(impressionJson(impression))
    }

    private fun pendingImpressions() = impressions.values.filter { it.status in PENDING_STATUSES }

    private fun impressionJson(impression: Impression) = buildJsonObject {
        put("uuid", impression.uuid)
        put("trigger", impression.trigger)
        put("set_status_url", link("impressions/${impression.uuid}/status/"))
    }

    private fun resourcesJson() = buildJsonObject {
        RESOURCE_NAMES.forEach { put("${it}_url", link(it.replace('_', '-') + "/")) }
        put("token_url", link(REFRESH_PATH))
        put("refresh_url", link(REFRESH_PATH))
    }

    /** The user, acting for their own patient or for the family's [child]. */
    private fun userJson(child: ProfileState.Child? = null) = buildJsonObject {
        put("uuid", user.uuid)
        put("full_name", user.fullName)
        put("patient_url", link("patients/${user.patientUuid}/"))
        put("email", user.email)
        put("url", link("users/me/"))
        put("patient", patientJson(child))
        putJsonObject("user_required_data") {
            put("need_consent", !user.medDataConsent)
            put("need_passport", user.passportNumber == null)
        }
        put("fronter_legals_url", link("legals/"))
    }

    private fun patientJson(child: ProfileState.Child? = null) = buildJsonObject {
        val base = "patients/${user.patientUuid}/"
        put("uuid", child?.uuid ?: user.patientUuid)
        put("id", child?.id?.toLong() ?: user.patientId)
        PATIENT_LINKS.forEach { (key, path) -> put(key, link(base + path)) }
        put("active_slot", user.activeSlot ?: JsonNull)
        put("bank_card", bankCardJson())
        listOf("address", "address_registration", "city", "passport_given", "passport_date")
            .forEach { put(it, JsonNull) }
        put("passport_number", user.passportNumber)
        put("birth_date", child?.birthDate ?: user.birthDate)
        put("first_name", child?.firstName ?: user.firstName)
        put("middle_name", if (child == null) user.middleName else null)
        put("last_name", child?.lastName ?: user.lastName)
        put("full_name", child?.let { "${it.lastName} ${it.firstName}" } ?: user.fullName)
        put("gender", user.gender)
        put("is_relative", child != null)
        put("med_data_consent", user.medDataConsent)
        put("phone", user.phone)
        put("mailing_email", user.email)
        put("should_link_bank_card", false)
        put("avatar_color", "#4A90E2")
        put("has_debt", visits.any { !it.cancelled && it.status == "waiting_for_payment" })
        put("support_phone", SUPPORT_PHONE)
        put("ambulance_phone", AMBULANCE_PHONE)
        put("additional_sale_is_allowed", true)
        put("appointment_is_allowed", user.appointmentIsAllowed)
        put("is_payment_enabled", true)
    }

    companion object {
        const val REFRESH_PATH = "auth/token/refresh/"
        private const val SUPPORT_PHONE = "+78000000000"
        private const val AMBULANCE_PHONE = "103"
        private val IMPRESSION_STATUSES = setOf("new", "sent", "completed", "skipped", "to_show", "canceled", "failed")
        private val PENDING_STATUSES = setOf("new", "to_show", "sent")
        private val RESULT_KEYS = listOf("answer", "text", "os_version", "app_version", "device_id")

        /** The links of ResourcesNetwork (as EnvironmentMappers.mapLinks reads them), as "<name>_url". */
        private val RESOURCE_NAMES = listOf(
            "auth", "registration", "login", "logout", "password_reset", "confirm_phone", "privacy_policy",
            "terms_of_use", "faq", "support", "contacts", "about", "clinics", "doctors", "specialities", "visits",
            "slots", "chat", "telemed", "documents", "notifications", "push_token", "feedback", "app_rating",
            "app_version", "cities", "banners", "promo", "programs", "services", "payments", "bank_cards",
            "relatives", "agreements", "consents", "med_card", "analyses", "prescriptions", "vzr", "insurance",
            "onboarding", "resources", "promotion_interface", "visit_home_call",
            "video_call_ott", "video_call_user", "clinic_franchise", "expenses_limits", "guarantee_letters", "products",
            "store_products", "certificate_activation", "policy_details", "policy_purchase",
            "tid_auth",
        )

        /** The links of PatientNetwork, relative to the patient's own URL. */
        private val PATIENT_LINKS = listOf(
            "url" to "", "visits_url" to "visits/", "documents_url" to "documents/",
            "document_types_url" to "document-types/", "med_policy_url" to "policy/", "onco_landing_url" to "onco/",
            "medical_program_file" to "medical-program/", "consent_url" to "consent/",
            "change_personal_data_url" to "personal-data/", "change_phone_url" to "phone/",
            "change_email_url" to "email/", "bill_group_payment_url" to "bills/pay/",
            "bill_group_payment_with_new_card_url" to "bills/pay-with-new-card/", "booking_slots_url" to "slots/",
            "topics_url" to "chat/topics/", "conversations_url" to "chat/conversations/",
            "visit_autocreation_url" to "visits/autocreate/", "banners_url" to "banners/",
            "update_activity_url" to "activity/", "bank_cards_url" to "bank-cards/",
            "sign_child_data_consent_url" to "child-consent/", "relatives_url" to "relatives/",
        )
    }
}

fun main(args: Array<String>) {
    val backend = StandInBackend(args.firstOrNull()?.toInt() ?: 8028)
    backend.start()
    println("Stand-in backend listening on ${backend.baseUrl}")
}
