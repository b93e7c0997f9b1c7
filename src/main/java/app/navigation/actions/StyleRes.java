package app.navigation.actions;

import com.valvinex.R;

/**
 * Toolbar menu item ids that get UI test tags.
 */
public final class StyleRes {
    public static final int navigationClose = R.id.navigationClose;
    public static final int call = R.id.call;
    public static final int back = R.id.back;
    public static final int info = R.id.info;
    public static final int search = R.id.search;
    // View type of the loading placeholder row (PlaceholderItem).
    public static final int placeholderItem = R.id.placeholder_item;

    private StyleRes() {
    }
}
