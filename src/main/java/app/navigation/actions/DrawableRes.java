package app.navigation.actions;

import com.valvinex.R;

/**
 * Pictures of the states of a list (StateView), and the disclaimer's icon.
 */
public final class DrawableRes {
    public static final int DRAWABLE_NO_INTERNET = R.drawable.ic_no_internet;
    public static final int DRAWABLE_TECH_OOPS = R.drawable.ic_tech_oops;
    public static final int ic_success = R.drawable.ic_success;
    public static final int disclaimerIcon = R.drawable.ic_disclaimer;

    private DrawableRes() {
    }
}
