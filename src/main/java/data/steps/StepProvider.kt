/*
 * Supplies the screen model currently held by the step API.
 */
package data.steps

import screenmodel.ScreenModel

class StepProvider(private val inMemoryApi: StepApi) : ScreenModelProvider {
    override fun invoke(): ScreenModel? = inMemoryApi.getStep()
}
