/*
 * Wraps an inflated fragment_bank_card layout with a LinearLayout root, giving typed access to its
 * children and a nested AppBarBinding. inflate builds the tree and passes it to bind. bind
 * resolves every child through require and hands them all to the private constructor, so a binding
 * exists only once all ten children were found.
 */
package com.valvinex.android.payment.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;

import com.valvinex.R;

/**
 * View binding of layout/fragment_bank_card.xml: the app bar, the group shown without a card (its
 * subtitle and the link button), the group of the current card (icon, number, expiry note, remove
 * button) and the franchise description group.
 */
public final class FragmentBankCardBinding implements ViewBinding {
    public final AppBarBinding appbar;
    public final View bankCardOutdating;
    public final View cardBackground;
    public final TextView cardNumber;
    public final View createCard;
    public final View currentCardGroup;
    public final View emptyCardGroup;
    public final TextView emptyCardSubtitle;
    public final View franchiseDescriptionGroup;
    public final View removeCard;
    private final LinearLayout rootView;

    private FragmentBankCardBinding(LinearLayout rootView, AppBarBinding appbar, View bankCardOutdating,
            View cardBackground, TextView cardNumber, View createCard, View currentCardGroup, View emptyCardGroup,
            TextView emptyCardSubtitle, View franchiseDescriptionGroup, View removeCard) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.bankCardOutdating = bankCardOutdating;
        this.cardBackground = cardBackground;
        this.cardNumber = cardNumber;
        this.createCard = createCard;
        this.currentCardGroup = currentCardGroup;
        this.emptyCardGroup = emptyCardGroup;
        this.emptyCardSubtitle = emptyCardSubtitle;
        this.franchiseDescriptionGroup = franchiseDescriptionGroup;
        this.removeCard = removeCard;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentBankCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater size the root from the
        // parent's layout params; attaching is left to the caller's flag.
        View root = inflater.inflate(R.layout.fragment_bank_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * T is inferred from where the result is used and findChildViewById's result is not
     * type-checked here. A child of the wrong type fails later with ClassCastException at the
     * caller's cast, while an absent one fails here with its resource name.
     */
    private static <T extends View> T require(View view, int id) {
        T child = ViewBindings.findChildViewById(view, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return child;
    }

    public static FragmentBankCardBinding bind(View view) {
        // Java evaluates these arguments left to right. The root is cast to LinearLayout before
        // any lookup, the app bar is found and bound next, and the first absent child in argument
        // order is the one reported.
        return new FragmentBankCardBinding((LinearLayout) view, AppBarBinding.bind(require(view, R.id.appbar)),
                require(view, R.id.bankCardOutdating), require(view, R.id.cardBackground),
                (TextView) require(view, R.id.cardNumber), require(view, R.id.createCard),
                require(view, R.id.currentCardGroup), require(view, R.id.emptyCardGroup),
                (TextView) require(view, R.id.emptyCardSubtitle), require(view, R.id.franchiseDescriptionGroup),
                require(view, R.id.removeCard));
    }
}
