/*
 * Part of the stand-in backend (see StandInBackend.kt): the onboarding pages and the new sign-in
 * flow (phone, SMS code, patient registration, password), written from the app's remote APIs
 * (OnboardingRemoteApiImpl, OnboardingUrlProviderImpl, AuthRemoteApiImpl, ResourcesUrlProvider) and
 * their network models (OnboardingResponse, OnboardingPageNetwork, StartSessionRequest,
 * StepResponseData and its steps, CompleteChallengeRequest, ChallengeErrorResponse,
 * RegisterPatientRequest, SetPasswordRequest, SetPasswordResponseData). The pages
 * (auth.onboardingPages) and the sign-in sessions are kept in memory; every answer is computed from
 * them and the request. No SMS is sent: the code of the last one is in auth.lastSmsCode. Steps carry
 * their kind in "type" (challenge, token, patient_registration, set_password); a step's
 * access_token is the session's own token, sent back as the bearer of the next call.
 *
 * Endpoints:
 *  GET  onboarding/               OnboardingResponse: {"data": [pages]} with analytics_name, title,
 *                                 subtitle and lottie_url (a link back here); no bearer. The
 *                                 bootloader's resources carry it as onboarding_url.
 *  POST login/                    StartSessionRequest {"phone"}: a new session -> {"data":
 *                                 {"allowed_steps": [challenge]}}; a phone that is not +7 and 10
 *                                 digits gets 400 (invalid_phone). (login_url of the resources.)
 *  POST sign-in/<id>/challenge/   sends a new code -> [challenge (the wait before the next one),
 *                                 token (where to send the code)]; asked again within the wait:
 *                                 422 with retry_after.
 *  POST sign-in/<id>/verify/      CompleteChallengeRequest {"code"}: a wrong code gets 400
 *                                 (invalid_sms_code); the right one -> [set_password] for the
 *                                 user's own phone, [patient_registration] for a new one.
 *  POST sign-in/<id>/patient/     RegisterPatientRequest (bearer: the step's token): names and
 *                                 birth date become the user's -> [set_password]; without consent
 *                                 or names: 400.
 *  POST sign-in/<id>/password/    SetPasswordRequest (bearer: the step's token): shorter than 8
 *                                 gets 400 (invalid_password); else the password (the one the
 *                                 legacy login checks) is set -> SetPasswordResponseData, a new
 *                                 token pair.
 */
package backend

import java.util.UUID
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** One onboarding page as the backend holds it. */
class OnboardingPageData(val analyticsName: String, val title: String, val subtitle: String)

/** What this part of the backend keeps in memory. */
class AuthState {
    val onboardingPages = mutableListOf(
        OnboardingPageData("onboarding_doctors", "Doctors near you", "Book a visit to a clinic in a few taps"),
        OnboardingPageData("onboarding_chat", "Ask in the chat", "Your questions answered by the clinic's staff"),
        OnboardingPageData("onboarding_medcard", "Your medical card", "Visits, documents and results in one place"),
    )
    val signIns = mutableMapOf<String, SignIn>()
    /** Seconds before another code may be asked for. */
    var smsWaitSeconds = 60
    @Volatile var lastSmsCode: String? = null

    class SignIn(val id: String, val phone: String) {
        val token: String = UUID.randomUUID().toString()
        var smsCode: String? = null
        var smsSentAt = 0L
        var verified = false
        var registered = false
    }
}

private val authStates = java.util.WeakHashMap<StandInBackend, AuthState>()

val StandInBackend.auth: AuthState
    get() = synchronized(authStates) { authStates.getOrPut(this) { AuthState() } }

fun StandInBackend.installAuthRoutes() {
    installSignInRoutes()
    route("GET", "onboarding/", auth = false) {
        ok(JsonArray(auth.onboardingPages.mapIndexed { index, page ->
            buildJsonObject {
                put("analytics_name", page.analyticsName)
                put("title", page.title)
                put("subtitle", page.subtitle)
                put("lottie_url", link("onboarding/animations/$index.json"))
            }
        }))
    }
}

private val smsRandom = java.security.SecureRandom()

