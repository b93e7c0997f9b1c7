/*
 * Part of the stand-in backend (see StandInBackend.kt): the main screen (backend-driven and legacy),
 * the banners and the doctor-at-home call, written from the app's own remote API classes
 * (MainScreenRemoteApiImpl, MainApiServiceImpl, BannersApiServiceImpl) and network models. Its state
 * is StandInBackend.mainScreen (in memory); each answer is computed from the request and that state.
 *
 * Endpoints (paths relative to the base URL; all need the bearer access token):
 *  GET  resources/                    the main screen's blocks as MainScreenItemNetwork ("type":
 *                                     grid_container / carousel_container / button), in mainScreen.blocks order
 *  GET  promotion-interface/          MainActionsResponse {"promotions", "buttons_groups"} (legacy main screen)
 *  GET  patients/<patient>/banners/?places=a,b   the banners of those places that are not closed;
 *                                     each carries its action_url and its title and background colours
 *  POST banners/<uuid>/action/        BannerActionBody {"action": show|click|close}: counts it on the
 *                                     banner; close hides a closeable banner from later GETs (400 for
 *                                     one that is not closeable)
 *  POST visit-home-call/              CallDoctorAtHomeRequest {"patient", "complaints", "sick_letter",
 *                                     "address"}: stores the call (mainScreen.homeCalls) -> 201 with the call and
 *                                     its uuid; a blank field or another patient gets 400
 */
package backend

import java.util.UUID
import java.util.WeakHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/** The main screen, banners and home calls of one stand-in backend; tests may change them. */
class MainScreenState {
    /** A tile of a grid or carousel block. */
    class Tile(var title: String, var slug: String, var deeplink: String, var size: String = "1x1",
               var description: String? = null, var label: String = "") {
        val uuid: String = UUID.randomUUID().toString()
    }

    sealed class Block(val slug: String, var title: String) {
        class Grid(slug: String, title: String, val tiles: MutableList<Tile> = mutableListOf(),
                   var emptyText: String = "Nothing here yet", var actionDeeplink: String? = null) : Block(slug, title)
        class Carousel(slug: String, title: String, val tiles: MutableList<Tile> = mutableListOf()) : Block(slug, title)
        class Button(slug: String, title: String, var deeplink: String) : Block(slug, title) {
            val uuid: String = UUID.randomUUID().toString()
        }
    }

    /** [titleColor] and [backgroundColor] are "#RRGGBB", as a server's banner carries them. */
    class Banner(val slug: String, val place: String, var title: String, var deeplink: String?, var closeable: Boolean = true,
                 var titleColor: String? = null, var backgroundColor: String? = null) {
        val uuid: String = UUID.randomUUID().toString()
        val actions = mutableListOf<String>()
        val closed get() = "close" in actions
    }

    class Promotion(val title: String, val linkTitle: String, val link: String, val deeplink: String?) {
        val uuid: String = UUID.randomUUID().toString()
    }

    class HomeCall(val uuid: String, val patient: String, val complaints: String, val sickLetter: Boolean, val address: String)

    val blocks = mutableListOf<Block>(
        Block.Grid("services", "Services", actionDeeplink = "valvinex://make_visit").apply {
            tiles += Tile("Doctor at home", "doctor_at_home", "valvinex://doctor_at_home", "2x1")
            tiles += Tile("Book a visit", "make_visit", "valvinex://make_visit", description = "Clinic or video")
            tiles += Tile("Telemedicine", "telemed", "valvinex://wizard_telemed", "1x2")
        },
        Block.Carousel("products", "Products").apply {
            tiles += Tile("Check-up", "check_up", "valvinex://products_store", label = "New")
        },
        Block.Button("chat", "Ask in the chat", "valvinex://chat"),
    )
    val banners = mutableListOf(
        Banner("flu_shot", "main_below_greeting", "Flu shots are here", "valvinex://make_visit", titleColor = "#0D3C61", backgroundColor = "#D6ECFA"),
        Banner("app_news", "medcard_visits", "What is new", null, closeable = false, titleColor = "#5A3300", backgroundColor = "#FFE9C7"),
    )
    val promotions = mutableListOf(Promotion("Spring check-up", "More", "https://localhost/promo", "valvinex://products_store"))
    val buttonGroups = mutableMapOf("Quick actions" to listOf("doctor_at_home" to "Doctor at home", "chat" to "Chat"))
    val homeCalls = mutableListOf<HomeCall>()
}

private val mainScreenStates = WeakHashMap<StandInBackend, MainScreenState>()

val StandInBackend.mainScreen: MainScreenState get() = synchronized(mainScreenStates) { mainScreenStates.getOrPut(this) { MainScreenState() } }

fun StandInBackend.installMainScreenRoutes() {
    route("GET", "resources/") { req ->
        // The same link answers the medical program's global search (InsuranceRoutes).
        if (req.query("title") != null) return@route searchProgramServices(req)
        if (req.rest.isNotEmpty()) error(404, "No endpoint GET /${req.path}") else ok(JsonArray(mainScreen.blocks.map { blockJson(it) }))
    }
    route("GET", "promotion-interface/") { ok(legacyMainJson()) }
    route("GET", "patients/${user.patientUuid}/banners/") { req ->
        val places = req.query("places")?.split(',')?.filter { it.isNotEmpty() }
            ?: return@route error(400, "Query parameter places is required")
        ok(JsonArray(mainScreen.banners.filter { it.place in places && !it.closed }.map { bannerJson(it) }))
    }
    route("POST", "banners/") { req -> bannerAction(req) }
    route("POST", "visit-home-call/") { req -> homeCall(req) }
}

