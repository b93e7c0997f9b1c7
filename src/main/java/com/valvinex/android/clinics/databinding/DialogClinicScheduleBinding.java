/*
 * Wraps a LinearLayout root with a title and a RecyclerView, both looked up in bind and passed to
 * the constructor unchecked, so either can be null.
 */
package com.valvinex.android.clinics.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valvinex.android.clinics.R;

/** View binding of layout/dialog_clinic_schedule.xml: the sheet's title and its day rows. */
public final class DialogClinicScheduleBinding implements ViewBinding {
    public final TextView title;
    public final RecyclerView recyclerView;
    private final LinearLayout rootView;

    private DialogClinicScheduleBinding(LinearLayout rootView, TextView title, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.title = title;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static DialogClinicScheduleBinding bind(View view) {
        // Arguments run left to right: the root cast, then the title lookup, then the list lookup;
        // a wrong type at either ID throws ClassCastException.
        return new DialogClinicScheduleBinding((LinearLayout) view, view.findViewById(R.id.title), view.findViewById(R.id.recyclerView));
    }
}
