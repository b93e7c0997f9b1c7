package binding2;

import app.binding2.AppBarBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of a card on a ConstraintLayout root; every child field is non-null once bind
 * returns.
 */
public final class SubscriptionCardBinding implements ViewBinding {
    public final MaterialButton actionButton;
    public final ImageView iconImage;
    public final AppBarBinding includedHeader;
    private final ConstraintLayout rootView;
    public final TextView subtitleText;
    public final TextView titleText;

    private SubscriptionCardBinding(ConstraintLayout rootView, AppBarBinding includedHeader, MaterialButton actionButton, ImageView iconImage, TextView subtitleText, TextView titleText) {
        super();
        this.rootView = rootView;
        this.includedHeader = includedHeader;
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Looks up each required child by id in a fixed order and stops at the first one that is
     * absent. The root must be a ConstraintLayout, or the final cast throws.
     */
    public static SubscriptionCardBinding bind(View view) {
        // id is reassigned before each lookup, so on failure it still names the child that was
        // missing.
        int id = R.id.header;
        View headerView = ViewBindings.findChildViewById(view, id);
        if(headerView != null) {
            AppBarBinding includedHeader = AppBarBinding.bind(headerView);
            id = R.id.cardButton;
            MaterialButton actionButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
            if(actionButton != null) {
                id = R.id.icon;
                ImageView iconImage = (ImageView)ViewBindings.findChildViewById(view, id);
                if(iconImage != null) {
                    id = R.id.subtitle;
                    TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, id);
                    if(subtitleText != null) {
                        id = R.id.title;
                        TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
                        if(titleText != null) {
                            return new SubscriptionCardBinding(((ConstraintLayout)view), includedHeader, actionButton, iconImage, subtitleText, titleText);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
