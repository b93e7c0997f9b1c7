/*
 * Adapts the platform ActionMode.Callback2 to an ActionModeDelegate. Each callback goes straight
 * to the delegate, and any boolean result comes back unchanged.
 */
package actionmode;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import geometry.ViewHandle;

public final class ActionModeCallbackAdapter extends ActionMode.Callback2 {
    private final ActionModeDelegate delegate;

    public ActionModeCallbackAdapter(ActionModeDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return this.delegate.onActionItemClicked(mode, item);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return this.delegate.onCreateActionMode(mode, menu);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // The ActionMode argument is not passed on, because the delegate's destroy hook takes no
        // parameters.
        this.delegate.onDestroyActionMode();
    }

    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect outRect) {
        // The delegate is asked for its rectangle even when outRect is null. Each float edge is
        // cast to int, which truncates toward zero: 10.7 becomes 10 and -0.5 becomes 0.
        ViewHandle rect = this.delegate.getContentRect();
        if(outRect != null) {
            outRect.set((int)rect.getLeft(), (int)rect.getTop(), (int)rect.getRight(), (int)rect.getBottom());
        }

    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return this.delegate.onPrepareActionMode(mode, menu);
    }
}
