/*
 * Binds the clinic preview by casting the view to LinearLayout and filling nine child fields
 * through findViewById in the constructor. The lookups are unchecked, so an ID absent from the
 * tree leaves its field null while bind still returns.
 */
package com.valvinex.android.clinics.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valvinex.android.clinics.R;
import com.valvinex.clinics.views.MetroStationsView;
import com.valvinex.franchise.views.FranchisesView;

/** View binding of layout/dialog_clinic_preview.xml: the clinic preview sheet. */
public final class DialogClinicPreviewBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView clinicLogo;
    public final TextView onlyValviNex;
    public final TextView clinicTitleTextView;
    public final TextView polyStomatTextView;
    public final View infoDivider;
    public final TextView rating;
    public final MetroStationsView metroStationsView;
    public final FranchisesView franchises;
    public final Button moreDetails;

    /**
     * Each assignment casts the found view to the field's type, so a view of another type under
     * the same ID throws ClassCastException.
     */
    private DialogClinicPreviewBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.clinicLogo = rootView.findViewById(R.id.clinicLogo);
        this.onlyValviNex = rootView.findViewById(R.id.onlyValviNex);
        this.clinicTitleTextView = rootView.findViewById(R.id.clinicTitleTextView);
        this.polyStomatTextView = rootView.findViewById(R.id.polyStomatTextView);
        this.infoDivider = rootView.findViewById(R.id.infoDivider);
        this.rating = rootView.findViewById(R.id.rating);
        this.metroStationsView = rootView.findViewById(R.id.metroStationsView);
        this.franchises = rootView.findViewById(R.id.franchises);
        this.moreDetails = rootView.findViewById(R.id.moreDetails);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * A view that is not a LinearLayout throws ClassCastException; a null view passes the cast and
     * fails at the first lookup.
     */
    public static DialogClinicPreviewBinding bind(View view) {
        return new DialogClinicPreviewBinding((LinearLayout) view);
    }
}
