/*
 * Ties a ConstraintLayout root to seven required child views found by resource id. bind looks them
 * up one at a time in a fixed order, and only when every lookup succeeds does it pass them all to
 * the private constructor, which stores them in public final fields. getRoot then returns the
 * stored root. If a lookup returns null, no binding is built and bind throws instead.
 */
package app.binding3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

public final class FragmentIncomingCallBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final MaterialButton answerCall;

    public final Group buttonsGroup;

    public final ImageView connectingIcon;

    public final MaterialButton rejectCall;

    public final TextView subtitle;

    public final TextView title;

    public final View topImage;

    /**
     * Each argument goes to the field in the same position, even where the names differ: micButton
     * becomes answerCall, and durationText becomes title.
     */
    private FragmentIncomingCallBinding(ConstraintLayout rootView, MaterialButton micButton, Group controlsGroup, ImageView cameraIcon, MaterialButton endCallButton, TextView nameText, TextView durationText, View divider) {
        super();
        this.rootView = rootView;
        this.answerCall = micButton;
        this.buttonsGroup = controlsGroup;
        this.connectingIcon = cameraIcon;
        this.rejectCall = endCallButton;
        this.subtitle = nameText;
        this.title = durationText;
        this.topImage = divider;
    }

    @Override
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind, the parent all the children were looked
        // up under.
        return this.rootView;
    }

    // Looks up every required child view; the id of the first missing one is reported.
    public static FragmentIncomingCallBinding bind(View rootView) {
        // id is set again before each lookup, so when the nesting falls through it still holds the
        // id of the view that was not found.
        int id = R.id.micButton;
        MaterialButton micButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
        if (micButton != null) {
            id = R.id.group;
            Group controlsGroup = (Group)ViewBindings.findChildViewById(rootView, id);
            if (controlsGroup != null) {
                id = R.id.cameraIcon;
                ImageView cameraIcon = (ImageView)ViewBindings.findChildViewById(rootView, id);
                if (cameraIcon != null) {
                    id = R.id.controlsEndCallButton;
                    MaterialButton endCallButton = (MaterialButton)ViewBindings.findChildViewById(rootView, id);
                    if (endCallButton != null) {
                        id = R.id.nameText;
                        TextView nameText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (nameText != null) {
                            id = R.id.durationText;
                            TextView durationText = (TextView)ViewBindings.findChildViewById(rootView, id);
                            if (durationText != null) {
                                id = R.id.divider;
                                // The last child is kept as a plain View with no cast, so a view
                                // of any type with this id is accepted.
                                View divider = ViewBindings.findChildViewById(rootView, id);
                                if (divider != null) {
                                    // The root is cast only here, so a root that is not a
                                    // ConstraintLayout throws ClassCastException even when every
                                    // child is found.
                                    return new FragmentIncomingCallBinding((ConstraintLayout)rootView, micButton, controlsGroup, cameraIcon, endCallButton, nameText, durationText, divider);
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only after some lookup returned null; getResourceName turns that id into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
