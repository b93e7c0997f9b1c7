/*
 * Binds a LinearLayout root that holds a nested LinearLayout card and a newCard view. bind finds
 * card under the root, then finds the icon and the number under card, and wraps them in a Card
 * holder before it reads newCard. Every lookup goes through require, which throws on the first
 * absent id and reports its resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

/**
 * View binding of layout/select_card.xml: the linked card (its icon and number) and the button
 * that links a new card.
 */
public final class SelectCardBinding implements ViewBinding {
    public final Card card;
    public final View newCard;
    private final LinearLayout rootView;

    /** The linked card's row. */
    public static final class Card {
        public final ImageView icon;
        public final TextView cardNumber;
        /**
         * This is the card LinearLayout found by bind, not the outer root.
         */
        private final LinearLayout root;

        /**
         * The constructor is package-private, so Card instances come from code in this package,
         * such as bind.
         */
        Card(LinearLayout root, ImageView icon, TextView cardNumber) {
            this.root = root;
            this.icon = icon;
            this.cardNumber = cardNumber;
        }

        public LinearLayout getRoot() {
            return root;
        }
    }

    private SelectCardBinding(LinearLayout rootView, Card card, View newCard) {
        this.rootView = rootView;
        this.card = card;
        this.newCard = newCard;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static SelectCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.select_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * T is taken from the assignment or cast at each call. A view with the right id but the wrong
     * type therefore throws ClassCastException at the call site, not inside this method.
     */
    private static <T extends View> T require(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }

    public static SelectCardBinding bind(View view) {
        LinearLayout card = require(view, R.id.card);
        // Arguments run left to right. The root is cast first, then icon and cardNumber are
        // required, searched only inside card, and newCard is required last, searched under the
        // root.
        return new SelectCardBinding((LinearLayout) view,
                new Card(card, (ImageView) require(card, R.id.icon), (TextView) require(card, R.id.cardNumber)),
                require(view, R.id.newCard));
    }
}
