/*
 * Holds two layout ids. layoutRoot is a literal set in the static block, while thirdId is copied
 * from R.
 */
package res;

public final class LayoutIds {
    public static final int layoutRoot;
    /** The KMM choice screen (components.screens.choice.ChoiceFragment). */
    public static final int thirdId = com.valvinex.R.layout.fragment_choice;

    static {
        layoutRoot = 2131558594;
    }

    private LayoutIds() {

    }
}
