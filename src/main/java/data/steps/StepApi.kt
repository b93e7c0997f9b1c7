package data.steps

import screenmodel.ScreenModel

/**
 * Keeps the current step of a backend-driven flow.
 */
interface StepApi {
    fun getStep(): ScreenModel?

    fun setStep(step: ScreenModel)
}
