/*
 * Part of the stand-in backend (see StandInBackend.kt): the guarantee letters, written from the app's
 * SellaNoRemoteApiImpl and its network models (CalreBexNetwork, Pagination). Its state is
 * StandInBackend.p22 (in memory); each answer is computed from the request and that state.
 *
 * Endpoints (paths relative to the base URL; all need the bearer access token):
 *  GET guarantee-letters/   ?per_page=&page=: PaginationResponse {"data": [CalreBexNetwork], "meta":
 *                           {"next_url", "prev_url"}}, newest first; a letter is "actual" until its
 *                           end date has passed, then "archive"
 *  GET vzr/                 ?active_status__in=&ordering=beneficiary_order&per_page=&page=: the travel
 *                           policies (CynoTroNetwork) whose status is in the filter, the user's own
 *                           first, in the same page format; a policy is "outdated" once its end has
 *                           passed, else as stored ("requested" until issued, then "active")
 */
package backend

import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.UUID
import java.util.WeakHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The P22 endpoints' state; tests may change it before a request. */
class P22State {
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

    val letters = mutableListOf(
        Letter("Clinic on Lesnaya", LocalDate.now().minusDays(10), LocalDate.now().plusDays(20)),
        Letter("Clinic on Pushkina", LocalDate.now().minusDays(90), LocalDate.now().minusDays(60)),
    )
}

private val p22States = WeakHashMap<StandInBackend, P22State>()

val StandInBackend.p22: P22State
    get() = synchronized(p22States) { p22States.getOrPut(this) { P22State() } }

private fun StandInBackend.page(page: Int, perPage: Int, total: Int, path: String) = buildJsonObject {
    if (page * perPage < total) put("next_url", link("$path?page=${page + 1}")) else put("next_url", JsonNull)
    if (page > 1) put("prev_url", link("$path?page=${page - 1}")) else put("prev_url", JsonNull)
}

fun StandInBackend.installP22Routes() {
    route("GET", "vzr/") { req ->
        val perPage = req.query("per_page")?.toIntOrNull()?.coerceIn(1, 200) ?: 20
        val page = req.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val statuses = req.query("active_status__in")?.split("%2C", ",")?.toSet()
        val now = Instant.now()
        fun status(p: P22State.Policy) = when {
            p.end.isBefore(now) -> "outdated"
            p.issued -> "active"
            else -> "requested"
        }
        val policies = p22.policies.filter { statuses == null || status(it) in statuses }.sortedByDescending { it.self }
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
        if (req.rest.isNotEmpty()) return@route error(404, "No letter ${req.rest}")
        val perPage = req.query("per_page")?.toIntOrNull()?.coerceIn(1, 200) ?: 20
        val page = req.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val letters = p22.letters.sortedByDescending { it.issued }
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
