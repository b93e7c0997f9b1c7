package com.valvinex

/**
 * An action with no input and no result, such as the logout that a failed token refresh runs.
 */
fun interface Action2 {
    operator fun invoke()
}
