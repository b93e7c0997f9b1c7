/*
 * Part of the stand-in backend (see StandInBackend.kt): the patient's own data, family, policies and
 * account, written from the app's own remote API classes (PatientDataRemoteApiImpl,
 * PoliciesRemoteApiImpl, UserProfileRemoteApiImpl) and network models. Its state is
 * StandInBackend.profile together with StandInBackend.user (in memory); each answer is computed from the
 * request and that state. <p> is the user's patient uuid (the links of users/me point here).
 *
 * Endpoints (paths relative to the base URL; all need the bearer access token):
 *  POST   patients/<p>/email/          ChangeEmailRequest {"email"}: stores it as the user's (mailing)
 *                                      email; an invalid address gets 400
 *  POST   patients/<p>/phone/          ChangePhoneNetworkRequest {"phone"}: keeps it pending and sends a
 *                                      code (profile.smsCode) -> ChangePhoneDataNetwork {"smscode_url",
 *                                      "verify_url"}; a malformed number gets 400
 *  POST   patients/<p>/phone/sms-code/ sends a new code for the pending number -> SmsCodeDataNetwork
 *                                      {"verify_url", "retry_after"} (seconds before another code)
 *  POST   patients/<p>/phone/verify/   {"sms_code"}: the right code makes the pending number the user's
 *                                      phone; a wrong one gets 400
 *  PUT    patients/<p>/personal-data/  ChangePassportDataRequest: stores names, birth date and passport
 *                                      data; a blank field gets 400
 *  GET    relatives/                   the family (the user, then each added child), each entry both a
 *                                      PatientFamilyPersonNetwork and a PatientLightNetwork (the patients
 *                                      the user may switch to)
 *  GET    patients/<p>/child-consent/  PatientPoliciesNetwork {"data": [one policy per family member],
 *                                      "meta": {"not_authorized_children_exists", consent documents}}
 *  POST   resources/                   {"consent": true, "child": <child id>}: adds a child known to the
 *                                      server (profile.unlinkedChildren) to the family; an unknown id gets 404,
 *                                      no consent 400
 *  GET    patients/<p>/policy/<id>/    a family member's policy file (med_policy_url): a one-page PDF
 *                                      naming the member and policy; an id outside the family gets 404
 *  DELETE resources/                   deletes the account: {"data": {"status", "message"}}; the access
 *                                      token is revoked and profile.accountDeleted is set
 */
package backend

import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.temporal.ChronoUnit
import java.util.UUID
import java.util.WeakHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** The profile endpoints' state; tests may change it before a request. */
class ProfileState {
    class Child(val firstName: String, val lastName: String, val birthDate: String) {
        val id: String = (100_000 + SecureRandom().nextInt(900_000)).toString()
        val uuid: String = UUID.randomUUID().toString()
    }

    /** Children in the user's family. */
    val children = mutableListOf<Child>()

    /** Children the server knows (by id) that are not yet in the family. */
    val unlinkedChildren = linkedMapOf<String, Child>()

    /** The number waiting for its code, and the code sent last. */
    var pendingPhone: String? = null
    var smsCode: String? = null
    var smsSent = 0

    var passportGiven: String? = null
    var passportDate: String? = null
    var addressRegistration: String? = null

    /** Start of the policy period; the period is one year. */
    var policyStart: Instant = Instant.now().truncatedTo(ChronoUnit.DAYS).minus(30, ChronoUnit.DAYS)

    var accountDeleted = false

    fun addUnlinkedChild(firstName: String, lastName: String, birthDate: String): Child =
        Child(firstName, lastName, birthDate).also { unlinkedChildren[it.id] = it }
}

private val profileStates = WeakHashMap<StandInBackend, ProfileState>()

val StandInBackend.profile: ProfileState
    get() = synchronized(profileStates) { profileStates.getOrPut(this) { ProfileState() } }

private val EMAIL = Regex("[A-Za-z0-9+._%-]{1,256}@[A-Za-z0-9][A-Za-z0-9-]{0,64}(\\.[A-Za-z0-9][A-Za-z0-9-]{0,25})+")
private val PHONE = Regex("\\+7\\d{10}")

