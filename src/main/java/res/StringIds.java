package res;

/**
 * Set in a static block, so this id is not a constant expression.
 */
public final class StringIds {
    public static final int stringTitle;

    static {
        stringTitle = 2132082702;
    }

    private StringIds() {

    }
}
