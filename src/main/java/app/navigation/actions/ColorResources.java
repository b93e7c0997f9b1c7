package app.navigation.actions;

import com.valvinex.R;

/**
 * Colour theme attributes the views resolve, plus the default toolbar icon tint.
 */
public final class ColorResources {
    /** Theme attribute of the radio button icon tint. */
    public static final int radioButtonIconTint = R.attr.radioButtonIconTint;

    /** Theme attributes of the default style and text appearance of the buttons in choice lists. */
    public static final int choiceButtonStyle = R.attr.choiceButtonStyle;
    public static final int choiceButtonTextAppearance = R.attr.choiceButtonTextAppearance;

    /** Theme attribute of the default button style. */
    public static final int buttonStyle = R.attr.materialButtonStyle;
    /** Theme attribute of the outlined button style. */
    public static final int buttonOutlinedStyle = R.attr.materialButtonOutlinedStyle;

    /** Theme attribute of the colour laid over the navigation bar. */
    public static final int navBarOverlay = R.attr.navBarOverlay;

    /** Theme attribute of the primary text colour. */
    public static final int textPrimary = R.attr.textPrimary;

    /** A colour value (ARGB), not an id: the default navigation icon tint of the toolbar. */
    public static final int toolbarTitleColor = 0xFF1B1F24;

    /** Theme attributes of the primary and secondary text colours and of the end icon tint of a text field. */
    public static final int primaryTextColor = android.R.attr.textColorPrimary;
    public static final int secondaryTextColor = android.R.attr.textColorSecondary;
    public static final int endIconTint = R.attr.colorControlNormal;

    private ColorResources() {
    }
}
