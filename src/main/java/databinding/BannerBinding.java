/*
 * Binds BannerView's inflated layout. inflate creates it detached, optionally adds it to the
 * parent, and passes it to bind, which looks up six children one after another through nested
 * checks. Each lookup first stores its id in id, so when a check fails, control falls past the
 * nesting and the stored id names the missing view in the exception.
 */
package databinding;

import com.valvinex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The views of layout/view_banner.xml, which BannerView inflates into itself.
 */
public final class BannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button action;
    @NonNull
    public final ImageView background;
    /**
     * Typed as a plain View, so the border may be any widget in the layout.
     */
    @NonNull
    public final View border;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView title;

    private BannerBinding(@NonNull ConstraintLayout rootView, @NonNull Button action, @NonNull ImageView background,
            @NonNull View border, @NonNull ImageView closeButton, @NonNull TextView description, @NonNull TextView title) {
        this.rootView = rootView;
        this.action = action;
        this.background = background;
        this.border = border;
        this.closeButton = closeButton;
        this.description = description;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_banner, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        // Order matters: id is overwritten before each lookup, so after a failure it holds exactly
        // the id of the first absent view. For example, it is closeButton when action, background
        // and border were found.
        int id = R.id.action;
        Button action = ViewBindings.findChildViewById(rootView, id);
        if (action != null) {
            id = R.id.background;
            ImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background != null) {
                id = R.id.border;
                View border = ViewBindings.findChildViewById(rootView, id);
                if (border != null) {
                    id = R.id.closeButton;
                    ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
                    if (closeButton != null) {
                        id = R.id.description;
                        TextView description = ViewBindings.findChildViewById(rootView, id);
                        if (description != null) {
                            id = R.id.title;
                            TextView title = ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                // The innermost point, reached only when all six views exist; the
                                // root must be a ConstraintLayout or the cast throws
                                // ClassCastException.
                                return new BannerBinding((ConstraintLayout) rootView, action, background, border,
                                        closeButton, description, title);
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to here; getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
