/*
 * Koin module that builds a new FeatureAvailabilityImpl for each FeatureAvailability request.
 */
package com.valvinex.products

import features.FeatureAvailability
import availability.FeatureAvailabilityImpl
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module

val sharedProductsModule = module {
    factoryOf(::FeatureAvailabilityImpl) bind FeatureAvailability::class
}
