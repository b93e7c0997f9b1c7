package app.dialog.recycler;

// Raw resource ids.
public final class MenuResIds {
    /**
     * Two integer resource id constants, in a class that cannot be instantiated.
     */
    public static final int primaryId = 2130969669;
    public static final int secondaryId = 2130969775;

    private MenuResIds() {
    }
}
