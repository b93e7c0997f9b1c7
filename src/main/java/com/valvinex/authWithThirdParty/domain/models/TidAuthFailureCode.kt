/*
 * Lists the reasons a third-party sign-in attempt can fail. Each constant carries a string value
 * that matches its own name.
 */
package com.valvinex.authWithThirdParty.domain.models

/**
 * The value string is separate from the constant name, so renaming a constant leaves its value
 * unchanged.
 */
enum class TidAuthFailureCode(
    val value: String,
) {
    ResumedActivityNull("ResumedActivityNull"),
    StartActivityError("StartActivityError"),
    AuthTokensCreateError("AuthTokensCreateError"),
    CancelledByUser("CancelledByUser"),
    StatusCodeNull("StatusCodeNull"),
    UnknownError("UnknownError"),

    // commands_errors
    ServerError("ServerError"),
    InvalidRequest("InvalidRequest"),
    InvalidClient("InvalidClient"),
    InvalidGrant("InvalidGrant"),
    UnauthorizedClient("UnauthorizedClient"),
    UnsupportedGrantType("UnsupportedGrantType"),
    LimitExceeded("LimitExceeded"),
}
