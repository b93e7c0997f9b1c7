/*
 * Part of the stand-in backend (see StandInBackend.kt): the legacy sign-in (login with phone and
 * password, account activation, SMS codes, password, consent), written from the app's legacy auth
 * remote API (LegacyAuthRemoteApiImpl, ResourcesUrlProvider) and its network models
 * (SessionDataNetwork, LoginRequestNetwork, ApiLoginDataNetwork, SmsCodeResponseNetwork,
 * VerifySmsRequestNetwork, ActivateRequest, ActivateDataNetwork, UpdatePasswordRequest,
 * ConsentRequest, ConsentDataNetwork, FronterLegalsDataNetwork). The user's password, Valvinex id
 * and passport (StandInBackend.legacyAuth) and the sign-in sessions are kept in memory; every
 * answer is computed from them and the request. No SMS is sent: the code of the last one asked
 * for is in legacyAuth.lastSmsCode.
 *
 * Endpoints:
 *  GET  auth/                     a new session: SessionDataNetwork, its links under
 *                                 auth/sessions/<id>/ (no bearer).
 *  POST auth/sessions/<id>/login/ LoginRequestNetwork: the phone and password of the user ->
 *                                 ApiLoginDataNetwork (the session's SMS link and a token pair);
 *                                 a wrong phone or password gets 400 (invalid_credentials).
 *  POST auth/sessions/<id>/patient-verify/  ActivateRequest: the Valvinex id, the passport's last
 *                                 symbols and the phone -> ActivateDataNetwork (SMS link, consent
 *                                 documents); a mismatch gets 400 (activation_failed).
 *  POST auth/sessions/<id>/smscode/  sends a new code for a session that passed login, activation
 *                                 or consent -> SmsCodeResponseNetwork (verify link, retry_after);
 *                                 403 before that.
 *  POST auth/sessions/<id>/verify/   VerifySmsRequestNetwork: the code -> TokenDataNetwork, a new
 *                                 token pair; a wrong code gets 400 (invalid_sms_code).
 *  POST auth/sessions/<id>/consent-verify/  VerifySmsRequestNetwork: confirms the consent asked
 *                                 for with the code (no body); a wrong code gets 400.
 *  PUT  auth/sessions/<id>/set-password/  UpdatePasswordRequest (bearer): sets the password once
 *                                 the session's code was verified; shorter than 8 gets 400.
 *  PUT  patients/<p>/consent/     ConsentRequest (bearer): starts the consent confirmation ->
 *                                 ConsentDataNetwork (its SMS and verify links).
 *  PUT  patients/<p>/activity/    records the user's activity (bearer; no body).
 *  GET  legals/                   FronterLegalsDataNetwork: the consent documents (no bearer).
 *  POST tid-auth/                 TidAuthRequest of the TID sign-in (no bearer) -> TidAuthStepResponse,
 *                                 the backend-driven step (see tidAuth below); tid_auth_url of the resources.
 */
package backend

import java.security.SecureRandom
import java.util.UUID
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** The legacy sign-in's data of the one user, and its sessions; tests may change the fields. */
class LegacyAuthState {
    var password = "Password1"
    var valvinexId = "VX-100001"
    var passportLastSymbols = "4321"
    /** A test account's fixed SMS code (the auth deeplink's automated sign-in sends one); null: random codes. */
    var fixedSmsCode: String? = null
    /** The code of the SMS asked for last (none is sent). */
    @Volatile var lastSmsCode: String? = null
    /** How many times the user's activity was recorded. */
    var activityUpdates = 0
    internal val sessions = mutableMapOf<String, Session>()
    /** The TID sign-in: the codes of the TID accounts that hold a product, and those already activated. */
    val tidProductHolders = mutableSetOf("policy-holder")
    val tidActivated = mutableSetOf<String>()

    internal class Session(val id: String) {
        /** What the SMS code confirms once sent: "login", "activation" or "consent"; null before. */
        var purpose: String? = null
        var smsCode: String? = null
        var verified = false
    }
}

private val legacyAuthStates = java.util.WeakHashMap<StandInBackend, LegacyAuthState>()

val StandInBackend.legacyAuth: LegacyAuthState
    get() = synchronized(legacyAuthStates) { legacyAuthStates.getOrPut(this) { LegacyAuthState() } }

private val smsRandom = SecureRandom()

