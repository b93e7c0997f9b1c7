/*
 * Declares factory bindings that wire the doctor details view model to its use cases and remote
 * API; every get() is resolved by parameter type when an instance is created.
 */
package com.valvinex.doctor.di

import com.valvinex.doctor.domain.DoctorRepository
import com.valvinex.doctor.domain.LoadDoctorDetailsUseCaseImpl
import com.valvinex.doctor.domain.LoadDoctorReviewsUseCaseImpl
import com.valvinex.doctor.domain.Lookup
import com.valvinex.doctor.domain.Refresher
import com.valvinex.doctor.network.DoctorRemoteApiImpl
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModel
import com.valvinex.doctor.screens.doctorDetails.DoctorDetailsViewModelImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val doctorModule = module {

    factory<DoctorDetailsViewModelImpl> {
        // A new instance is built on each request, and all six arguments need matching definitions
        // in the loaded modules.
        DoctorDetailsViewModelImpl(get(), get(), get(), get(), get(), get())
    }.bind<DoctorDetailsViewModel>()

    factory<LoadDoctorDetailsUseCaseImpl> {
        LoadDoctorDetailsUseCaseImpl(get())
    }.bind<Lookup>()

    factory<LoadDoctorReviewsUseCaseImpl> {
        LoadDoctorReviewsUseCaseImpl(get())
    }.bind<Refresher>()

    factory<DoctorRemoteApiImpl> {
        DoctorRemoteApiImpl(get())
    }.bind<DoctorRepository>()
}
