/*
 * Binds a layout's views: bind looks up five children of the given root by id, wraps the header
 * child with AppBarBinding.bind, and passes them with the root to the private constructor, which
 * only stores them. getRoot hands back that root. The lookups are nested, so each runs only after
 * the previous one found its view. The local id always holds the id being tried, so a missing view
 * is reported by name.
 */
package com.valvinex.android.specialty.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valvinex.components.views.CellTitleSubtitleCheckableView;
import com.valvinex.components.views.StateView;
import com.google.android.material.button.MaterialButton;

import app.binding2.AppBarBinding;

import com.valvinex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSelectSpecialtyBinding implements ViewBinding {

    private final ConstraintLayout rootLayout;

    public final CellTitleSubtitleCheckableView dontKnowSpecialtyView;

    public final AppBarBinding appbar;

    public final MaterialButton allSpecialists;

    public final RecyclerView recyclerView;

    public final StateView state;

    private FragmentSelectSpecialtyBinding(
            ConstraintLayout rootView,
            CellTitleSubtitleCheckableView cellView,
            AppBarBinding header,
            MaterialButton actionButton,
            RecyclerView list,
            StateView stateView
    ) {
        this.rootLayout = rootView;
        this.dontKnowSpecialtyView = cellView;
        this.appbar = header;
        this.allSpecialists = actionButton;
        this.recyclerView = list;
        this.state = stateView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * The root must be a ConstraintLayout and each child must have its cast type; otherwise a cast
     * throws ClassCastException instead of the missing-view error below.
     */
    public static FragmentSelectSpecialtyBinding bind(View root) {
        View view;
        int id;

        id = R.id.cellViewId;
        CellTitleSubtitleCheckableView cellView = (CellTitleSubtitleCheckableView) ViewBindings.findChildViewById(root, id);
        if (cellView != null) {
            id = R.id.headerId;
            view = ViewBindings.findChildViewById(root, id);
            if (view != null) {
                // The header is found as a plain View and handed to AppBarBinding.bind to build
                // the nested binding.
                AppBarBinding header = AppBarBinding.bind(view);
                id = R.id.actionButtonId;
                MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(root, id);
                if (actionButton != null) {
                    id = R.id.listId;
                    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(root, id);
                    if (list != null) {
                        id = R.id.stateViewId;
                        StateView stateView = (StateView) ViewBindings.findChildViewById(root, id);
                        if (stateView != null) {
                            return new FragmentSelectSpecialtyBinding((ConstraintLayout) root, cellView, header, actionButton, list, stateView);
                        }
                    }
                }
            }
        }

        // Reached when any lookup returns null, and id still names that lookup: e.g. a missing
        // RecyclerView leaves id at R.id.listId, so the message reports that resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
