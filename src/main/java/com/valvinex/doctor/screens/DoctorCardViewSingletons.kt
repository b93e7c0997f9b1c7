/*
 * Holds one shared composable lambda per DoctorCard block, each built once by
 * composableLambdaInstance with the key its block also traces. lambda3 and lambda5 call lambda2
 * and lambda4.
 */
package com.valvinex.doctor.screens

import androidx.compose.runtime.internal.composableLambdaInstance

object DoctorCardViewSingletons {
    @JvmField val lambda1 = composableLambdaInstance(-2146727400, false, DoctorCardLambda1)

    @JvmField
    val lambda2 = composableLambdaInstance(1096307057, false, DoctorCardLambda2)

    @JvmField
    val lambda3 = composableLambdaInstance(312016726, false, DoctorCardLambda3)

    @JvmField
    val lambda4 = composableLambdaInstance(464102906, false, DoctorCardLambda4)

    @JvmField
    val lambda5 = composableLambdaInstance(2049539189, false, DoctorCardLambda5)
}
