/*
 * Part of the stand-in backend (see StandInBackend.kt): the video call backend, written from the
 * app's VideoCallRemoteApiImpl and its network models (MelbeVexUserData, MelbeVexTokenData). The
 * links are the bootloader's video_call_user_url and video_call_ott_url resources. Each user gets
 * one call service id, kept in memory; a one-time token is computed from the one-time key the
 * call service handed the app and the user's id.
 *
 * Endpoints:
 *  GET video-call-user/           (bearer) -> {"melbevex_uri": the user's id in the call service}
 *  GET video-call-ott/?key=<key>  (bearer) -> {"token": the one-time token for that key}; a
 *                                 missing key gets 400 (key_required).
 */
package backend

import java.security.MessageDigest
import java.util.Base64
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

fun StandInBackend.installVideoCallRoutes() {
    route("GET", "video-call-user/") { req ->
        if (req.rest.isNotEmpty()) return@route error(404, "No endpoint ${req.method} /${req.path}")
        ok(buildJsonObject { put("melbevex_uri", "${user.uuid}@valvinex.melbevex") })
    }
    route("GET", "video-call-ott/") { req ->
        val key = req.query("key")?.takeIf { it.isNotBlank() }
            ?: return@route error(400, "Query parameter key is required", "key_required")
        val digest = MessageDigest.getInstance("SHA-256").digest("${user.uuid}:$key".toByteArray())
        val token = Base64.getUrlEncoder().withoutPadding().encodeToString(digest)
        ok(buildJsonObject { put("token", token) })
    }
}
