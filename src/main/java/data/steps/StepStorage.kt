/*
 * Keeps one screen model in memory.
 */
package data.steps

import screenmodel.ScreenModel

class StepStorage : StepApi {
    /**
     * Stays null until setStep is called; each later call replaces the stored model.
     */
    private var step: ScreenModel? = null

    override fun getStep(): ScreenModel? = step

    override fun setStep(step: ScreenModel) {
        this.step = step
    }
}
