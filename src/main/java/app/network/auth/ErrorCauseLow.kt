package app.network.auth

/**
 * The token data of a response could not be turned into AuthTokens.
 */
data object ErrorCauseLow
