/*
 * Part of the stand-in backend (see StandInBackend.kt): the guarantee letters, written from the app's
 * SellaNoRemoteApiImpl and its network models (CalreBexNetwork, Pagination). Its state is
 * StandInBackend.insurance (in memory); each answer is computed from the request and that state.
 *
 * Endpoints (paths relative to the base URL; all need the bearer access token):
 *  GET guarantee-letters/   ?per_page=&page=: PaginationResponse {"data": [CalreBexNetwork], "meta":
 *                           {"next_url", "prev_url"}}, newest first; a letter is "actual" until its
 *                           end date has passed, then "archive"
 *  GET guarantee-letters/<uuid>/pdf/   the letter's file (pdf_url): a one-page PDF naming the clinic
 *                           and the end date; an unknown letter gets 404
 *  GET vzr/                 ?active_status__in=&ordering=beneficiary_order&per_page=&page=: the travel
 *                           policies (CynoTroNetwork) whose status is in the filter, the user's own
 *                           first, in the same page format; a policy is "outdated" once its end has
 *                           passed, else as stored ("requested" until issued, then "active")
 *  POST vzr/buy/            PurchaseVzrRequestNetwork {"beneficiary", "first_name", "last_name",
 *                           "birth_date"}: buys a policy with the tied card for the program's price;
 *                           a traveller older than 79 gets 400 "invalid_age", a blank name 400; the
 *                           charge goes to StandInBackend.billing (VisitsRoutes), which declines it (402)
 *                           unless a test makes it accept; a program whose company pays
 *                           (vzr_purchase_policy "vzrc") is charged nothing; a bought policy is
 *                           listed as "requested"
 *  POST vzr/buy-with-new-card/   the same request: checks it the same way and answers
 *                           {"payment_url"} of a payment page (billing, not rebuilt); nothing is
 *                           bought until it is paid
 *  GET medical-program/categories/           GalviVexCategoriesResponse: the categories of the
 *                           patient's program (the active slot's programs_category_info_url; see
 *                           giveProgram), each enabled or with its no-access texts
 *  GET medical-program/categories/<c>/services/   ?title=&per_page=&page=: the services of a
 *                           category whose title contains `title` (any case), in the page format
 *  GET resources/           ?title=: the same search over every enabled category (the global search;
 *                           MainScreenRoutes hands a request with a title over to searchProgramServices)
 *  GET medical-program/services/<s>/         GalviVexServiceDetailsResponse: one service
 *  GET products/            {"data": [ProductForSaleNetwork]}: the products offered to the patient
 *                           (the resources' products_url; the bootloader's products_for_sale), each
 *                           "paid" once bought; a patient without a program gets 403
 */
package backend

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneOffset
import java.util.UUID
import java.util.WeakHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The insurance endpoints' state; tests may change it before a request. */
class InsuranceState {
    class Service(val title: String, val group: String, val description: String, val enabled: Boolean = true) {
        val uuid: String = UUID.randomUUID().toString()
    }

    class Category(val title: String, val enabled: Boolean, val services: List<Service>) {
        val uuid: String = UUID.randomUUID().toString()
    }

    /** The categories of the medical program. */
    val categories = mutableListOf(
        Category("Clinic", true, listOf(
            Service("Therapist visit", "Doctors", "A visit to a therapist in the clinic"),
            Service("Blood test", "Tests", "General blood test"),
            Service("Dentist visit", "Doctors", "Not in this program", enabled = false),
        )),
        Category("Hospital", false, listOf(Service("Planned hospitalization", "Hospital", "Up to 10 days"))),
    )

    class Letter(val clinicTitle: String, val issued: LocalDate, val endDate: LocalDate) {
        val uuid: String = UUID.randomUUID().toString()
    }

    /** The patient's guarantee letters. */
    class Policy(val name: String, val surname: String, val self: Boolean, val created: Instant, val end: Instant, var issued: Boolean = true) {
        val uuid: String = UUID.randomUUID().toString()
    }

