/*
 * Part of the stand-in backend (see StandInBackend.kt): bank cards, the products store and
 * certificates, written from the app's payment and products APIs (PaymentRemoteApiImpl,
 * UserEitherUrlProvider, ProductsRemoteApiImpl) and their network models (CreateCardRequest,
 * CreateCardData, BankCardNetwork, StoreProductNetwork, CertificateActivationResponseData). State:
 * StandInBackend.payment (in memory); the linked card shows as the patient's bank_card in bootloader/
 * and users/me/. <p> is the user's patient uuid.
 *
 * Endpoints (all need the bearer access token):
 *  POST patients/<p>/bank-cards/            CreateCardRequest {"consent"}: starts linking a card ->
 *                                           CreateCardData {"payment_url"}, the bank's card page for
 *                                           a new session; no consent gets 400.
 *  GET  patients/<p>/bank-cards/pay/<s>/?number=<card number>   (the bank's page: no bearer)
 *                                           the card page's submit: linking charges a verification
 *                                           amount (1.0) through StandInBackend.billing, which is not
 *                                           rebuilt and declines unless a test replaced it. Answers
 *                                           {"redirect_url"}: the app's ".../from-tinkoff?Success=true"
 *                                           with the card linked, or Success=false&Message=<reason>.
 *  GET  patients/<p>/bank-cards/<uuid>/     removes the linked card (the app's removeBankCard calls
 *                                           the card's url with GET); 404 for another card.
 *  GET  store-products/                     the products store (StoreProductNetwork), payment.products
 *  POST certificate-activation/             CertificateActivationRequest {"certificate_code"}: a
 *                                           known, unused code is used up -> CertificateActivationResponseData
 *                                           {"next_steps": [a self_activation step with its web page and
 *                                           patient form, or a success step]}; an unknown or used code gets 400.
 */
package backend

import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import java.util.WeakHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/** The payment endpoints' state; tests may change it before a request. */
class PaymentState {
    class Card(val uuid: String, val number: String, val endDate: LocalDate)

    /** The patient's linked card, if any. */
    var card: Card? = null

    /** Card-linking sessions opened by POST bank-cards/ and not yet submitted. */
    val sessions = mutableSetOf<String>()

    class Product(val title: String, val slug: String, val description: String, val deeplink: String, val label: String) {
        val uuid: String = UUID.randomUUID().toString()
    }

    /** The store's products, in order. */
    val products = mutableListOf(
        Product("Medical program", "medical_program", "Care at our clinics for a year", "valvinex://medical_program", "New"),
        Product("Travel insurance", "vzr", "A policy for trips abroad", "valvinex://vzr_policy", ""),
    )

    /** A certificate: activated on the page of its own web flow, or at once (a success step). */
    class Certificate(val selfActivation: Boolean, var used: Boolean = false)

    /** Certificate code -> certificate. */
    val certificates = linkedMapOf("SELF-2026" to Certificate(selfActivation = true), "GIFT-2026" to Certificate(selfActivation = false))
}

private val paymentStates = WeakHashMap<StandInBackend, PaymentState>()

val StandInBackend.payment: PaymentState
    get() = synchronized(paymentStates) { paymentStates.getOrPut(this) { PaymentState() } }

private const val VERIFICATION_AMOUNT = 1f

fun StandInBackend.installPaymentRoutes() {
    val cards = "patients/${user.patientUuid}/bank-cards/"

    route("POST", cards) { req ->
        if (req.rest.isNotEmpty()) return@route error(404, "No endpoint ${req.method} /${req.path}")
        if (req.json()?.get("consent")?.jsonPrimitive?.booleanOrNull != true) {
            return@route error(400, "The consent to recurring payments must be given", "no_consent")
        }
        val session = UUID.randomUUID().toString()
        payment.sessions += session
        ok(buildJsonObject { put("payment_url", link(cards + "pay/$session/")) })
    }
    route("GET", cards + "pay/", auth = false) { req ->
        val session = req.rest.trimEnd('/')
        if (!payment.sessions.remove(session)) return@route error(404, "No card-linking session $session", "not_found")
        val number = req.query("number")?.filter { it.isDigit() }.orEmpty()
        val result = when {
            number.length !in 13..19 -> "Success=false&Message=Invalid+card+number"
            !billing(session, VERIFICATION_AMOUNT) -> "Success=false&Message=The+bank+declined+the+card"
            else -> {
                payment.card = PaymentState.Card(UUID.randomUUID().toString(), number, LocalDate.now().plusYears(3))
                "Success=true"
            }
        }
        ok(buildJsonObject { put("redirect_url", link("payments/from-tinkoff?$result")) })
    }
    installProductRoutes()
    route("GET", cards) { req ->
        val card = payment.card
        if (card == null || req.rest.trimEnd('/') != card.uuid) return@route error(404, "No endpoint ${req.method} /${req.path}")
        payment.card = null
        ok(JsonNull)
    }
}

private fun StandInBackend.installProductRoutes() {
    route("GET", "store-products/") {
        ok(JsonArray(payment.products.map { product ->
            buildJsonObject {
                put("uuid", product.uuid)
                put("title", product.title)
                put("slug", product.slug)
                put("description", product.description)
                put("deeplink", product.deeplink)
                put("image", link("store-products/${product.slug}.png"))
                put("label", product.label)
            }
        }))
    }
    route("POST", "certificate-activation/") { req ->
        val code = req.json()?.get("certificate_code")?.jsonPrimitive?.contentOrNull?.trim().orEmpty()
        val certificate = payment.certificates[code] ?: return@route error(400, "No certificate with the code $code", "invalid_code")
        if (certificate.used) return@route error(400, "The certificate $code has already been activated", "used")
        certificate.used = true
        ok(buildJsonObject {
            putJsonArray("next_steps") {
                addJsonObject {
                    if (certificate.selfActivation) {
                        put("type", "self_activation")
                        put("webview_url", link("certificates/$code/activation/"))
                        putJsonObject("form") {
                            put("type", "patient_uuid")
                            put("submit_url", link("certificates/$code/patient/"))
                        }
                    } else {
                        put("type", "success")
                        put("success_title", "Certificate activated")
                        put("success_description", "The certificate $code is now yours.")
                        putJsonObject("analytics_event") {
                            put("name", "certificate_activated")
                            putJsonObject("params") { put("code", code) }
                        }
                    }
                }
            }
        })
    }
}

/** The patient's bank_card (BankCardNetwork), or null. */
internal fun StandInBackend.bankCardJson(): JsonElement = payment.card?.let { card ->
    buildJsonObject {
        put("uuid", card.uuid)
        put("url", link("patients/${user.patientUuid}/bank-cards/${card.uuid}/"))
        put("number", "*".repeat(card.number.length - 4) + card.number.takeLast(4))
        put("card_type", cardType(card.number))
        put("is_deactivated", false)
        put("end_date", card.endDate.atStartOfDay().toInstant(ZoneOffset.UTC).toString())
        put("is_expired", card.endDate.isBefore(LocalDate.now()))
    }
} ?: JsonNull

private fun cardType(number: String) = when {
    number.startsWith("34") || number.startsWith("37") -> "american_express"
    number.startsWith("4") -> "visa"
    number.startsWith("5") -> "master_card"
    number.startsWith("2") -> "mir"
    number.startsWith("6") -> "maestro"
    else -> "unknown"
}