fun StandInBackend.installLegacyAuthRoutes() {
    route("POST", "tid-auth/", auth = false) { req -> tidAuth(req.json()) }
    route("GET", "auth/", auth = false) { req ->
        if (req.rest.isNotEmpty()) return@route error(404, "No endpoint GET /${req.path}")
        val session = LegacyAuthState.Session(UUID.randomUUID().toString())
        legacyAuth.sessions[session.id] = session
        val base = "auth/sessions/${session.id}/"
        ok(buildJsonObject {
            put("login_url", link(base + "login/"))
            put("patient_verify_url", link(base + "patient-verify/"))
            put("smscode_url", link(base + "smscode/"))
            put("verify_url", link(base + "verify/"))
            put("set_password_url", link(base + "set-password/"))
        })
    }
    route("POST", "auth/sessions/", auth = false) { req ->
        val session = legacyAuth.sessions[req.rest.substringBefore('/')]
            ?: return@route error(404, "Unknown session")
        when (req.rest.substringAfter('/')) {
            "login/" -> login(session, req.json())
            "patient-verify/" -> activate(session, req.json())
            "smscode/" -> sendSmsCode(session)
            "verify/" -> verifySmsCode(session, req.json(), "login", "activation") {
                val (access, refresh) = issueTokens()
                ok(buildJsonObject {
                    put("access", access)
                    put("refresh", refresh)
                })
            }
            "consent-verify/" -> verifySmsCode(session, req.json(), "consent") {
                user.medDataConsent = true
                StandInBackend.Response(200, null)
            }
            else -> error(404, "No endpoint POST /${req.path}")
        }
    }
    route("PUT", "auth/sessions/") { req ->
        val session = legacyAuth.sessions[req.rest.substringBefore('/')]
        val password = req.json()?.get("password")?.jsonPrimitive?.contentOrNull
        when {
            session == null || req.rest.substringAfter('/') != "set-password/" -> error(404, "No endpoint PUT /${req.path}")
            !session.verified -> error(403, "The SMS code of this session is not verified", "permission_denied")
            password == null || password.length < 8 ->
                error(400, "Пароль должен быть не короче 8 символов", "invalid_password")
            else -> {
                legacyAuth.password = password
                StandInBackend.Response(200, null)
            }
        }
    }
    route("PUT", "patients/${user.patientUuid}/consent/") { req ->
        // ConsentRequest's consent defaults to true, and the app's JSON leaves defaults out.
        if ((req.json()?.get("consent")?.jsonPrimitive?.contentOrNull ?: "true") != "true") {
            return@route error(400, "Body must be {\"consent\": true}")
        }
        val session = LegacyAuthState.Session(UUID.randomUUID().toString()).apply { purpose = "consent" }
        legacyAuth.sessions[session.id] = session
        ok(buildJsonObject {
            put("smscode_url", link("auth/sessions/${session.id}/smscode/"))
            put("verify_url", link("auth/sessions/${session.id}/consent-verify/"))
        })
    }
    route("PUT", "patients/${user.patientUuid}/activity/") {
        legacyAuth.activityUpdates++
        StandInBackend.Response(200, null)
    }
    route("GET", "legals/", auth = false) { ok(buildJsonObject { put("consent_documents", consentDocumentsJson()) }) }
}

private fun StandInBackend.login(session: LegacyAuthState.Session, body: JsonObject?): StandInBackend.Response {
    val phone = body?.get("phone")?.jsonPrimitive?.contentOrNull
    val password = body?.get("password")?.jsonPrimitive?.contentOrNull
    if (phone != user.phone || password != legacyAuth.password) {
        return error(400, "Неверный телефон или пароль", "invalid_credentials")
    }
    session.purpose = "login"
    val (access, refresh) = issueTokens()
    return ok(buildJsonObject {
        put("smscode_url", link("auth/sessions/${session.id}/smscode/"))
        putJsonObject("token") {
            put("access", access)
            put("refresh", refresh)
        }
    })
}

private fun StandInBackend.activate(session: LegacyAuthState.Session, body: JsonObject?): StandInBackend.Response {
    fun field(name: String) = body?.get(name)?.jsonPrimitive?.contentOrNull
    if (field("valvinex_id") != legacyAuth.valvinexId ||
        field("passport_last_symbols") != legacyAuth.passportLastSymbols ||
        field("phone_number")?.filter { it.isDigit() } != user.phone.filter { it.isDigit() }
    ) {
        return error(400, "Данные не совпадают с данными пациента", "activation_failed")
    }
    session.purpose = "activation"
    return ok(buildJsonObject {
        put("smscode_url", link("auth/sessions/${session.id}/smscode/"))
        putJsonObject("fronter") { put("consent_documents", consentDocumentsJson()) }
    })
}

