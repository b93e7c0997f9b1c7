/*
 * Wraps the disclaimer layout, whose root is itself the text view; inflate is the only way in.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valvinex.R;

/** A disclaimer line over a list (layout disclaimer). */
public final class DisclaimerBinding implements ViewBinding {

    private final TextView rootView;
    public final TextView disclaimer;

    private DisclaimerBinding(TextView rootView) {
        this.rootView = rootView;
        // disclaimer and rootView are the same TextView.
        this.disclaimer = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static DisclaimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.disclaimer, parent, false);
        if (attachToParent) parent.addView(root);
        // No lookup is done; a layout root that is not a TextView throws ClassCastException here.
        return new DisclaimerBinding((TextView) root);
    }
}
