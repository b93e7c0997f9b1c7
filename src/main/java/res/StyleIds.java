package res;

/**
 * Style ids the code names; theme is the app theme of the manifest.
 */
public final class StyleIds {
    public static final int theme = com.valvinex.R.style.Theme_Valvinex;

    private StyleIds() {

    }
}
