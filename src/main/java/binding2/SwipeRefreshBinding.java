package binding2;

import app.binding2.AppBarBinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valvinex.components.views.SwipeRefreshContainer;

import com.valvinex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds an app bar, an included icon-button row and a SwipeRefreshContainer under a
 * ConstraintLayout root.
 */
public final class SwipeRefreshBinding implements ViewBinding {
    public final AppBarBinding headerInclude;
    public final IconButtonBinding listInclude;
    private final ConstraintLayout rootView;
    public final SwipeRefreshContainer swipeContainer;

    private SwipeRefreshBinding(ConstraintLayout rootView, AppBarBinding headerInclude, IconButtonBinding listInclude, SwipeRefreshContainer swipeContainer) {
        super();
        this.rootView = rootView;
        this.headerInclude = headerInclude;
        this.listInclude = listInclude;
        this.swipeContainer = swipeContainer;
    }

    /**
     * Both included layouts are bound as soon as they are found; the swipe container is checked
     * last.
     */
    public static SwipeRefreshBinding bind(View view) {
        int id = R.id.appBar;
        View headerView = ViewBindings.findChildViewById(view, id);
        if(headerView != null) {
            AppBarBinding headerInclude = AppBarBinding.bind(headerView);
            id = R.id.iconButtonRow;
            View listView = ViewBindings.findChildViewById(view, id);
            if(listView != null) {
                // IconButtonBinding.bind needs this row's root to be a LinearLayout with icon,
                // button and title children, or it throws.
                IconButtonBinding listInclude = IconButtonBinding.bind(listView);
                id = R.id.swipeContainer;
                SwipeRefreshContainer swipeContainer = (SwipeRefreshContainer)ViewBindings.findChildViewById(view, id);
                if(swipeContainer != null) {
                    return new SwipeRefreshBinding(((ConstraintLayout)view), headerInclude, listInclude, swipeContainer);
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
