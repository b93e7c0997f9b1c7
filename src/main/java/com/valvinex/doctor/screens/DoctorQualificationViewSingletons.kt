/*
 * Holds the single DoctorQualification spacer block as a shared instance, created once with its
 * trace key.
 */
package com.valvinex.doctor.screens

import androidx.compose.runtime.internal.composableLambdaInstance

object DoctorQualificationViewSingletons {
    @JvmField
    val lambda1 = composableLambdaInstance(-2039043277, false, DoctorQualificationLambda1)
}
