package app.res.ids;

/**
 * Holder for one fixed resource id; static access only, never instantiated.
 */
public final class ValueIds {
    public static final int resourceId = 0x7f04035a;

    private ValueIds() {
        // This class is not publicly instantiable.
    }
}
