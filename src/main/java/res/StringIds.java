package res;

/**
 * Set in a static block, so this id is not a constant expression.
 */
public final class StringIds {
    public static final int stringTitle;
    public static final int defaultFileName = com.valvinex.R.string.default_file_name;

    static {
        stringTitle = 2132082702;
    }

    private StringIds() {

    }
}
