/*
 * Gathers theme attribute resource IDs from R.attr as constants, in a class with a private
 * constructor.
 */
package app.res;

import com.valvinex.R;

public final class AttrIds {

    public static final int firstId
        = R.attr.first_id;

    public static final int secondId
        = R.attr.second_id;

    public static final int thirdId
        = R.attr.third_id;

    /** The background of a reminder card (ReminderItemData). */
    public static final int defaultCardBackground
        = R.attr.colorSurface;

    private AttrIds() {
    }
}
