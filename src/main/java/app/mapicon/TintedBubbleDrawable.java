/*
 * A Drawable that paints a bubble mask, recolors it with one tint color and then draws a shadow
 * overlay on top. MarkerIconGenerator uses it as its container background. Bounds set on it are
 * passed to both inner drawables, and its padding comes from the mask.
 */
package app.mapicon;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.google.maps.android.R;

class TintedBubbleDrawable extends Drawable {

    // Color to tint the background.
    private int tintColor = 0xffffffff;

    // Mask drawable that represents the region that tintColor can be drawn.
    private final Drawable bubbleDrawable;

    // Drawn over the tinted mask.
    private final Drawable overlayDrawable;

    // Loads the mask and overlay drawables.
    public TintedBubbleDrawable(Context context) {
        bubbleDrawable = ContextCompat.getDrawable(context, R.drawable.amu_bubble_mask);
        overlayDrawable = ContextCompat.getDrawable(context, R.drawable.amu_bubble_shadow);
    }

    public void setTintColor(int tintColor) {
        this.tintColor = tintColor;
    }

    @Override
    public void draw(Canvas canvas) {
        bubbleDrawable.draw(canvas);
        // SRC_IN keeps the tint only where pixels already drawn have alpha, so the color fills the
        // mask's shape and leaves the rest transparent. This step must come after the mask is
        // drawn and before the overlay.
        canvas.drawColor(tintColor, PorterDuff.Mode.SRC_IN);
        overlayDrawable.draw(canvas);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the area outside the mask stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean getPadding(Rect padding) {
        return bubbleDrawable.getPadding(padding);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha changes are not supported, so any caller gets UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Both inner drawables get the same bounds so that the overlay lines up with the tinted
        // mask.
        bubbleDrawable.setBounds(left, top, right, bottom);
        overlayDrawable.setBounds(left, top, right, bottom);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Color filters are not supported, so any caller gets UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setBounds(Rect bounds) {
        bubbleDrawable.setBounds(bounds);
        overlayDrawable.setBounds(bounds);
    }
}
