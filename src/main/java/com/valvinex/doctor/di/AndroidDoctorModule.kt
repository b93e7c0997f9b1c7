/*
 * Shares one CoreProfileOpener, also resolvable as ProfileOpener, and includes all doctorModule
 * definitions.
 */
package com.valvinex.doctor.di

import app.profile.CoreProfileOpener
import app.profile.ProfileOpener
import org.koin.dsl.bind
import org.koin.dsl.module

val androidDoctorModule = module {
    single<CoreProfileOpener> {
        CoreProfileOpener(get())
    }.bind<ProfileOpener>()

    includes(doctorModule)
}