private fun StandInBackend.sendSmsCode(session: LegacyAuthState.Session): StandInBackend.Response {
    if (session.purpose == null) return error(403, "Sign in or activate first", "permission_denied")
    val code = legacyAuth.fixedSmsCode ?: (1000 + smsRandom.nextInt(9000)).toString()
    session.smsCode = code
    legacyAuth.lastSmsCode = code
    val verify = if (session.purpose == "consent") "consent-verify/" else "verify/"
    // SmsCodeResponseNetwork: the data and, beside it, the delay before another code.
    return StandInBackend.Response(200, buildJsonObject {
        putJsonObject("data") {
            put("verify_url", link("auth/sessions/${session.id}/$verify"))
            put("retry_after", SMS_RETRY_AFTER)
        }
        put("retry_after", SMS_RETRY_AFTER)
    })
}

private fun StandInBackend.verifySmsCode(
    session: LegacyAuthState.Session,
    body: JsonObject?,
    vararg purposes: String,
    onVerified: () -> StandInBackend.Response,
): StandInBackend.Response {
    val code = body?.get("sms_code")?.jsonPrimitive?.contentOrNull
    if (session.purpose !in purposes || session.smsCode == null) return error(403, "No code was sent", "permission_denied")
    if (code != session.smsCode) return error(400, "Неверный код", "invalid_sms_code")
    session.smsCode = null
    session.verified = true
    return onVerified()
}

private fun StandInBackend.consentDocumentsJson() = buildJsonObject {
    put("consent_format", "Я соглашаюсь с \$personal_data и \$license")
    putJsonArray("documents") {
        addJsonObject {
            put("placeholder", "\$personal_data")
            put("text", "обработкой персональных данных")
            put("url", link("legals/personal-data/"))
        }
        addJsonObject {
            put("placeholder", "\$license")
            put("text", "условиями лицензионного соглашения")
            put("url", link("legals/license/"))
        }
    }
}

private const val SMS_RETRY_AFTER = 60

/**
 * TidAuthRequest {"access_token", "refresh_token"} of the TID stand-in ("tid-access.<client>.<code>")
 * -> TidAuthStepResponse {"step"}: an account that holds a product gets "auth_success" (activated
 * the first time) with new tokens; any other gets the "result" step without tokens; a token that is
 * not the ID's gets 400.
 */
private fun StandInBackend.tidAuth(body: JsonObject?): StandInBackend.Response {
    val access = body?.get("access_token")?.jsonPrimitive?.contentOrNull
    if (access == null || !access.startsWith("tid-access.")) return error(400, "Not a TID token", "invalid_token")
    val code = access.substringAfterLast('.')
    val holder = code in legacyAuth.tidProductHolders
    val firstTime = holder && legacyAuth.tidActivated.add(code)
    val step = buildJsonObject {
        put("type", if (holder) "auth_success" else "result")
        put("title", if (!holder) "No product found" else if (firstTime) "Product activated" else "Welcome back")
        put("description", if (holder) "Signed in with TID" else "This TID account holds no product")
        put("icon_name", if (holder) "success" else "warning")
        putJsonObject("analytics") {
            putJsonArray("on_click") {}
            putJsonArray("on_view") {
                addJsonObject {
                    put("name", "tid_auth_result")
                    putJsonObject("params") { put("result", if (holder) "auth_success" else "no_product") }
                }
            }
        }
        putJsonArray("buttons") {
            addJsonObject {
                put("title", if (holder) "Continue" else "Close")
                put("style", "primary")
                put("icon_name", null as String?)
                putJsonObject("action") { put("type", if (holder) "internal" else "close") }
                putJsonObject("analytics") { putJsonArray("on_click") {}; putJsonArray("on_view") {} }
            }
        }
        if (holder) {
            val (newAccess, refresh) = issueTokens()
            putJsonObject("tokens") { put("access", newAccess); put("refresh", refresh) }
        }
    }
    return StandInBackend.Response(200, buildJsonObject { put("step", step) })
}
