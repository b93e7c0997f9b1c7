package app.dialog.recycler;

// Raw resource id.
public final class StyleResIds {
    /**
     * A single integer resource id constant, in a class that cannot be instantiated.
     */
    public static final int primaryId = 2132017514;

    private StyleResIds() {
    }
}