fun StandInBackend.installProfileRoutes() {
    val patient = "patients/${user.patientUuid}/"
    val random = SecureRandom()

    route("POST", patient + "email/") { req ->
        val email = req.json()?.get("email")?.jsonPrimitive?.contentOrNull?.trim()
        if (email == null || !EMAIL.matches(email)) return@route error(400, "Enter a valid email address", "invalid")
        user.email = email
        ok(buildJsonObject { put("email", email) })
    }
    route("POST", patient + "phone/") { req ->
        val phone = req.json()?.get("phone")?.jsonPrimitive?.contentOrNull?.filter { it == '+' || it.isDigit() }
        if (phone == null || !PHONE.matches(phone)) return@route error(400, "Enter a phone number as +7XXXXXXXXXX", "invalid")
        if (phone == user.phone) return@route error(400, "This is already your phone number", "same_phone")
        profile.pendingPhone = phone
        sendSmsCode(random)
        ok(buildJsonObject {
            put("smscode_url", link(patient + "phone/sms-code/"))
            put("verify_url", link(patient + "phone/verify/"))
        })
    }
    route("POST", patient + "phone/sms-code/") {
        if (profile.pendingPhone == null) return@route error(400, "No phone number waits for a code")
        sendSmsCode(random)
        ok(buildJsonObject {
            put("verify_url", link(patient + "phone/verify/"))
            put("retry_after", SMS_RETRY_AFTER)
        })
    }
    route("POST", patient + "phone/verify/") { req ->
        val pending = profile.pendingPhone ?: return@route error(400, "No phone number waits for a code")
        val code = req.json()?.get("sms_code")?.jsonPrimitive?.contentOrNull
        if (code == null || code != profile.smsCode) return@route error(400, "Wrong code", "invalid_code")
        user.phone = pending
        profile.pendingPhone = null
        profile.smsCode = null
        ok(buildJsonObject { put("phone", pending) })
    }
    route("PUT", patient + "personal-data/") { req ->
        val body = req.json() ?: return@route error(400, "Body must be a JSON object")
        val keys = listOf("first_name", "last_name", "birth_date", "passport_number", "passport_given", "passport_date", "address_registration")
        val values = keys.associateWith { body[it]?.jsonPrimitive?.contentOrNull?.trim() }
        values.entries.firstOrNull { it.value.isNullOrEmpty() }?.let { return@route error(400, "${it.key} must not be blank", "blank") }
        user.firstName = values.getValue("first_name")!!
        user.lastName = values.getValue("last_name")!!
        user.middleName = body["middle_name"]?.jsonPrimitive?.contentOrNull?.trim()?.ifEmpty { null }
        user.birthDate = values.getValue("birth_date")!!
        user.passportNumber = values.getValue("passport_number")
        profile.passportGiven = values.getValue("passport_given")
        profile.passportDate = values.getValue("passport_date")
        profile.addressRegistration = values.getValue("address_registration")
        ok(buildJsonObject { put("full_name", user.fullName) })
    }
    route("GET", patient + "policy/") { req ->
        val id = req.rest.trim('/')
        val member = if (id == user.patientId.toString()) user.fullName
            else profile.children.firstOrNull { it.id == id }?.let { "${it.lastName} ${it.firstName}" } ?: return@route error(404, "No policy $id", "not_found")
        val pdf = "%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R] /Count 1 >> endobj\n" +
            "2 0 obj << /Type /Page /Parent 1 0 R /Title (Policy VX-$id: $member) >> endobj\n%%EOF\n"
        StandInBackend.Response(200, null, pdf.toByteArray(), "application/pdf")
    }
    route("GET", "relatives/") {
        ok(JsonArray(listOf(familyPerson(user.patientId.toString(), user.patientUuid, user.firstName, user.lastName, user.fullName, user.birthDate, null)) +
            profile.children.map { familyPerson(it.id, it.uuid, it.firstName, it.lastName, "${it.lastName} ${it.firstName}", it.birthDate, "child") }))
    }
    route("GET", patient + "child-consent/") {
        StandInBackend.Response(200, buildJsonObject {
            putJsonArray("data") {
                add(policyJson(user.patientId.toString(), user.firstName, user.middleName, user.lastName, null))
                profile.children.forEach { add(policyJson(it.id, it.firstName, null, it.lastName, "child")) }
            }
            putJsonObject("meta") {
                put("not_authorized_children_exists", profile.unlinkedChildren.isNotEmpty())
                putJsonObject("sign_child_data_consent_documents") {
                    put("consent_format", "I agree to the processing of my child's \$personal_data")
                    putJsonArray("documents") {
                        addJsonObject {
                            put("placeholder", "\$personal_data")
                            put("text", "personal data")
                            put("url", link("documents/child-data-consent/"))
                        }
                    }
                }
            }
        })
    }
    route("POST", "resources/") { req ->
        val body = req.json()
        // The same link takes the lab-test applications (FranchiseAndLabTestRoutes).
        if (body?.containsKey("preferred_datetimes") == true) return@route submitLabTestApplication(body)
        if (body?.get("consent")?.jsonPrimitive?.booleanOrNull != true) return@route error(400, "The consent must be given", "no_consent")
        val id = body["child"]?.jsonPrimitive?.contentOrNull?.trim()
        val child = id?.let { profile.unlinkedChildren.remove(it) } ?: return@route error(404, "No child with id $id", "not_found")
        profile.children += child
        StandInBackend.Response(201, buildJsonObject { put("data", buildJsonObject { put("id", child.id) }) })
    }
    route("DELETE", "resources/") {
        profile.accountDeleted = true
        expireAccessToken()
        ok(buildJsonObject {
            put("status", "Account deleted")
            put("message", "The account of ${user.fullName} and its data have been deleted.")
        })
    }
}

