/*
 * Binds the clinic header by casting the given view to AppBarLayout and looking up eleven children
 * with findViewById inside the constructor. Nothing checks these lookups, so a child whose ID is
 * absent leaves its field null instead of failing bind, and callers must allow for that.
 * FragmentClinicDetailsBinding builds one of these from its appbar view.
 */
package com.valvinex.android.clinics.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.valvinex.android.clinics.R;
import com.valvinex.clinics.views.MetroStationsView;
import com.valvinex.franchise.views.FranchisesView;

/** View binding of layout/clinic_details_appbar.xml: the clinic's header, its toolbar and the tab row. */
public final class ClinicDetailsAppbarBinding implements ViewBinding {
    private final AppBarLayout rootView;
    public final MaterialToolbar toolbar;
    public final TextView toolbarTitle;
    public final TextView clinicTitleTextView;
    public final TextView polyStomatTextView;
    public final View infoDivider;
    public final TextView rating;
    public final MetroStationsView metroStationsView;
    public final FranchisesView clinicFranchises;
    public final TextView address;
    public final ImageView clinicLogo;
    public final ComposeView tabs;

    /**
     * findViewById checks the root itself and then its descendants and returns the first match.
     * Each assignment casts the result to the field's type, so a view of the wrong type throws
     * ClassCastException here.
     */
    private ClinicDetailsAppbarBinding(AppBarLayout rootView) {
        this.rootView = rootView;
        this.toolbar = rootView.findViewById(R.id.toolbar);
        this.toolbarTitle = rootView.findViewById(R.id.toolbarTitle);
        this.clinicTitleTextView = rootView.findViewById(R.id.clinicTitleTextView);
        this.polyStomatTextView = rootView.findViewById(R.id.polyStomatTextView);
        this.infoDivider = rootView.findViewById(R.id.infoDivider);
        this.rating = rootView.findViewById(R.id.rating);
        this.metroStationsView = rootView.findViewById(R.id.metroStationsView);
        this.clinicFranchises = rootView.findViewById(R.id.clinicFranchises);
        this.address = rootView.findViewById(R.id.address);
        this.clinicLogo = rootView.findViewById(R.id.clinicLogo);
        this.tabs = rootView.findViewById(R.id.tabs);
    }

    @Override
    public AppBarLayout getRoot() {
        return rootView;
    }

    /**
     * A null view gives a null root, and the first findViewById then throws NullPointerException;
     * a view that is not an AppBarLayout throws ClassCastException.
     */
    public static ClinicDetailsAppbarBinding bind(View view) {
        return new ClinicDetailsAppbarBinding((AppBarLayout) view);
    }
}
