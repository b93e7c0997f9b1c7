package app.dialog.recycler;

// Raw resource id.
public final class ThemeResIds {
    /**
     * A single integer resource id constant, in a class that cannot be instantiated.
     */
    public static final int primaryId = 2132083587;

    private ThemeResIds() {
    }
}
