package app.connection

/**
 * What a location settings check asks for: settings good enough for this request.
 */
data class SettingsRequest(val locationRequest: LocationRequest)
