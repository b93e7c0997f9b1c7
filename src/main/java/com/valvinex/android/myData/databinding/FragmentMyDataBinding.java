/*
 * Wraps a LinearLayout root and six required children, the first an included app bar given its own
 * binding; bind finds every child by ID before any cast or nested bind runs.
 */
package com.valvinex.android.myData.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;

import com.valvinex.R;
import com.valvinex.components.views.InputView;

/** The views of fragment_my_data that MyDataFragment binds. */
public final class FragmentMyDataBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppBarBinding appBarLayout;
    public final InputView name;
    public final InputView birthday;
    public final InputView phone;
    public final InputView email;
    public final TextView deleteUser;

    private FragmentMyDataBinding(LinearLayout rootView, AppBarBinding appBarLayout, InputView name, InputView birthday,
                                  InputView phone, InputView email, TextView deleteUser) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.name = name;
        this.birthday = birthday;
        this.phone = phone;
        this.email = email;
        this.deleteUser = deleteUser;
    }

    public static FragmentMyDataBinding bind(View view) {
        // Each index is read back at the same position in the return below, so found[3] becomes
        // phone; keep this array and those casts in step.
        int[] ids = {R.id.header, R.id.name, R.id.birthday, R.id.phone, R.id.email, R.id.deleteUser};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            // The first miss throws: without R.id.phone the loop stops at i == 3 and never looks
            // up email or deleteUser.
            if (found[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Casts come only after all lookups, so a wrongly typed child throws ClassCastException
        // rather than the missing-view error.
        return new FragmentMyDataBinding((LinearLayout) view, AppBarBinding.bind(found[0]), (InputView) found[1],
                (InputView) found[2], (InputView) found[3], (InputView) found[4], (TextView) found[5]);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
