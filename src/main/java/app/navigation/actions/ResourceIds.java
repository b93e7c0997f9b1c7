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

    private ResourceIds() {
    }
}
