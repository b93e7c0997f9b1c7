/*
 * Binds the fragment_slots_online view tree through plain findViewById calls made in the
 * constructor, with no presence check. bind therefore returns a binding even when a child is
 * absent.
 */
package com.valvinex.android.slots.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvinex.R;
import com.valvinex.components.views.StateView;

/** The online slots screen (layout fragment_slots_online): the day strip over the doctors' slots. */
public final class FragmentSlotsOnlineBinding implements ViewBinding {

    private final LinearLayout rootView;
    public final RecyclerView days;
    public final View daysDoctorSpace;
    public final RecyclerView doctors;
    public final StateView state;
    public final ComposeView stubDoctorsBusy;

    private FragmentSlotsOnlineBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById returns null for an absent ID, so any of these fields can be null. Its
        // generic return type means a view of another type throws ClassCastException during
        // construction.
        this.days = rootView.findViewById(R.id.slots_online_days);
        this.daysDoctorSpace = rootView.findViewById(R.id.slots_online_days_doctor_space);
        this.doctors = rootView.findViewById(R.id.slots_online_doctors);
        this.state = rootView.findViewById(R.id.slots_online_state);
        this.stubDoctorsBusy = rootView.findViewById(R.id.slots_online_doctors_busy);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentSlotsOnlineBinding bind(View root) {
        // A root that is not a LinearLayout fails this cast before any field is looked up.
        return new FragmentSlotsOnlineBinding((LinearLayout) root);
    }
}
