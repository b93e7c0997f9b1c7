package json;

import com.valvinex.R;

/**
 * Theme attributes that views resolve at run time.
 */
public final class ThemeAttrIds {
    /** The background of a screen and of its rows (backgroundWindow in the theme). */
    public static final int themeBackground = R.attr.backgroundWindow;

    private ThemeAttrIds() {
    }
}