private fun StandInBackend.blockJson(block: MainScreenState.Block): JsonObject = buildJsonObject {
    when (block) {
        is MainScreenState.Block.Grid -> {
            put("type", "grid_container")
            put("slug", block.slug)
            putJsonObject("title") {
                put("text", block.title)
                block.actionDeeplink?.let { link ->
                    putJsonObject("action") { put("type", "text"); put("text", "All"); put("deeplink", link) }
                }
            }
            put("items", JsonArray(block.tiles.map { tile ->
                buildJsonObject {
                    put("uuid", tile.uuid); put("title", tile.title); put("slug", tile.slug)
                    put("description", tile.description); put("deeplink", tile.deeplink); put("size", tile.size)
                    put("image", link("images/${tile.slug}.png")); put("extra_content", null as String?)
                }
            }))
            put("empty_text", block.emptyText)
        }
        is MainScreenState.Block.Carousel -> {
            put("type", "carousel_container")
            put("slug", block.slug)
            putJsonObject("title") { put("text", block.title) }
            put("items", JsonArray(block.tiles.map { tile ->
                buildJsonObject {
                    put("uuid", tile.uuid); put("title", tile.title); put("slug", tile.slug)
                    put("description", tile.description ?: ""); put("deeplink", tile.deeplink)
                    put("image", link("images/${tile.slug}.png")); put("label", tile.label)
                }
            }))
        }
        is MainScreenState.Block.Button -> {
            put("type", "button")
            put("uuid", block.uuid); put("title", block.title); put("slug", block.slug)
            put("deeplink", block.deeplink); put("image", link("images/${block.slug}.png"))
        }
    }
}

private fun StandInBackend.legacyMainJson() = buildJsonObject {
    put("promotions", JsonArray(mainScreen.promotions.map { promo ->
        buildJsonObject {
            put("uuid", promo.uuid); put("title", promo.title); put("link", promo.link)
            put("deeplink", promo.deeplink); put("link_title", promo.linkTitle)
        }
    }))
    putJsonArray("buttons_groups") {
        mainScreen.buttonGroups.forEach { (title, buttons) ->
            add(buildJsonObject {
                put("title", title)
                put("buttons", JsonArray(buttons.map { (slug, buttonTitle) ->
                    buildJsonObject {
                        put("uuid", UUID.nameUUIDFromBytes(slug.toByteArray()).toString()); put("title", buttonTitle)
                        putJsonObject("title_color") { put("light", "#1A1A1A"); put("dark", "#FFFFFF") }
                        put("deeplink", "valvinex://$slug"); put("image", link("images/$slug.png")); put("slug", slug)
                    }
                }))
            })
        }
    }
}

private fun StandInBackend.bannerJson(banner: MainScreenState.Banner) = buildJsonObject {
    put("uuid", banner.uuid); put("slug", banner.slug); put("title", banner.title)
    put("deeplink", banner.deeplink); put("is_closeable", banner.closeable); put("place", banner.place)
    put("title_font_color", banner.titleColor); put("banner_background_color", banner.backgroundColor)
    put("action_url", link("banners/${banner.uuid}/action/")); put("for_sale", false)
}

private fun StandInBackend.bannerAction(req: StandInBackend.Request): StandInBackend.Response {
    val uuid = req.rest.substringBefore('/')
    val banner = mainScreen.banners.firstOrNull { it.uuid == uuid }
    if (banner == null || req.rest.substringAfter('/') != "action/") return error(404, "No endpoint POST /${req.path}")
    val action = req.json()?.get("action")?.jsonPrimitive?.contentOrNull
    if (action !in setOf("show", "click", "close")) return error(400, "Body must be {\"action\": show|click|close}")
    if (action == "close" && !banner.closeable) return error(400, "Banner ${banner.slug} can't be closed", "not_closeable")
    banner.actions += action!!
    return ok(bannerJson(banner))
}

private fun StandInBackend.homeCall(req: StandInBackend.Request): StandInBackend.Response {
    val body = req.json() ?: return error(400, "Body must be a CallDoctorAtHomeRequest")
    val text = { key: String -> body[key]?.jsonPrimitive?.contentOrNull?.takeIf { it.isNotBlank() } }
    val patient = text("patient")
    val complaints = text("complaints") ?: return error(400, "Describe the complaints", "complaints_required")
    val address = text("address") ?: return error(400, "The address is required", "address_required")
    val sickLetter = body["sick_letter"]?.jsonPrimitive?.booleanOrNull ?: return error(400, "sick_letter must be a boolean")
    if (patient != user.patientUuid) return error(400, "Patient $patient is not available to this user", "patient_not_found")
    val call = MainScreenState.HomeCall(UUID.randomUUID().toString(), patient, complaints, sickLetter, address)
    mainScreen.homeCalls += call
    return StandInBackend.Response(201, buildJsonObject {
        putJsonObject("data") {
            put("uuid", call.uuid); put("patient", call.patient); put("complaints", call.complaints)
            put("sick_letter", call.sickLetter); put("address", call.address)
        }
    })
}
