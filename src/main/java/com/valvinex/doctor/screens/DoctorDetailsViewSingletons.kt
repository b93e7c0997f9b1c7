/*
 * Holds the four DoctorDetails composable blocks as shared instances. Each is created once by
 * composableLambdaInstance with the key that block also uses for tracing.
 */
package com.valvinex.doctor.screens

import androidx.compose.runtime.internal.composableLambdaInstance

object DoctorDetailsViewSingletons {
    @JvmField
    val lambda1 = composableLambdaInstance(-472529584, false, DoctorDetailsLambda1)

    @JvmField
    val lambda2 = composableLambdaInstance(-1014713328, false, DoctorDetailsLambda2)

    @JvmField
    val lambda3 = composableLambdaInstance(-1731954199, false, DoctorDetailsLambda3)

    @JvmField
    val lambda4 = composableLambdaInstance(-611376747, false, DoctorDetailsLambda4)
}
