package app.res;

import com.valvinex.R;

/**
 * Constant holder for three attribute IDs; never instantiated, since the constructor is private.
 */
public final class AttrIds {

    public static final int firstId
        = R.attr.first_id;

    public static final int secondId
        = R.attr.second_id;

    public static final int thirdId
        = R.attr.third_id;

    private AttrIds() {
    }
}
