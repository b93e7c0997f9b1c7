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
    public static final int text_cell_item = R.id.text_cell_item;
    public static final int text_item = R.id.text_item;

    // Children of the text field (InputView), and the error text of its TextInputLayout.
    public static final int hint = R.id.hint;
    public static final int inputLayout = R.id.inputLayout;
    public static final int input = R.id.input;
    public static final int errorText = R.id.textinput_error;

    // View types of the section header and button rows (PrimaryHeaderItem, ButtonItem).
    public static final int primaryHeader = R.id.primary_header_item;
    public static final int buttonPrimary = R.id.button_primary_item;
    public static final int buttonSecondary = R.id.button_secondary_item;
    // View type of the title-subtitle row (CellTitleSubtitleItem).
    public static final int cellTitleSubtitle = R.id.cell_title_subtitle_item;
    // View type of the secondary button row (DataItem).
    public static final int secondary_button_item = R.id.secondary_button_item;

    private StyleRes() {
    }
}
