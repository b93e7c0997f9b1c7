/*
 * Two dimension resource ids as static constants; the private constructor blocks instances.
 */
package app.navigation.actions;

import com.valvinex.R;

/**
 * Dimension ids the views read.
 */
public final class DimenResources {
    public static final int radioButtonPadding = R.dimen.radio_button_padding;

    public static final int horizontalPadding = R.dimen.cell_horizontal_padding;

    private DimenResources() {
    }
}
