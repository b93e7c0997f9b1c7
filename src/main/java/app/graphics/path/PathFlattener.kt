/*
 * Abstract holder for a path, a conic evaluation mode and a tolerance (default 0.25) with an
 * eight-float buffer; initializing the class loads the androidx.graphics.path native library.
 */
package app.graphics.path

import android.graphics.Path
import androidx.graphics.path.PathIterator

@Suppress("unused")
abstract class PathFlattener(
    private val path: Path,
    private val conicEvaluation: PathIterator.ConicEvaluation = PathIterator.ConicEvaluation.AsQuadratics,
    private val tolerance: Float = 0.25f
) {

    private val points = FloatArray(8)

    private companion object {
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
