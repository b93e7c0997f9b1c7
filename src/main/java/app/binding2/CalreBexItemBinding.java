/*
 * Holds a guarantee-letter row: its LinearLayout root plus its title and date TextViews; inflate
 * creates the row and bind finds the two children in it.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvinex.R;

/** View binding of layout/item_guarantee_letter.xml: a guarantee letter's clinic and dates. */
public final class CalreBexItemBinding implements ViewBinding {
    public final TextView title;
    public final TextView date;
    private final LinearLayout rootView;

    private CalreBexItemBinding(LinearLayout rootView, TextView title, TextView date) {
        this.rootView = rootView;
        this.title = title;
        this.date = date;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflating with attachToRoot false returns the row itself while still taking layout params
     * from parent; with attachToParent true, parent must not be null or addView throws.
     */
    public static CalreBexItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_guarantee_letter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A root that is not a LinearLayout throws ClassCastException; title and date are not checked,
     * so a missing one leaves its field null.
     */
    public static CalreBexItemBinding bind(View view) {
        return new CalreBexItemBinding((LinearLayout) view, ViewBindings.findChildViewById(view, R.id.title),
                ViewBindings.findChildViewById(view, R.id.date));
    }
}
