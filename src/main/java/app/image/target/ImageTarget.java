package app.image.target;

import android.graphics.drawable.Drawable;

/**
 * Extension of app.image.core.ImageTarget that exposes its current Drawable.
 */
public interface ImageTarget extends app.image.core.ImageTarget {
    /**
     * No nullability annotation, so the contract does not promise a drawable is present.
     */
    Drawable getDrawable();
}
