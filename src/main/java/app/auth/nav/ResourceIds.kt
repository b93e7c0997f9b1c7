/*
 * Exposes auth navigation action and graph ids as plain Ints; the object is internal, so only its
 * own module can read them.
 */
package app.auth.nav

import com.valvinex.R

/**
 * The navigation action ids of AuthNavActions.
 */
internal object ResourceIds {
    val kmmAuth: Int = R.id.action_global_kmmAuth
    val onboarding: Int = R.id.action_global_onboardingFragment
    val home: Int = R.id.action_to_home
    val login: Int = R.id.action_global_loginFragment
    val registration: Int = R.id.actionGlobalRegistration
    val setPassword: Int = R.id.action_global_setPasswordFragment
    val authGraph: Int = R.id.auth_graph
    /**
     * The same R.id.auth_graph value as authGraph, so the two are interchangeable wherever the id
     * is compared or navigated to.
     */
    val authContainer: Int = R.id.auth_graph
    val welcome: Int = R.id.action_global_welcomeFragment
    val phoneInput: Int = R.id.action_global_phoneInputFragment
    val smsConfirmation: Int = R.id.action_global_smsConfirmationFragment
    val patientRegistration: Int = R.id.action_global_patientRegistrationFragment
}
