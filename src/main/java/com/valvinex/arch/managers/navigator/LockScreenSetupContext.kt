/*
 * Four contexts for lock screen setup: login, activation, registration or app launch.
 */
package com.valvinex.arch.managers.navigator

enum class LockScreenSetupContext {
    LoginFlow,
    ActivationFlow,
    RegistrationFlow,
    LaunchApp,
}
