package app.video.call

/** The user's id in the video call service. */
data class UserIdentifier(val value: String)

/** A one-time key the call service hands out for a login. */
data class OneTimeKey(val value: String)

/** The token the backend makes from a one-time key; the call service logs in with it. */
data class OneTimeToken(val value: String)
