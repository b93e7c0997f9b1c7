/*
 * Holds styleable attribute arrays and the attribute indexes into them, as static Java constants
 * for the custom views. Each int[] is the attribute set a view passes to obtainStyledAttributes.
 * Each int after it is a position in the TypedArray that call returns. An index is only meaningful
 * against the array it was declared with. Reading, say, PrimaryHeaderView_title from a TypedArray
 * built from InputView would fetch whatever attribute sits at that slot instead.
 */
package app.navigation.actions;

import com.valvinex.R;

/**
 * Styleables and their attribute indexes that the custom views read.
 */
public final class ResourceIds {
    /**
     * BDRadioButton_icon, BDRadioButton_iconTint, BDRadioButton_text and BDRadioButton_title read
     * the TypedArray obtained with this array.
     */
    public static final int[] BDRadioButton = R.styleable.BDRadioButton;
    public static final int BDRadioButton_icon = R.styleable.BDRadioButton_icon;
    public static final int BDRadioButton_iconTint = R.styleable.BDRadioButton_iconTint;
    public static final int BDRadioButton_text = R.styleable.BDRadioButton_text;
    public static final int BDRadioButton_title = R.styleable.BDRadioButton_title;

    /**
     * These names differ from their styleable, BDRadioGroup, so the shared prefix does not show
     * the pairing. radioGroupCheckedId reads checkedId from the array obtained with
     * radioGroupStyleable.
     */
    public static final int[] radioGroupStyleable = R.styleable.BDRadioGroup;
    public static final int radioGroupCheckedId = R.styleable.BDRadioGroup_checkedId;

    /**
     * LayoutWithDivider, ScaffoldView, SecondaryHeaderView and PrimaryHeaderView each come as an
     * array followed by its own indexes. SecondaryHeaderView_title and PrimaryHeaderView_title are
     * separate slots and are not interchangeable.
     */
    public static final int[] LayoutWithDivider = R.styleable.LayoutWithDivider;
    public static final int LayoutWithDivider_showBottomDivider = R.styleable.LayoutWithDivider_showBottomDivider;
    public static final int LayoutWithDivider_dividerLeftMargin = R.styleable.LayoutWithDivider_dividerLeftMargin;
    public static final int[] ScaffoldView = R.styleable.ScaffoldView;
    public static final int ScaffoldView_backgroundResId = R.styleable.ScaffoldView_backgroundResId;
    public static final int[] SecondaryHeaderView = R.styleable.SecondaryHeaderView;
    public static final int SecondaryHeaderView_title = R.styleable.SecondaryHeaderView_title;
    public static final int[] PrimaryHeaderView = R.styleable.PrimaryHeaderView;
    public static final int PrimaryHeaderView_title = R.styleable.PrimaryHeaderView_title;
    public static final int PrimaryHeaderView_description = R.styleable.PrimaryHeaderView_description;
    /**
     * The InputView styleable sits under INPUT_VIEW, and its text index under INPUT_VIEW_TEXT. The
     * entries built from InputView_android_* names are framework attributes declared in that
     * styleable, set in XML as android:maxLines and the like. InputView_inputType takes the value
     * of InputView_android_inputType.
     */
    public static final int[] INPUT_VIEW = R.styleable.InputView;
    public static final int INPUT_VIEW_TEXT = R.styleable.InputView_text;
    public static final int InputView_hint = R.styleable.InputView_hint;
    public static final int InputView_inputPaddingBottom = R.styleable.InputView_inputPaddingBottom;
    public static final int InputView_placeholder = R.styleable.InputView_placeholder;
    public static final int InputView_error = R.styleable.InputView_error;
    public static final int InputView_additionalInfo = R.styleable.InputView_additionalInfo;
    public static final int InputView_inputType = R.styleable.InputView_android_inputType;
    public static final int InputView_maxLength = R.styleable.InputView_maxLength;
    public static final int InputView_uppercase = R.styleable.InputView_uppercase;
    public static final int InputView_endIconMode = R.styleable.InputView_endIconMode;
    public static final int InputView_endIconDrawable = R.styleable.InputView_endIconDrawable;
    public static final int InputView_android_maxLines = R.styleable.InputView_android_maxLines;
    public static final int InputView_android_minLines = R.styleable.InputView_android_minLines;
    public static final int InputView_android_editable = R.styleable.InputView_android_editable;
    public static final int InputView_android_autofillHints = R.styleable.InputView_android_autofillHints;
    public static final int InputView_android_nextFocusForward = R.styleable.InputView_android_nextFocusForward;

