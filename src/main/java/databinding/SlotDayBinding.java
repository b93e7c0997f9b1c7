/*
 * Binds a LinearLayout day cell built from R.layout.slot_day. inflate creates the cell, and the
 * constructor fills the four public fields by id lookups on the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valvinex.R;

/** A day cell of the online slots' day strip (layout slot_day). */
public final class SlotDayBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final LinearLayout background;
    public final TextView textWeek;
    public final TextView textDay;
    public final TextView textToday;

    private SlotDayBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // These lookups are not checked. An absent id leaves its field null, and a view of another
        // type throws ClassCastException when it is assigned.
        this.background = rootView.findViewById(R.id.slot_day_background);
        this.textWeek = rootView.findViewById(R.id.slot_day_week);
        this.textDay = rootView.findViewById(R.id.slot_day_number);
        this.textToday = rootView.findViewById(R.id.slot_day_today);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SlotDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.slot_day, parent, false);
        if (attachToParent) parent.addView(root);
        // There is no bind method, so a binding comes only from inflate, which casts the inflated
        // root to LinearLayout.
        return new SlotDayBinding((LinearLayout) root);
    }
}
