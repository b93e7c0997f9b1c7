/*
 * Registers the clinic feature's implementations in a Koin module, so anything that injects one of
 * the interface types gets the concrete class bound to it. Koin resolves each constructor's
 * parameters from its other definitions.
 */
package com.valvinex.clinics.di

import app.clinics.slots.ClinicsManager
import app.clinics.slots.HandlerSlotCheckerImpl
import com.valvinex.clinics.data.ClinicsRepositoryImpl
import com.valvinex.clinics.domain.ClinicAccessChecker
import com.valvinex.clinics.domain.ClinicAppointmentService
import com.valvinex.clinics.domain.ClinicSpecialtyMatcher
import com.valvinex.clinics.domain.ClinicsRepository
import com.valvinex.clinics.network.ClinicsApiClients
import com.valvinex.clinics.network.ClinicsRemoteApiImpl
import com.valvinex.clinics.network.ResourcesUrlProvider
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

val clinicsModule = module {
    // This is a factory, so every injection of ClinicAccessChecker builds a new matcher. The
    // singleOf entries below are each created once and shared.
    factoryOf(::ClinicSpecialtyMatcher) bind ClinicAccessChecker::class
    singleOf(::ClinicsRemoteApiImpl) bind ClinicAppointmentService::class
    singleOf(::ResourcesUrlProvider) bind ClinicsApiClients::class
    singleOf(::HandlerSlotCheckerImpl) bind ClinicsManager::class
    singleOf(::ClinicsRepositoryImpl) bind ClinicsRepository::class
}
