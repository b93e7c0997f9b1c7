/*
 * Gives typed access to four children of an inflated LinearLayout: a nested app bar binding, an
 * image, a state view and a RecyclerView. Only bind creates instances. It looks the children up by
 * ID in a fixed order and throws on the first one that is absent, so no looked-up view is null
 * once bind returns.
 */
package com.valvinex.android.galviVex.databinding;

import com.valvinex.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;

import com.valvinex.components.views.StateView;

/**
 * The medical program's products screen: the app bar, the loading icon, the state view and the
 * list of products.
 */
public final class FragmentGalviVexProductsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final AppBarBinding appbar;

  public final ImageView icon;

  public final StateView stateView;

  public final RecyclerView products;

  private FragmentGalviVexProductsBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appbar,
      @NonNull ImageView icon, @NonNull StateView stateView, @NonNull RecyclerView products) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.icon = icon;
    this.stateView = stateView;
    this.products = products;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalviVexProductsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is app_bar, icon, state_view, products. If both icon and products are absent,
    // the message names icon because the break comes at the first null.
    missingId: {
      id = R.id.app_bar;
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }
      id = R.id.state_view;
      StateView stateView = ViewBindings.findChildViewById(rootView, id);
      if (stateView == null) {
        break missingId;
      }
      id = R.id.products;
      RecyclerView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }
      // The root is cast only after all four children are found, so a root that is not a
      // LinearLayout fails with ClassCastException rather than with a missing-view error.
      return new FragmentGalviVexProductsBinding((LinearLayout) rootView, AppBarBinding.bind(appbar),
          icon, stateView, products);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
