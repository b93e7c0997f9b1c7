/*
 * Binds views that are merged into a parent ViewGroup. inflate merges R.layout.metro into parent
 * and then binds the parent itself, so the binding's root is that parent and dots and title are
 * among its children.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

/** View binding of layout/metro.xml (a merge into its parent): the line dots and the title. */
public final class MetroBinding implements ViewBinding {
    public final LinearLayout dots;
    public final TextView title;
    private final ViewGroup rootView;

    private MetroBinding(ViewGroup rootView, LinearLayout dots, TextView title) {
        this.rootView = rootView;
        this.dots = dots;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static MetroBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches to parent, which a merge layout requires, so parent
        // must be non-null here.
        inflater.inflate(R.layout.metro, parent);
        return bind(parent);
    }

    public static MetroBinding bind(View view) {
        // The nested checks fall through to the single throw below. id holds dots' id if dots is
        // missing, or title's id if only title is missing.
        int id = R.id.dots;
        LinearLayout dots = ViewBindings.findChildViewById(view, id);
        if (dots != null) {
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(view, id);
            if (title != null) {
                // view must be a ViewGroup; any other type throws ClassCastException.
                return new MetroBinding((ViewGroup) view, dots, title);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
