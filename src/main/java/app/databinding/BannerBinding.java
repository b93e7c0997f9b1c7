/*
 * Wraps item_banner, whose root is itself the BannerView, so banner and getRoot return the same
 * object. inflate makes the row and may add it to parent; bind only casts, since there are no
 * child views to find.
 */
package app.databinding;

import com.valvinex.R;
import com.valvinex.banners.view.BannerView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/** Binding for item_banner: a list row that is one BannerView. */
public final class BannerBinding implements ViewBinding {
    @NonNull
    private final BannerView rootView;

    @NonNull
    public final BannerView banner;

    private BannerBinding(@NonNull BannerView rootView) {
        this.rootView = rootView;
        this.banner = rootView;
    }

    @Override
    @NonNull
    public BannerView getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the row itself; parent may be null unless
        // attachToParent is true, where addView on null would throw.
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        // A root that is not a BannerView throws ClassCastException; nothing else is checked.
        return new BannerBinding((BannerView) rootView);
    }
}