    /**
     * RecyclerStateView and SwipeRefreshContainer both declare emptyIcon, emptyTitle,
     * emptySubtitle and emptyButtonText. Each set of indexes belongs to its own array, so they
     * must not be mixed between the two views.
     */
    public static final int[] RecyclerStateView = R.styleable.RecyclerStateView;
    public static final int RecyclerStateView_emptyIcon = R.styleable.RecyclerStateView_emptyIcon;
    public static final int RecyclerStateView_emptyTitle = R.styleable.RecyclerStateView_emptyTitle;
    public static final int RecyclerStateView_emptySubtitle = R.styleable.RecyclerStateView_emptySubtitle;
    public static final int RecyclerStateView_emptyButtonText = R.styleable.RecyclerStateView_emptyButtonText;
    public static final int RecyclerStateView_emptyButtonBackgroundColor = R.styleable.RecyclerStateView_emptyButtonBackgroundColor;
    public static final int RecyclerStateView_emptyButtonTextColor = R.styleable.RecyclerStateView_emptyButtonTextColor;
    public static final int RecyclerStateView_goneWhenHidden = R.styleable.RecyclerStateView_goneWhenHidden;

    public static final int[] SwipeRefreshContainer = R.styleable.SwipeRefreshContainer;
    public static final int SwipeRefreshContainer_recyclerViewPadding = R.styleable.SwipeRefreshContainer_recyclerViewPadding;
    public static final int SwipeRefreshContainer_statePadding = R.styleable.SwipeRefreshContainer_statePadding;
    public static final int SwipeRefreshContainer_emptyIcon = R.styleable.SwipeRefreshContainer_emptyIcon;
    public static final int SwipeRefreshContainer_emptyTitle = R.styleable.SwipeRefreshContainer_emptyTitle;
    public static final int SwipeRefreshContainer_emptySubtitle = R.styleable.SwipeRefreshContainer_emptySubtitle;
    public static final int SwipeRefreshContainer_emptyButtonText = R.styleable.SwipeRefreshContainer_emptyButtonText;

    /**
     * The cell and the checkable cell each declare title and subtitle. cellTitle and cellSubtitle
     * go with cellStyleable, and checkableTitle and checkableSubtitle go with checkableStyleable.
     * cellShowShevron keeps the styleable's spelling.
     */
    public static final int[] cellStyleable = R.styleable.CellTitleSubtitleView;
    public static final int cellTitle = R.styleable.CellTitleSubtitleView_title;
    public static final int cellSubtitle = R.styleable.CellTitleSubtitleView_subtitle;
    public static final int cellShowShevron = R.styleable.CellTitleSubtitleView_showShevron;
    public static final int[] checkableStyleable = R.styleable.CellTitleSubtitleCheckableView;
    public static final int checkableTitle = R.styleable.CellTitleSubtitleCheckableView_title;
    public static final int checkableSubtitle = R.styleable.CellTitleSubtitleCheckableView_subtitle;
    public static final int checkableChecked = R.styleable.CellTitleSubtitleCheckableView_checked;
    public static final int checkableTextColor = R.styleable.CellTitleSubtitleCheckableView_textColor;

    /**
     * The class only holds constants, so the private constructor prevents instances.
     */
    private ResourceIds() {
    }
}
