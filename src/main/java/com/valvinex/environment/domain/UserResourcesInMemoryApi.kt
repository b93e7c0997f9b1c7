package com.valvinex.environment.domain

/**
 * The user's in-memory resources are held by EnvironmentCache; this is its other name.
 */
typealias UserResourcesInMemoryApi = EnvironmentCache
