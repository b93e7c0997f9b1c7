package resources;

import com.valvinex.R;

/**
 * View ids looked up by code: the app bar content view and the views of image_text_pair.
 */
public final class ViewIds {
    public static final int appBarView = R.id.appBarView;
    public static final int icon = R.id.icon;
    public static final int divider = R.id.divider;
    public static final int title = R.id.title;
    public static final int subtitle = R.id.subtitle;

    private ViewIds() {
    }
}
