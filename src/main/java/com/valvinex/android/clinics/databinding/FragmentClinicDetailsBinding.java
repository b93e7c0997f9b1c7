/*
 * Binds the clinic details screen by casting its root and handing the appbar subtree to
 * ClinicDetailsAppbarBinding, whose unchecked lookups fill the header fields.
 */
package com.valvinex.android.clinics.databinding;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.valvinex.android.clinics.R;

/** View binding of layout/fragment_clinic_details.xml: the app bar, the tabs' pager and the select button. */
public final class FragmentClinicDetailsBinding implements ViewBinding {
    private final CoordinatorLayout rootView;
    public final ClinicDetailsAppbarBinding appbar;
    public final ViewPager2 viewPager;
    public final Button selectClinic;

    private FragmentClinicDetailsBinding(CoordinatorLayout rootView, ClinicDetailsAppbarBinding appbar, ViewPager2 viewPager, Button selectClinic) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.viewPager = viewPager;
        this.selectClinic = selectClinic;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static FragmentClinicDetailsBinding bind(View view) {
        // If no view has ID appbar, null reaches ClinicDetailsAppbarBinding.bind and its
        // constructor throws NullPointerException. viewPager and selectClinic are looked up after
        // the app-bar binding is built, are not checked and may be null.
        return new FragmentClinicDetailsBinding((CoordinatorLayout) view, ClinicDetailsAppbarBinding.bind(view.findViewById(R.id.appbar)),
                view.findViewById(R.id.viewPager), view.findViewById(R.id.selectClinic));
    }
}
