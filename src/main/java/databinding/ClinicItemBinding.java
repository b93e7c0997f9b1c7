/*
 * Binds a clinic row of the clinics list. inflate creates the row detached from its parent, adds
 * it if asked, and hands it to bind, which finds seven children one at a time. Each lookup throws
 * at once when its view is absent and names that id, so the private constructor receives only
 * found views. Two of the children are the app's own MetroStationsView and FranchisesView, found
 * by the same generic lookup as the text views. No parameter or field here carries @NonNull or
 * @Nullable annotations.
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
import com.valvinex.clinics.views.MetroStationsView;
import com.valvinex.franchise.views.FranchisesView;

/** View binding of layout/item_clinic.xml: a clinic row of the clinics list. */
public final class ClinicItemBinding implements ViewBinding {
    public final TextView onlyValviNex;
    public final TextView clinicTitleTextView;
    public final TextView polyStomatTextView;
    /**
     * Declared as a plain View, so the divider's widget type in the layout may change freely.
     */
    public final View infoDivider;
    public final TextView rating;
    public final MetroStationsView metroStationsView;
    public final FranchisesView franchises;
    /**
     * The row's root, returned by getRoot; bind receives it as view.
     */
    private final LinearLayout rootView;

    private ClinicItemBinding(LinearLayout rootView, TextView onlyValviNex, TextView clinicTitleTextView, TextView polyStomatTextView, View infoDivider, TextView rating, MetroStationsView metroStationsView, FranchisesView franchises) {
        this.rootView = rootView;
        this.onlyValviNex = onlyValviNex;
        this.clinicTitleTextView = clinicTitleTextView;
        this.polyStomatTextView = polyStomatTextView;
        this.infoDivider = infoDivider;
        this.rating = rating;
        this.metroStationsView = metroStationsView;
        this.franchises = franchises;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ClinicItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_clinic, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ClinicItemBinding bind(View view) {
        // id is reassigned before each lookup so that the exception text can name the view that is
        // missing.
        int id;
        id = R.id.onlyValviNex;
        TextView onlyValviNex = ViewBindings.findChildViewById(view, id);
        if (onlyValviNex == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.clinicTitleTextView;
        TextView clinicTitleTextView = ViewBindings.findChildViewById(view, id);
        if (clinicTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.polyStomatTextView;
        TextView polyStomatTextView = ViewBindings.findChildViewById(view, id);
        if (polyStomatTextView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.infoDivider;
        View infoDivider = ViewBindings.findChildViewById(view, id);
        if (infoDivider == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.rating;
        TextView rating = ViewBindings.findChildViewById(view, id);
        if (rating == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.metroStationsView;
        // findChildViewById is generic, so the result takes the variable's type; a view of another
        // class under this id throws ClassCastException on assignment.
        MetroStationsView metroStationsView = ViewBindings.findChildViewById(view, id);
        if (metroStationsView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.franchises;
        FranchisesView franchises = ViewBindings.findChildViewById(view, id);
        if (franchises == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // All seven views were found by now; the root must be a LinearLayout or the cast throws
        // ClassCastException.
        return new ClinicItemBinding((LinearLayout) view, onlyValviNex, clinicTitleTextView, polyStomatTextView, infoDivider, rating, metroStationsView, franchises);
    }
}
