/*
 * Binds an icon and two text views found under a given view, and can inflate the row layout
 * straight into a parent. inflate attaches the views to the parent and then binds against that
 * parent, so the binding's root is the parent rather than a separately inflated view.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvinex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconRowBinding implements ViewBinding {
    public final TextView subTitleTextview;
    public final ImageView iconView;
    private final View rootView;
    public final TextView titleTextview;

    /**
     * descriptionText is stored as subTitleTextview, and rootView is kept as a plain View with no
     * cast.
     */
    private IconRowBinding(View rootView, ImageView iconImage, TextView titleText, TextView descriptionText) {
        super();
        this.rootView = rootView;
        this.iconView = iconImage;
        this.titleTextview = titleText;
        this.subTitleTextview = descriptionText;
    }

    public static IconRowBinding bind(View view) {
        int id = R.id.rowIcon;
        ImageView iconImage = (ImageView)ViewBindings.findChildViewById(view, id);
        if(iconImage != null) {
            id = R.id.rowTitle;
            TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
            if(titleText != null) {
                id = R.id.rowDescription;
                TextView descriptionText = (TextView)ViewBindings.findChildViewById(view, id);
                if(descriptionText != null) {
                    return new IconRowBinding(view, iconImage, titleText, descriptionText);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static IconRowBinding inflate(LayoutInflater layoutInflater, ViewGroup source) {
        if(source == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the new views to source, and its return value is not
        // used. bind then searches source's children in order, so views with these ids already in
        // source are found before the new ones.
        layoutInflater.inflate(R.layout.icon_row_layout, source);
        return IconRowBinding.bind(source);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
