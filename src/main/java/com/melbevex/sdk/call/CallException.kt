package com.melbevex.sdk.call

/**
 * Thrown by a call operation that the call cannot perform in its current state.
 */
open class CallException(message: String? = null, val errorCode: CallError? = null) : Exception(message)