    /** The travel policies of the user and of the people they bought one for. */
    val policies = mutableListOf(
        Policy("Anna", "Testova", true, Instant.now().minus(Duration.ofDays(5)), Instant.now().plus(Duration.ofDays(360))),
    )

    class Product(val title: String, val type: String, val landing: String?, var paid: Boolean = false) {
        val uuid: String = UUID.randomUUID().toString()
    }

    /** The products offered with the program: the program itself and its options. */
    val products = mutableListOf(
        Product("Medical program", "base_program", null),
        Product("Dentistry option", "option", "products/dentistry/"),
    )

    val letters = mutableListOf(
        Letter("Clinic on Lesnaya", LocalDate.now().minusDays(10), LocalDate.now().plusDays(20)),
        Letter("Clinic on Pushkina", LocalDate.now().minusDays(90), LocalDate.now().minusDays(60)),
    )
}

private val insuranceStates = WeakHashMap<StandInBackend, InsuranceState>()

val StandInBackend.insurance: InsuranceState
    get() = synchronized(insuranceStates) { insuranceStates.getOrPut(this) { InsuranceState() } }

private fun StandInBackend.page(page: Int, perPage: Int, total: Int, path: String) = buildJsonObject {
    val query = if ('?' in path) "&" else "?"
    if (page * perPage < total) put("next_url", link("$path${query}page=${page + 1}")) else put("next_url", JsonNull)
    if (page > 1) put("prev_url", link("$path${query}page=${page - 1}")) else put("prev_url", JsonNull)
}

private const val VZR_PRICE = 1500f

/** Gives the patient an active insurance program whose medical program and travel policy links point here. */
fun StandInBackend.giveProgram() {
    user.activeSlot = buildJsonObject {
        put("start_date", Instant.now().minus(Duration.ofDays(30)).toString())
        put("end_date", Instant.now().plus(Duration.ofDays(335)).toString())
        put("policy", JsonNull)
        put("programs_category_info_url", link("medical-program/categories/"))
        put("programm", buildJsonObject {
            put("uuid", "program-1")
            put("company_title", "Company")
            put("current_home_call_franchise", 0)
            put("has_electronic_franchise", false)
            put("id", 1)
            put("landing_link", link("program/"))
            put("is_show_med_program", true)
            put("supported_service_types", JsonArray(listOf(JsonPrimitive("app"))))
            put("vzr_purchase_policy", "vzrs")
            put("vzr_price_for_patient", VZR_PRICE)
            // the conditions screen's four rows
            put("vzr_terms_of_use", "Cover up to 50 000 €")
            put("vzr_consulting_availability", "A doctor's advice around the clock")
            put("vzr_countries", "Every country but Russia")
            put("vzr_lifetime", "One year, trips up to 90 days")
            listOf("vzr_premium", "vzr_web_view_title", "vzr_special_offer_link").forEach { put(it, JsonNull) }
            put("vzr_buy_with_new_card_url", link("vzr/buy-with-new-card/"))
            put("vzr_buy_url", link("vzr/buy/"))
            put("company_uuid", "company-1")
            put("holding", buildJsonObject { put("title", "Holding"); put("uuid", "holding-1") })
        })
    }
}

private fun StandInBackend.serviceJson(service: InsuranceState.Service) = buildJsonObject {
    put("uuid", service.uuid)
    put("title", service.title)
    put("subtitle", service.group)
    put("is_enabled", service.enabled)
    put("title_group", service.group)
    put("url", link("medical-program/services/${service.uuid}/"))
}

