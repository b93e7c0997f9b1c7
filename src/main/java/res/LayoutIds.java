package res;

/**
 * Assigned at class load rather than inline, so not a compile-time constant.
 */
public final class LayoutIds {
    public static final int layoutRoot;

    static {
        layoutRoot = 2131558594;
    }

    private LayoutIds() {

    }
}
