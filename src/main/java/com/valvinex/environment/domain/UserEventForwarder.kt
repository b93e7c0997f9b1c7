/*
 * Keeps a TypedRunner and implements EnvironmentMarker, adding no members of its own.
 */
package com.valvinex.environment.domain

import com.valvinex.base.domain.TypedRunner

class UserEventForwarder(
    private val subscriber: TypedRunner,
) : EnvironmentMarker
