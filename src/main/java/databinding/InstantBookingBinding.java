/*
 * Gives typed access to a LinearLayout row that holds an ImageView, a TextView and a SwitchCompat.
 * inflate builds the row from R.layout.instant_booking and passes it to bind. bind looks each
 * child up by id in a fixed order and throws on the first one that is missing, before it casts the
 * root. Callers reach the views through the public final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.valvinex.R;

/** View binding of layout/instant_booking.xml: the online-slots filter's icon, text and switch. */
public final class InstantBookingBinding implements ViewBinding {
    public final ImageView instantBookingIcon;
    public final TextView instantBookingText;
    public final SwitchCompat instantBookingSwitch;
    private final LinearLayout rootView;

    private InstantBookingBinding(LinearLayout rootView, ImageView instantBookingIcon, TextView instantBookingText, SwitchCompat instantBookingSwitch) {
        this.rootView = rootView;
        this.instantBookingIcon = instantBookingIcon;
        this.instantBookingText = instantBookingText;
        this.instantBookingSwitch = instantBookingSwitch;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The inflater is given parent but told not to attach, so parent only supplies layout params.
     * The view is added below only on request. With attachToParent true, parent must be non-null
     * or addView throws NullPointerException.
     */
    public static InstantBookingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.instant_booking, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static InstantBookingBinding bind(View view) {
        // id is set again before each lookup, so the resource name in each throw belongs to the
        // view that was missing.
        int id;
        id = R.id.instantBookingIcon;
        // findChildViewById searches only below view and never matches view itself.
        ImageView instantBookingIcon = ViewBindings.findChildViewById(view, id);
        if (instantBookingIcon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.instantBookingText;
        TextView instantBookingText = ViewBindings.findChildViewById(view, id);
        if (instantBookingText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.instantBookingSwitch;
        SwitchCompat instantBookingSwitch = ViewBindings.findChildViewById(view, id);
        if (instantBookingSwitch == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // The cast runs only after all three children are found, so a wrong root type shows up as
        // ClassCastException, not as the missing-view error.
        return new InstantBookingBinding((LinearLayout) view, instantBookingIcon, instantBookingText, instantBookingSwitch);
    }
}
