/*
 * Constants naming UI elements of the policy screens; with no fields or methods, each carries only
 * its name and ordinal.
 */
package com.valvinex.myData.screens.policy.compose

enum class UiIdentifier {
    ButtonAddPolicy,
    ButtonPolicyAction,
    ButtonPolicyCopy,
    ImageDownload,
    ImagePolicyLogo,
    Policy,
    PolicyCard,
    PolicyFronter,
    TextFullname,
    TextPolicyNumber,
    TextPolicyNumberTitle,
    TextPolicyPeriod,
    TextPolicyPeriodTitle,
    TextRelationType
}
