package app.navigation.actions;

import com.valvinex.R;

/**
 * Layouts of the generic screens.
 */
public final class LayoutRes {
    /** The choice screen (ChoiceFragment, FragmentChoiseBinding). */
    public static final int fragmentChoice = R.layout.fragment_choise;

    /** The input screen (InputFragment, FragmentWithInputBinding). */
    public static final int fragmentInput = R.layout.fragment_with_input;

    /** The attach sheet (AttachDialog, DialogAttachBinding). */
    public static final int dialogAttach = R.layout.dialog_attach;

    /** The text field (InputView) and its variant without a box (InputViewNoBox). */
    public static final int inputView = R.layout.input_view;
    public static final int inputViewNoBox = R.layout.input_view_no_box;

    private LayoutRes() {
    }
}
