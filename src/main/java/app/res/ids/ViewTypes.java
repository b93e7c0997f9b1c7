package app.res.ids;

import com.valvinex.R;

/**
 * The view types of the list items that say theirs (FastAdapter items): each is its row's layout.
 */
public final class ViewTypes {
    public static final int banner = R.layout.item_banner;

    private ViewTypes() {
    }
}
