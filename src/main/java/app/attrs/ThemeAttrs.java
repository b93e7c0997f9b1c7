package app.attrs;

import com.valvinex.R;

/**
 * navigation-ui's default animators, used for fragment destinations. aapt v1 keeps type 2 for the
 * first types it meets, so the original animator ids (0x7f020024..27) cannot be fixed; the names
 * are used instead.
 */
public final class ThemeAttrs {
    public static final int attrBorder = R.animator.nav_default_pop_enter_anim;
    public static final int attrIcon = R.animator.nav_default_exit_anim;
    public static final int attrLabel = R.animator.nav_default_enter_anim;
    public static final int attrPadding = R.animator.nav_default_pop_exit_anim;

    private ThemeAttrs() {
    }
}
