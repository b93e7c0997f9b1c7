package app.dialog.recycler;

// Raw resource id.
public final class StringResIds {
    /**
     * A single integer resource id constant, in a class that cannot be instantiated.
     */
    public static final int primaryId = 2131689475;

    private StringResIds() {
    }
}
