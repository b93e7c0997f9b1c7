package app.res.ids;

/**
 * Holder for one fixed resource id; static access only, never instantiated.
 */
public final class ModeIds {
    public static final int resourceId = 0x7f06032f;

    private ModeIds() {
        // This class is not publicly instantiable.
    }
}
