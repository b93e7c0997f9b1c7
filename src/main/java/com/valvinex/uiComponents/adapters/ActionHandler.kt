package com.valvinex.uiComponents.adapters

import app.validation.Url
import arrow.core.Either

/**
 * Runs a platform action for a url (Kotlin source of ActionHandler.java); the result is Right
 * when it succeeded.
 */
interface ActionHandler {
    suspend fun handleAction(action: Url): Either<ActionFailed, Unit>
}

/**
 * The platform action could not be done.
 */
object ActionFailed
