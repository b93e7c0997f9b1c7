/*
 * Sealed, serializable root type for the entries of StepResponseData.allowed_steps.
 */
package auth.network.models

import kotlinx.serialization.Serializable

@Serializable
sealed class Step
