/*
 * Renders a text bubble into a Bitmap for use as a map marker icon. The constructor inflates a
 * bubble layout, finds its text view and applies style 1. renderText and renderBitmap then measure
 * that layout at its natural size and draw it onto a transparent bitmap, turned by the orientation
 * value. setStyle, setBackgroundColor and setBackground all act on the same inflated container and
 * shared bubble drawable, so any change shows in the next render.
 */
package app.mapicon;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.maps.android.ui.RotationLayout;

import com.google.maps.android.R;

public class MarkerIconGenerator {

    /** Current context. */
    private final Context context;

    /** The main representation of the icon view. */
    private ViewGroup container;

    /** The TextView in the content view of this icon. */
    private TextView textView;

    /** Background drawable for the icon. */
    private TintedBubbleDrawable backgroundDrawable;

    /** Anchor position on the bubble. */
    private float anchorX = 0.5f;
    private float anchorY = 1;

    /** Rotation applied when rendering the icon. */
    private int orientation;

    /** Layout of the text and content view of this icon. */
    private RotationLayout rotationLayout;

    /** Content view of this icon. */
    private View contentView;

    public MarkerIconGenerator(Context context) {
        this.context = context;
        backgroundDrawable = new TintedBubbleDrawable(context);
        // The layout is inflated with no parent, so it is measured on its own. Its first child is
        // taken to be the RotationLayout that holds the text.
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.amu_text_bubble, null);
        rotationLayout = (RotationLayout) container.getChildAt(0);
        textView = (TextView) rotationLayout.findViewById(R.id.amu_text);
        contentView = textView;
        // Style 1 takes the default branches: tint -1, which is opaque white, and the dark text
        // appearance.
        setStyle(1);
    }

    /**
     * Sets the text and returns the rendered icon.
     */
    public Bitmap renderText(CharSequence text) {
        TextView textView = this.textView;
        if (textView != null) {
            textView.setText(text);
        }
        return renderBitmap();
    }

    public Bitmap renderBitmap() {
        // A size-0 UNSPECIFIED spec lets the container take whatever size its content asks for.
        // layout must follow measure before draw so that the children have positions.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        container.measure(makeMeasureSpec, makeMeasureSpec);

        int measuredWidth = container.getMeasuredWidth();
        int measuredHeight = container.getMeasuredHeight();
        container.layout(0, 0, measuredWidth, measuredHeight);

        int width = measuredWidth;
        int height = measuredHeight;
        // Orientations 1 and 3 turn the icon by a quarter, so width and height swap.
        if (orientation == 1 || orientation == 3) {
            width = container.getMeasuredHeight();
            height = container.getMeasuredWidth();
        }

        Bitmap r = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        r.eraseColor(Color.TRANSPARENT);

        Canvas canvas = new Canvas(r);
        // Case 1 rotates 90 degrees clockwise about the origin, which would push content to
        // negative x, so it first shifts right by the bitmap width. For example, a 100x40 bubble
        // gives a 40x100 bitmap, shifted by 40 and then rotated. Case 3 likewise shifts down by
        // the height before rotating 270 degrees. Case 2 rotates about the centre. Any other value
        // draws unrotated.
        switch (orientation) {
            case 1:
                canvas.translate(width, 0);
                canvas.rotate(90);
                break;
            case 2:
                canvas.rotate(180, width / 2, height / 2);
                break;
            case 3:
                canvas.translate(0, height);
                canvas.rotate(270);
                break;
        }
        container.draw(canvas);
        return r;
    }

    public void setBackground(Drawable background) {
        container.setBackgroundDrawable(background);

        // The drawable's padding becomes the container's padding, so the text sits inside the
        // bubble's content area. With no background the padding is reset to zero.
        if (background != null) {
            Rect rect = new Rect();
            background.getPadding(rect);
            container.setPadding(rect.left, rect.top, rect.right, rect.bottom);
        } else {
            container.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Tints the shared drawable and reattaches it, which also reapplies its padding.
     */
    public void setBackgroundColor(int color) {
        backgroundDrawable.setTintColor(color);
        setBackground(backgroundDrawable);
    }

    /**
     * Styles 3 to 7 map to fixed opaque colors. Every other style, including 1, returns -1, which
     * is opaque white.
     */
    private static int styleColor(int style) {
        switch (style) {
            case 3:
                return 0xffcc0000;
            case 4:
                return 0xff0099cc;
            case 5:
                return 0xff669900;
            case 6:
                return 0xff9933cc;
            case 7:
                return 0xffff8800;
            default:
                return -1;
        }
    }

    /**
     * Styles 3 to 7, the colored ones, get the light text appearance. All others get the dark one,
     * to suit the white background from styleColor.
     */
    private static int textAppearanceFor(int style) {
        switch (style) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return R.style.amu_Bubble_TextAppearance_Light;
            default:
                return R.style.amu_Bubble_TextAppearance_Dark;
        }
    }
    public void setStyle(int style) {
        setBackgroundColor(styleColor(style));
        applyTextAppearance(context, textAppearanceFor(style));
    }
    /**
     * Does nothing when there is no text view. The context passed in is used, not the stored one.
     */
    public void applyTextAppearance(Context context, int textAppearance) {
        final TextView textView = this.textView;
        if (textView != null) {
            textView.setTextAppearance(context, textAppearance);
        }
    }
}
