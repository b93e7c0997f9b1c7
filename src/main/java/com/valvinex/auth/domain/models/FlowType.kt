/*
 * Enumerates the two flow kinds: registration and password reset.
 */
package com.valvinex.auth.domain.models

internal enum class FlowType {
    Registration,
    ResetPassword,
    ;
}
