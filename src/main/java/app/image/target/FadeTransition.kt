/*
 * Passes an image load result to an ImageTarget with transition settings, sending success and
 * error results to separate callbacks.
 */
package app.image.target

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult
import app.image.drawable.TransitionArgs

internal class FadeTransition(
    private val target: ImageTarget,
    private val request: ImageResult,
    val durationMillis: Int = 100,
    val crossfade: Boolean = false,
) : Dispatcher {

    init {
        // A duration of zero or less throws IllegalArgumentException at construction.
        require(durationMillis > 0) { "durationMillis must be > 0." }
    }

    override fun dispatch() {
        val args = TransitionArgs(
            target = target.drawable,
            result = request.drawable,
            cacheKey = request.request.J(),
            durationMillis = durationMillis,
            isSuccessful = request !is SuccessResult || !request.d(),
            crossfade = crossfade
        )

        // There is no else branch, so any other result type triggers no callback.
        when (request) {
            is SuccessResult -> target.onSuccess(args)
            is ErrorResult -> target.onError(args)
        }
    }



}
