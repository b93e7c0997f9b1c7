/*
 * Casts the view to FrameLayout and keeps the child with ID container, found by findViewById in
 * the constructor; a missing ID leaves container null, and a root that is not a FrameLayout throws
 * ClassCastException in bind.
 */
package com.valvinex.android.clinics.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.valvinex.android.clinics.R;

/** View binding of layout/fragment_clinics.xml: the container of the clinics list or map. */
public final class FragmentClinicsBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final FrameLayout container;

    private FragmentClinicsBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.container = rootView.findViewById(R.id.container);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static FragmentClinicsBinding bind(View view) {
        return new FragmentClinicsBinding((FrameLayout) view);
    }
}
