/*
 * Binds a LinearLayout row that holds a marker View and three TextViews for the day, the work time
 * and the break time. inflate builds the row from R.layout.schedule_day without letting the
 * inflater attach it, adds it to parent only on request and passes it to bind. bind looks up the
 * four children in order and throws on the first one absent, naming it by resource name. The root
 * is cast only after all four are found.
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

/** View binding of layout/schedule_day.xml: today's marker, the day, the hours and the break. */
public final class ScheduleDayBinding implements ViewBinding {
    /**
     * marker is typed as a plain View, so a view of any type with that id is accepted.
     */
    public final View marker;
    public final TextView day;
    public final TextView workTime;
    public final TextView breakTime;
    private final LinearLayout rootView;

    private ScheduleDayBinding(LinearLayout rootView, View marker, TextView day, TextView workTime, TextView breakTime) {
        this.rootView = rootView;
        this.marker = marker;
        this.day = day;
        this.workTime = workTime;
        this.breakTime = breakTime;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ScheduleDayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from adding the view, so addView below is the only attach
        // point. A non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.schedule_day, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ScheduleDayBinding bind(View view) {
        // id is set again before each lookup, so each throw can resolve the resource name of the
        // view that failed.
        int id;
        id = R.id.marker;
        View marker = ViewBindings.findChildViewById(view, id);
        if (marker == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.day;
        // findChildViewById searches only the children of view, so a root that carries one of
        // these ids would not satisfy the lookup.
        TextView day = ViewBindings.findChildViewById(view, id);
        if (day == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.workTime;
        TextView workTime = ViewBindings.findChildViewById(view, id);
        if (workTime == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.breakTime;
        TextView breakTime = ViewBindings.findChildViewById(view, id);
        if (breakTime == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new ScheduleDayBinding((LinearLayout) view, marker, day, workTime, breakTime);
    }
}
