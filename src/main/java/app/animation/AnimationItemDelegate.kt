package app.animation

import android.content.Context
import app.functional.failure
import app.functional.success
import app.validation.Url2
import com.airbnb.lottie.LottieCompositionFactory
import com.valvinex.uiComponents.adapters.ActionFailed
import com.valvinex.uiComponents.adapters.ActionHandler

class AnimationItemDelegate(
    private val context: Context,
) : ActionHandler {
    override suspend fun handleAction(action: Url2): Any? {
        // Loads on the calling thread despite the suspend signature; a null value means the
        // composition could not be loaded.
        val result = LottieCompositionFactory.fromUrlSync(context, action.value)
            .value
        return if (result != null) success(Unit) else failure(ActionFailed)
    }
}
