/*
 * Lists the screens an auth flow can start on.
 */
package com.valvinex.auth.domain

enum class StartScreen {
    Welcome,
    Login,
    ResetPassword,
    RegistrationForPatientWithoutValviNexId,
    RegistrationPhoneInput,
}
