/*
 * Lists error codes as a serializable enum whose constants serialize under their lowercase names.
 */
package com.valvinex

import kotlinx.serialization.Serializable

@Serializable
enum class ErrorCode {
    too_many_requests,
    authentication_failed,
    account_disabled,
    invalid_age,
}