/** A page of the services whose title contains the request's title. */
private fun StandInBackend.servicesPage(req: StandInBackend.Request, services: List<InsuranceState.Service>, path: String): StandInBackend.Response {
    val perPage = req.query("per_page")?.toIntOrNull()?.coerceIn(1, 200) ?: 20
    val page = req.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
    val title = req.query("title")?.let { java.net.URLDecoder.decode(it, "UTF-8") }.orEmpty()
    val found = services.filter { it.title.contains(title, ignoreCase = true) }
    return StandInBackend.Response(200, buildJsonObject {
        put("data", JsonArray(found.drop((page - 1) * perPage).take(perPage).map { serviceJson(it) }))
        put("meta", page(page, perPage, found.size, "$path?title=${java.net.URLEncoder.encode(title, "UTF-8")}"))
    })
}

/** The traveller of a purchase request, or the error to answer. */
private fun StandInBackend.traveller(req: StandInBackend.Request): Pair<InsuranceState.Policy?, StandInBackend.Response?> {
    val body = req.json() ?: return null to error(400, "Body must be a JSON object")
    fun field(name: String) = (body[name] as? JsonPrimitive)?.content?.trim().orEmpty()
    val birth = runCatching { LocalDate.parse(field("birth_date")) }.getOrNull()
        ?: return null to error(400, "birth_date must be yyyy-MM-dd", "invalid")
    if (field("first_name").isEmpty() || field("last_name").isEmpty()) return null to error(400, "Enter the traveller's name", "blank")
    if (Period.between(birth, LocalDate.now()).years > 79) return null to error(400, "Travellers older than 79 are not insured", "invalid_age")
    val now = Instant.now()
    return InsuranceState.Policy(field("first_name"), field("last_name"), field("beneficiary") == "self", now, now.plus(Duration.ofDays(365)), issued = false) to null
}

/** The global search of the medical program, on the resources link (MainScreenRoutes hands it over). */
fun StandInBackend.searchProgramServices(req: StandInBackend.Request): StandInBackend.Response =
    if (user.activeSlot == null) error(403, "The patient has no program")
    else servicesPage(req, insurance.categories.filter { it.enabled }.flatMap { it.services }, "resources/")

/** The products offered with the patient's program (ProductForSaleNetwork), none without a program; the bootloader's products_for_sale too. */
internal fun StandInBackend.programProducts() = JsonArray(if (user.activeSlot == null) emptyList() else insurance.products.map {
    buildJsonObject {
        put("uuid", it.uuid)
        put("title", it.title)
        put("product_type", it.type)
        put("status", if (it.paid) "paid" else "not_paid")
        put("link_to_landing_page", it.landing?.let(::link))
        put("button_text", "Learn more")
        put("logo_image_url", JsonNull)
    }
})

/** Whether the company pays the patient's travel policies: the program's vzr_purchase_policy is "vzrc". */
private fun StandInBackend.companyPaysVzr() =
    (user.activeSlot?.get("programm") as? JsonObject)?.get("vzr_purchase_policy")?.let { (it as? JsonPrimitive)?.content } == "vzrc"

