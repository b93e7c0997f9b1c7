package app.navigation.actions;

import com.valvinex.R;

/**
 * Dimension ids the views read.
 */
public final class DimenResources {
    public static final int radioButtonPadding = R.dimen.radio_button_padding;

    private DimenResources() {
    }
}
