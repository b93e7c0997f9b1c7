/*
 * Holds string resource ids. stringTitle is a literal set in the static block, while the other
 * seven are copied from R when the class initializes. The private constructor keeps the class from
 * being instantiated, so its fields are read only through the class name.
 */
package res;

public final class StringIds {
    public static final int stringTitle;
    public static final int defaultFileName = com.valvinex.R.string.default_file_name;
    public static final int canceledTitle = com.valvinex.R.string.slots_canceled_title;
    public static final int canceledSubtitle = com.valvinex.R.string.slots_canceled_subtitle;
    public static final int today = com.valvinex.R.string.slots_today;
    public static final int onlineSlotHint = com.valvinex.R.string.slots_online_hint;
    public static final int online = com.valvinex.R.string.slots_online;
    public static final int surcharge = com.valvinex.R.string.slots_surcharge;

    static {
        stringTitle = 2132082702;
    }

    private StringIds() {

    }
}
