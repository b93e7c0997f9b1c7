/*
 * Names three styles for a verification fragment.
 */
package com.valvinex.verification.managers

enum class VerificationFragmentStyle {
    Default,
    Auth,
    MedConsent
}
