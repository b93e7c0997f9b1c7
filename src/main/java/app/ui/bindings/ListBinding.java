/*
 * View binding for a list screen with a CoordinatorLayout root: bind finds the included header, a
 * RecyclerView and a SwipeRefreshLayout, and stops at the first missing one with a
 * NullPointerException naming its ID. The header view is wrapped in its own AppBarBinding, so its
 * children are reached through that nested binding. The caller supplies an already inflated root
 * view.
 */
package app.ui.bindings;

import app.binding2.AppBarBinding;
import com.valvinex.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListBinding implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarBinding header;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    private ListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarBinding header,
                        @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.header = header;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            // The header is bound as soon as it is found, before recyclerView and refreshLayout
            // are looked up.
            AppBarBinding binding_header = AppBarBinding.bind(header);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root is cast unchecked; a root that is not a CoordinatorLayout throws
            // ClassCastException.
            return new ListBinding((CoordinatorLayout) rootView, binding_header, recyclerView,
                    refreshLayout);
        }
        // id still holds the ID of the lookup that broke out, e.g. R.id.refreshLayout when only
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