fun StandInBackend.installInsuranceRoutes() {
    route("GET", "products/") {
        if (user.activeSlot == null) return@route error(403, "The patient has no program")
        ok(programProducts())
    }
    route("POST", "vzr/buy/") { req ->
        val (policy, refused) = traveller(req)
        if (policy == null) return@route refused!!
        if (!companyPaysVzr() && !billing("tied", VZR_PRICE)) return@route error(402, "The payment was declined", "payment_declined")
        insurance.policies += policy
        ok(buildJsonObject { put("uuid", policy.uuid) })
    }
    route("POST", "vzr/buy-with-new-card/") { req ->
        val (policy, refused) = traveller(req)
        if (policy == null) return@route refused!!
        ok(buildJsonObject { put("payment_url", link("payments/vzr/${policy.uuid}/")) })
    }
    route("GET", "medical-program/categories/") { req ->
        if (user.activeSlot == null) return@route error(403, "The patient has no program")
        if (req.rest.isEmpty()) return@route ok(JsonArray(insurance.categories.map {
            buildJsonObject {
                put("uuid", it.uuid)
                put("title", it.title)
                put("is_enabled", it.enabled)
                put("category_url", link("medical-program/categories/${it.uuid}/services/"))
                put("no_access_title", if (it.enabled) null else "Not in your program")
                put("no_access_description", if (it.enabled) null else "Ask your company to extend the program")
            }
        }))
        val category = insurance.categories.firstOrNull { req.rest.trim('/') == "${it.uuid}/services" }
            ?: return@route error(404, "No category ${req.rest}")
        if (!category.enabled) return@route error(403, "The category is not in the program")
        servicesPage(req, category.services, "medical-program/categories/${category.uuid}/services/")
    }
    route("GET", "medical-program/services/") { req ->
        val service = insurance.categories.flatMap { it.services }.firstOrNull { it.uuid == req.rest.trim('/') }
            ?: return@route error(404, "No service ${req.rest}")
        ok(buildJsonObject {
            put("uuid", service.uuid)
            put("title", service.title)
            put("is_enabled", service.enabled)
            put("subtitle", service.group)
            put("description", service.description)
            put("disclaimer", if (service.enabled) null else "Not covered by your program")
        })
    }
    route("GET", "vzr/") { req ->
        val perPage = req.query("per_page")?.toIntOrNull()?.coerceIn(1, 200) ?: 20
        val page = req.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val statuses = req.query("active_status__in")?.split("%2C", ",")?.toSet()
        val now = Instant.now()
        fun status(p: InsuranceState.Policy) = when {
            p.end.isBefore(now) -> "outdated"
            p.issued -> "active"
            else -> "requested"
        }
        val policies = insurance.policies.filter { statuses == null || status(it) in statuses }.sortedByDescending { it.self }
        StandInBackend.Response(200, buildJsonObject {
            put("data", JsonArray(policies.drop((page - 1) * perPage).take(perPage).map {
                buildJsonObject {
                    put("uuid", it.uuid)
                    put("policy", if (it.issued) link("vzr/${it.uuid}/policy.pdf") else null)
                    put("name", it.name)
                    put("surname", it.surname)
                    put("active_status", status(it))
                    put("created_at", it.created.toString())
                    put("end_date", it.end.toString())
                    put("beneficiary", if (it.self) "self" else "other")
                }
            }))
            put("meta", page(page, perPage, policies.size, "vzr/"))
        })
    }
    route("GET", "guarantee-letters/") { req ->
        if (req.rest.isNotEmpty()) {
            val letter = insurance.letters.firstOrNull { req.rest == "${it.uuid}/pdf/" } ?: return@route error(404, "No letter ${req.rest}")
            val pdf = "%PDF-1.4\n1 0 obj << /Type /Pages /Kids [2 0 R] /Count 1 >> endobj\n" +
                "2 0 obj << /Type /Page /Parent 1 0 R /Title (Guarantee letter: ${letter.clinicTitle}, until ${letter.endDate}) >> endobj\n%%EOF\n"
            return@route StandInBackend.Response(200, null, pdf.toByteArray(), "application/pdf")
        }
        val perPage = req.query("per_page")?.toIntOrNull()?.coerceIn(1, 200) ?: 20
        val page = req.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val letters = insurance.letters.sortedByDescending { it.issued }
        val shown = letters.drop((page - 1) * perPage).take(perPage)
        val today = LocalDate.now()
        StandInBackend.Response(200, buildJsonObject {
            put("data", JsonArray(shown.map {
                buildJsonObject {
                    put("uuid", it.uuid)
                    put("url", link("guarantee-letters/${it.uuid}/"))
                    put("created_at", it.issued.atStartOfDay().toInstant(ZoneOffset.UTC).toString())
                    put("end_date", it.endDate.toString())
                    put("actual_status", if (it.endDate.isBefore(today)) "archive" else "actual")
                    put("clinic_title", it.clinicTitle)
                    put("pdf_url", link("guarantee-letters/${it.uuid}/pdf/"))
                }
            }))
            put("meta", page(page, perPage, letters.size, "guarantee-letters/"))
        })
    }
}
