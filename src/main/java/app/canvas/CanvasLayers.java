/*
 * Static pass-through to Canvas.saveLayerAlpha, returning its save count. The private constructor
 * blocks instances.
 */
package app.canvas;

import android.graphics.Canvas;

public class CanvasLayers {
    private CanvasLayers() {
    }

    public static int saveLayerAlpha(Canvas canvas, float left, float top, float right, float bottom, int alpha) {
        return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
}
