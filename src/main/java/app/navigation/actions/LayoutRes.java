package app.navigation.actions;

import com.valvinex.R;

/**
 * Layouts of the generic screens.
 */
public final class LayoutRes {
    /** The choice screen (ChoiceFragment, FragmentChoiseBinding). */
    public static final int fragmentChoice = R.layout.fragment_choise;

    private LayoutRes() {
    }
}
