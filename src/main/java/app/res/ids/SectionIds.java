package app.res.ids;

/**
 * Holder for two fixed resource ids; static access only, never instantiated.
 */
public final class SectionIds {
    public static final int firstResourceId = 0x7f0d00a8;

    public static final int secondResourceId = 0x7f0d0139;

    private SectionIds() {
        // This class is not publicly instantiable.
    }
}
