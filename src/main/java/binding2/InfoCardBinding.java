/*
 * Binds a MaterialCardView root and four text views inside it. inflate always builds the card
 * without attaching it, adds it to the parent only when asked, and then binds the new card rather
 * than the parent. As a result, getRoot returns the card itself.
 */
package binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import com.valvinex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoCardBinding implements ViewBinding {
    public final MaterialCardView cardView;
    public final TextView footerText;
    public final TextView hintText;
    public final TextView labelText;
    private final MaterialCardView rootView;
    public final TextView valueText;

    private InfoCardBinding(MaterialCardView rootView, MaterialCardView cardView, TextView labelText, TextView valueText, TextView hintText, TextView footerText) {
        super();
        this.rootView = rootView;
        this.cardView = cardView;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.footerText = footerText;
    }

    public static InfoCardBinding bind(View view) {
        // The cast comes before any lookup, so a root of another type fails with
        // ClassCastException even when every child exists. This same card object fills both
        // rootView and cardView.
        MaterialCardView cardView = (MaterialCardView)view;
        int id = R.id.label;
        TextView labelText = (TextView)ViewBindings.findChildViewById(view, id);
        if(labelText != null) {
            // The view with id secondItem is stored in the valueText field.
            id = R.id.secondItem;
            TextView valueText = (TextView)ViewBindings.findChildViewById(view, id);
            if(valueText != null) {
                id = R.id.hint;
                TextView hintText = (TextView)ViewBindings.findChildViewById(view, id);
                if(hintText != null) {
                    id = R.id.footer;
                    TextView footerText = (TextView)ViewBindings.findChildViewById(view, id);
                    if(footerText != null) {
                        return new InfoCardBinding(cardView, cardView, labelText, valueText, hintText, footerText);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static InfoCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing viewGroup with attachToRoot false lets the inflater build layout parameters from
        // the parent without adding the view to it. viewGroup may be null only when attachToParent
        // is false, because addView is not reached in that case.
        View view = layoutInflater.inflate(R.layout.info_card_layout, viewGroup, false);
        if(attachToParent) {
            viewGroup.addView(view);
        }

        return InfoCardBinding.bind(view);
    }

    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
