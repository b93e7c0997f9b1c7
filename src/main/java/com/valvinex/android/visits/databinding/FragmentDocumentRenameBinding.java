/*
 * Binds the rename-document screen's existing view tree. bind looks up an app bar view, an
 * InputView and a Button by id, in that order, and keeps them with the root LinearLayout. The app
 * bar view is wrapped in its own AppBarBinding only after all three lookups succeed.
 */
package com.valvinex.android.visits.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;
import com.valvinex.R;
import com.valvinex.components.views.InputView;

/** App bar, the document's name input and the save button of fragment_document_rename */
public final class FragmentDocumentRenameBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final AppBarBinding appBarLayout;

  @NonNull public final InputView input;

  @NonNull public final Button buttonSave;

  private FragmentDocumentRenameBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarBinding appBarLayout, @NonNull InputView input, @NonNull Button buttonSave) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.input = input;
    this.buttonSave = buttonSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDocumentRenameBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block leaves id set to the first lookup that came back null.
    missingId: {
      id = R.id.app_bar;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }
      id = R.id.documentNameInput;
      InputView input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentDocumentRenameBinding((LinearLayout) rootView,
          AppBarBinding.bind(appBarLayout), input, buttonSave);
    }
    // If app_bar and buttonSave are both absent, the message names app_bar, since the checks stop
    // at the first miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
