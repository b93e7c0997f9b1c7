/*
 * Binds a screen layout with a ConstraintLayout root and eight required children: app bar,
 * barrier, header and footer text, two buttons and two lists. bind finds each one by id under the
 * root in a fixed order and stops at the first one absent with a NullPointerException that carries
 * that id's resource name, so a binding is made only when all eight exist. The app bar child is
 * wrapped in AppBarBinding; the others are kept as the typed views that were found.
 */
package app.ui.binding;

import app.binding2.AppBarBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvinex.R;

public final class ScreenBinding implements ViewBinding {

    private final ConstraintLayout rootLayout;

    public final AppBarBinding toolbar;
    public final Barrier barrier;
    public final AppCompatTextView headerText;
    public final RecyclerView listView;
    public final MaterialButton primaryButton;
    public final AppCompatTextView footerText;
    public final MaterialButton secondaryButton;
    public final RecyclerView secondaryList;

    private ScreenBinding(
            ConstraintLayout rootLayout,
            AppBarBinding toolbar,
            Barrier barrier,
            AppCompatTextView headerText,
            RecyclerView listView,
            MaterialButton primaryButton,
            AppCompatTextView footerText,
            MaterialButton secondaryButton,
            RecyclerView secondaryList
    ) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.barrier = barrier;
        this.headerText = headerText;
        this.listView = listView;
        this.primaryButton = primaryButton;
        this.footerText = footerText;
        this.secondaryButton = secondaryButton;
        this.secondaryList = secondaryList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Lookups run in the order app bar, barrier, header, list, primary button, footer, secondary
     * button, secondary list. For example, if both the barrier and the footer are missing, the
     * message names only the barrier id, because the first failure throws.
     */
    public static ScreenBinding bind(View root) {
        int id = R.id.appBarId;
        View toolbarView = ViewBindings.findChildViewById(root, id);
        if (toolbarView == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }
        // The app bar is stored as a nested AppBarBinding, so its own inner views are reached
        // through that binding.
        AppBarBinding toolbar = AppBarBinding.bind(toolbarView);

        id = R.id.barrierId;
        // The generic lookup casts to the assigned type, so a view with this id but of another
        // class throws ClassCastException instead of reaching the null check.
        Barrier barrier = ViewBindings.findChildViewById(root, id);
        if (barrier == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = R.id.headerTextId;
        AppCompatTextView headerText = ViewBindings.findChildViewById(root, id);
        if (headerText == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = R.id.listId;
        RecyclerView listView = ViewBindings.findChildViewById(root, id);
        if (listView == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // This is the same primaryButtonId that FormBinding uses for its submit button; each
        // lookup searches only under its own root.
        id = R.id.primaryButtonId;
        MaterialButton primaryButton = ViewBindings.findChildViewById(root, id);
        if (primaryButton == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = R.id.footerTextId;
        AppCompatTextView footerText = ViewBindings.findChildViewById(root, id);
        if (footerText == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        id = R.id.secondaryButtonId;
        MaterialButton secondaryButton = ViewBindings.findChildViewById(root, id);
        if (secondaryButton == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // listId and secondaryListId are separate ids, and both must resolve to RecyclerViews
        // under this root.
        id = R.id.secondaryListId;
        RecyclerView secondaryList = ViewBindings.findChildViewById(root, id);
        if (secondaryList == null) {
            String name = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + name);
        }

        // The root cast is unchecked; a root other than a ConstraintLayout throws
        // ClassCastException only after all eight lookups pass.
        return new ScreenBinding(
                (ConstraintLayout) root,
                toolbar,
                barrier,
                headerText,
                listView,
                primaryButton,
                footerText,
                secondaryButton,
                secondaryList
        );
    }
}
