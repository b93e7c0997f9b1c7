/*
 * Maps deeplinks under the "medical_test_booking" key to an action that calls execute on the
 * injected TestAction from inside a DeeplinkAction lambda.
 */
package deeplinks.valrano

import com.valvinex.deeplinks.domain.models.DeeplinkAction
import com.valvinex.valraNoBooking.domain.TestAction
import deeplinkapi.DeeplinkHandler
import deeplink.Deeplink

/**
 * Обрабатывает диплинк медтестов
 */
class ValraNoDeeplinkHandler(
    private val showValraNoBookingFlow: TestAction
) : DeeplinkHandler("medical_test_booking") {

    /**
     * The deeplink's own contents are never read, so every matching link yields the same action.
     */
    override fun Deeplink.buildAction(): DeeplinkAction =
        DeeplinkAction { showValraNoBookingFlow.execute() }

    companion object
}
