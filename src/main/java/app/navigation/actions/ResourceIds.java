package app.navigation.actions;

import com.valvinex.R;

/**
 * Styleables and their attribute indexes that the custom views read.
 */
public final class ResourceIds {
    public static final int[] BDRadioButton = R.styleable.BDRadioButton;
    public static final int BDRadioButton_icon = R.styleable.BDRadioButton_icon;
    public static final int BDRadioButton_iconTint = R.styleable.BDRadioButton_iconTint;
    public static final int BDRadioButton_text = R.styleable.BDRadioButton_text;
    public static final int BDRadioButton_title = R.styleable.BDRadioButton_title;

    public static final int[] radioGroupStyleable = R.styleable.BDRadioGroup;
    public static final int radioGroupCheckedId = R.styleable.BDRadioGroup_checkedId;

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
    private ResourceIds() {
    }
}
