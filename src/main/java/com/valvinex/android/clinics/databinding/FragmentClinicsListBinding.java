/*
 * Binds the clinics list by checking four required children one at a time and stopping at the
 * first missing one. Only when all four exist does it cast the root and build the nested
 * AppBarBinding from the appbar view.
 */
package com.valvinex.android.clinics.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.binding2.AppBarBinding;
import com.valvinex.android.clinics.R;
import com.valvinex.clinics.screens.clinic.list.ClinicsActionsView;
import com.valvinex.components.views.StateView;

/** View binding of layout/fragment_clinics_list.xml: the clinics list. */
public final class FragmentClinicsListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppBarBinding appbar;
    public final ClinicsActionsView filterView;
    public final RecyclerView recyclerView;
    public final StateView state;

    private FragmentClinicsListBinding(LinearLayout rootView, AppBarBinding appbar, ClinicsActionsView filterView, RecyclerView recyclerView, StateView state) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.filterView = filterView;
        this.recyclerView = recyclerView;
        this.state = state;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentClinicsListBinding bind(View view) {
        // id always holds the ID tried last, so after a failed lookup it names the missing view.
        // For example, if appbar and filterView are found but recyclerView is not, the message
        // ends in the resource name for recyclerView.
        int id = R.id.appbar;
        View appbar = ViewBindings.findChildViewById(view, id);
        if (appbar != null) {
            id = R.id.filterView;
            ClinicsActionsView filterView = ViewBindings.findChildViewById(view, id);
            if (filterView != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = R.id.state;
                    StateView state = ViewBindings.findChildViewById(view, id);
                    if (state != null) {
                        // Arguments run left to right, so a root that is not a LinearLayout throws
                        // ClassCastException before AppBarBinding.bind runs.
                        return new FragmentClinicsListBinding((LinearLayout) view, AppBarBinding.bind(appbar), filterView, recyclerView, state);
                    }
                }
            }
        }
        // getResourceName returns the package-qualified name and throws
        // Resources.NotFoundException if the ID has none.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
