package app.attrs;

import com.valvinex.R;

/**
 * navigation-ui's default animations (anim), used for activity destinations. aapt v1 keeps type 1
 * for attr, so the original anim ids (0x7f01002d..30) cannot be fixed; the names are used instead.
 */
public final class StyleAttrs {
    public static final int attrColor = R.anim.nav_default_enter_anim;
    public static final int attrShape = R.anim.nav_default_pop_enter_anim;
    public static final int attrSize = R.anim.nav_default_pop_exit_anim;
    public static final int attrTint = R.anim.nav_default_exit_anim;

    private StyleAttrs() {
    }
}