private const val SMS_RETRY_AFTER = 60

private fun StandInBackend.sendSmsCode(random: SecureRandom) {
    profile.smsCode = (1000 + random.nextInt(9000)).toString()
    profile.smsSent++
}

private fun familyPerson(id: String, uuid: String, firstName: String, lastName: String, fullName: String, birthDate: String, relation: String?) = buildJsonObject {
    val years = Period.between(LocalDate.parse(birthDate), LocalDate.now()).years
    put("age_formatted", "$years y.")
    put("full_name", fullName)
    put("id", id)
    put("photo", JsonNull)
    put("relation_type", relation)
    put("uuid", uuid)
    put("first_name", firstName)
    put("last_name", lastName)
    put("avatar_color", if (relation == null) "#4A90E2" else "#F5A623")
}

private fun StandInBackend.policyJson(id: String, firstName: String, middleName: String?, lastName: String, relation: String?): JsonObject {
    val start = profile.policyStart
    return buildJsonObject {
        put("id", "VX-$id")
        put("first_name", firstName)
        put("middle_name", middleName ?: "")
        put("last_name", lastName)
        put("relation_type", relation)
        put("relation_type_verbose", if (relation == null) null else "Child")
        put("slot_start_date", start.toString())
        put("slot_end_date", start.plus(365, ChronoUnit.DAYS).toString())
        putJsonObject("policy") {
            put("number", "FR-$id")
            putJsonObject("fronter") {
                put("name", "Fronting Insurance")
                put("logotype", JsonNull)
            }
        }
        putJsonArray("policy_actions") {
            addJsonObject {
                put("title", "Make an appointment")
                put("deeplink", "valvinex://make_visit")
                put("image", "clinic")
                put("slug", "make_visit")
            }
        }
        put("med_policy_url", link("patients/${user.patientUuid}/policy/$id/"))
        put("logo_image_url", link("images/policy-logo.png"))
        putJsonObject("style") {
            put("background_color", if (relation == null) "AZURE" else "SUN")
            put("header_color", "POLARIS")
            put("text_color", "BLACK_HOLE")
        }
    }
}