private fun StandInBackend.installSignInRoutes() {
    route("POST", "login/", auth = false) { req ->
        val phone = req.json()?.get("phone")?.jsonPrimitive?.contentOrNull?.filter { it.isDigit() || it == '+' }
        if (phone == null || !Regex("""\+7\d{10}""").matches(phone)) {
            return@route error(400, "Неверный номер телефона", "invalid_phone")
        }
        val signIn = AuthState.SignIn(UUID.randomUUID().toString(), phone)
        auth.signIns[signIn.id] = signIn
        steps { challenge(link("sign-in/${signIn.id}/challenge/"), 0) }
    }
    route("POST", "sign-in/", auth = false) { req ->
        val signIn = auth.signIns[req.rest.substringBefore('/')] ?: return@route error(404, "Unknown sign-in")
        val step = req.rest.substringAfter('/')
        if (step in setOf("patient/", "password/") && (!signIn.verified || req.bearer() != signIn.token)) {
            return@route error(403, "The session's code is not confirmed", "permission_denied")
        }
        when (step) {
            "challenge/" -> sendCode(signIn)
            "verify/" -> verifyCode(signIn, req.json())
            "patient/" -> registerPatient(signIn, req.json())
            "password/" -> setPassword(signIn, req.json())
            else -> error(404, "No endpoint POST /${req.path}")
        }
    }
}

private fun StandInBackend.sendCode(signIn: AuthState.SignIn): StandInBackend.Response {
    val waited = (System.currentTimeMillis() - signIn.smsSentAt) / 1000
    if (signIn.smsCode != null && waited < auth.smsWaitSeconds) {
        return StandInBackend.Response(422, buildJsonObject {
            put("message", "Код уже отправлен")
            putJsonArray("errors") { addJsonObject { put("code", "throttled"); put("message", "Код уже отправлен") } }
            put("retry_after", auth.smsWaitSeconds - waited)
        })
    }
    val code = (smsRandom.nextInt(9000) + 1000).toString()
    signIn.smsCode = code
    signIn.smsSentAt = System.currentTimeMillis()
    auth.lastSmsCode = code
    return steps {
        challenge(link("sign-in/${signIn.id}/challenge/"), auth.smsWaitSeconds)
        addJsonObject { put("type", "token"); put("url", link("sign-in/${signIn.id}/verify/")) }
    }
}

private fun StandInBackend.verifyCode(signIn: AuthState.SignIn, body: JsonObject?): StandInBackend.Response {
    val code = body?.get("code")?.jsonPrimitive?.contentOrNull
    if (signIn.smsCode == null || code != signIn.smsCode) return error(400, "Неверный код из СМС", "invalid_sms_code")
    signIn.verified = true
    return if (signIn.phone == user.phone) steps { setPasswordStep(link("sign-in/${signIn.id}/password/"), signIn.token) } else steps {
        addJsonObject {
            put("type", "patient_registration")
            put("url", link("sign-in/${signIn.id}/patient/"))
            put("access_token", signIn.token)
            putJsonObject("consent_documents") {
                put("consent_format", "Я соглашаюсь с {terms}")
                putJsonArray("documents") {
                    addJsonObject { put("placeholder", "{terms}"); put("text", "условиями"); put("url", link("legals/")) }
                }
            }
        }
    }
}

private fun StandInBackend.registerPatient(signIn: AuthState.SignIn, body: JsonObject?): StandInBackend.Response {
    fun field(name: String) = body?.get(name)?.jsonPrimitive?.contentOrNull?.trim()?.ifEmpty { null }
    val first = field("first_name")
    val last = field("last_name")
    val birth = field("birth_date")
    return when {
        first == null || last == null || birth == null -> error(400, "Укажите имя, фамилию и дату рождения", "invalid")
        field("consent") != "true" -> error(400, "Нужно согласие", "consent_required")
        else -> {
            user.firstName = first
            user.lastName = last
            user.middleName = field("middle_name")
            user.birthDate = birth
            user.phone = signIn.phone
            signIn.registered = true
            steps { setPasswordStep(link("sign-in/${signIn.id}/password/"), signIn.token) }
        }
    }
}

private fun StandInBackend.setPassword(signIn: AuthState.SignIn, body: JsonObject?): StandInBackend.Response {
    val password = body?.get("password")?.jsonPrimitive?.contentOrNull
    if (password == null || password.length < 8) {
        return error(400, "Пароль должен быть не короче 8 символов", "invalid_password")
    }
    legacyAuth.password = password
    auth.signIns.remove(signIn.id)
    val (access, refresh) = issueTokens()
    return ok(buildJsonObject {
        put("access_token", access)
        put("refresh_token", refresh)
    })
}

private fun StandInBackend.steps(build: kotlinx.serialization.json.JsonArrayBuilder.() -> Unit) =
    ok(buildJsonObject { putJsonArray("allowed_steps", build) })

private fun kotlinx.serialization.json.JsonArrayBuilder.challenge(url: String, waitSeconds: Int) =
    addJsonObject {
        put("type", "challenge")
        put("url", url)
        put("wait_seconds", waitSeconds)
    }

private fun kotlinx.serialization.json.JsonArrayBuilder.setPasswordStep(url: String, token: String) =
    addJsonObject {
        put("type", "set_password")
        put("url", url)
        put("access_token", token)
    }
