/*
 * Casts the view to FrameLayout and fills the map container and two buttons with unchecked
 * findViewById calls in the constructor, so an absent ID leaves its field null; a view of the
 * wrong type at an ID throws ClassCastException.
 */
package com.valvinex.android.clinics.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.valvinex.android.clinics.R;

/** View binding of layout/fragment_clinics_map.xml: the map's container and its two buttons. */
public final class FragmentClinicsMapBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout mapContainer;
    public final Button showList;
    public final Button myLocation;

    private FragmentClinicsMapBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.mapContainer = rootView.findViewById(R.id.mapContainer);
        this.showList = rootView.findViewById(R.id.showList);
        this.myLocation = rootView.findViewById(R.id.myLocation);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * A view that is not a FrameLayout fails at this cast with ClassCastException.
     */
    public static FragmentClinicsMapBinding bind(View view) {
        return new FragmentClinicsMapBinding((FrameLayout) view);
    }
}
