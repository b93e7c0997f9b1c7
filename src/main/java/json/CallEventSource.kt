package json

import com.valvinex.PersistenceApi

/**
 * The stored session of the signed-in user, including the video-call credentials;
 * com.valvinex.arch.managers.prefs.PrefsTokenStorage keeps it in SharedPreferences.
 */
interface CallEventSource : PersistenceApi {
    var isFullToken: Boolean
    var voxUri: String
    var voxAccessToken: String
    var voxRefreshToken: String

    /** Removes everything stored, tokens included. */
    fun clear()
}
