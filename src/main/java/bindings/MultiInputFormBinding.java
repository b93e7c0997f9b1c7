/*
 * Maps a form layout rooted in a LinearLayout to typed fields: an app bar binding, a hint
 * TextView, a FrameLayout, and four InputViewNoBox fields for city, email, name and phone. bind
 * resolves each required child by ID in turn and builds the object only if all of them are
 * present; the root also serves as the container field.
 */
package bindings;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import app.binding2.AppBarBinding;

import com.valvinex.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvinex.components.views.InputViewNoBox;

public final class MultiInputFormBinding implements ViewBinding {
    public final InputViewNoBox cityInput;
    public final LinearLayout container;
    public final AppBarBinding header;
    public final TextView hintText;
    public final FrameLayout frame;
    public final InputViewNoBox nameInput;
    public final InputViewNoBox phoneInput;
    public final InputViewNoBox emailInput;
    private final LinearLayout rootView;

    /**
     * Parameters follow lookup order (city before hint and email), not field order. The four
     * InputViewNoBox parameters share a type, so a swapped argument would compile and misassign
     * fields silently.
     */
    private MultiInputFormBinding(LinearLayout linearLayout, AppBarBinding appBarBinding, InputViewNoBox inputViewNoBox, TextView textView, InputViewNoBox inputViewNoBox2, LinearLayout linearLayout2, FrameLayout frameLayout, InputViewNoBox inputViewNoBox3, InputViewNoBox inputViewNoBox4) {
        this.rootView = linearLayout;
        this.header = appBarBinding;
        this.cityInput = inputViewNoBox;
        this.hintText = textView;
        this.emailInput = inputViewNoBox2;
        this.container = linearLayout2;
        this.frame = frameLayout;
        this.nameInput = inputViewNoBox3;
        this.phoneInput = inputViewNoBox4;
    }

    /**
     * On the first null lookup the chain falls through to the throw with i set to that ID; for
     * example, a layout without R.id.frame reports frame even if nameInput is also absent.
     */
    public static MultiInputFormBinding bind(View view) {
        int i = R.id.header;
        View viewFindChildViewById = ViewBindings.findChildViewById(view, i);
        if (viewFindChildViewById != null) {
            AppBarBinding appBarBindingBind = AppBarBinding.bind(viewFindChildViewById);
            i = R.id.cityInput;
            InputViewNoBox inputViewNoBox = (InputViewNoBox) ViewBindings.findChildViewById(view, i);
            if (inputViewNoBox != null) {
                i = R.id.hintText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.emailInput;
                    InputViewNoBox inputViewNoBox2 = (InputViewNoBox) ViewBindings.findChildViewById(view, i);
                    if (inputViewNoBox2 != null) {
                        // The root is cast before frame is looked up, so a root that is not a
                        // LinearLayout throws ClassCastException even when later children are
                        // missing; the same object becomes both rootView and container.
                        LinearLayout linearLayout = (LinearLayout) view;
                        i = R.id.frame;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout != null) {
                            i = R.id.nameInput;
                            InputViewNoBox inputViewNoBox3 = (InputViewNoBox) ViewBindings.findChildViewById(view, i);
                            if (inputViewNoBox3 != null) {
                                i = R.id.phoneInput;
                                InputViewNoBox inputViewNoBox4 = (InputViewNoBox) ViewBindings.findChildViewById(view, i);
                                if (inputViewNoBox4 != null) {
                                    return new MultiInputFormBinding(linearLayout, appBarBindingBind, inputViewNoBox, textView, inputViewNoBox2, linearLayout, frameLayout, inputViewNoBox3, inputViewNoBox4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown as a NullPointerException carrying the resource name of the first missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
