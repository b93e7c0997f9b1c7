/*
 * Handles a URL action by loading a Lottie composition from it synchronously and turning the
 * outcome into an Either.
 */
package app.animation

import android.content.Context
import app.validation.Url
import arrow.core.Either
import arrow.core.left
import arrow.core.right
import com.airbnb.lottie.LottieCompositionFactory
import com.valvinex.uiComponents.adapters.ActionFailed
import com.valvinex.uiComponents.adapters.ActionHandler

class AnimationItemDelegate(
    private val context: Context,
) : ActionHandler {
    override suspend fun handleAction(action: Url): Either<ActionFailed, Unit> {
        val result = LottieCompositionFactory.fromUrlSync(context, action.value)
            .value
        // A null composition means the load failed; the composition itself is discarded, since
        // only success matters.
        return if (result != null) Unit.right() else ActionFailed.left()
    }
}
