/*
 * Wraps an inflated attach sheet: bind looks up three required MaterialButton children of a
 * LinearLayout root by id and stores them as fields. Callers then reach the buttons through those
 * fields instead of repeated lookups. A missing child ends bind with a NullPointerException naming
 * its resource id.
 */
package com.valvinex.android.components.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvinex.R;

/** The attach sheet: camera, picture and file buttons */
public final class DialogAttachBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final MaterialButton cameraButton;

  @NonNull public final MaterialButton pictureButton;

  @NonNull public final MaterialButton fileButton;

  private DialogAttachBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cameraButton,
      @NonNull MaterialButton pictureButton, @NonNull MaterialButton fileButton) {
    this.rootView = rootView;
    this.cameraButton = cameraButton;
    this.pictureButton = pictureButton;
    this.fileButton = fileButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAttachBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each null lookup break to the shared error path, and id holds the
    // last id tried. For a layout lacking picture_button, the message names picture_button and
    // file_button is never searched.
    missingId: {
      id = R.id.camera_button;
      MaterialButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }
      id = R.id.picture_button;
      MaterialButton pictureButton = ViewBindings.findChildViewById(rootView, id);
      if (pictureButton == null) {
        break missingId;
      }
      id = R.id.file_button;
      MaterialButton fileButton = ViewBindings.findChildViewById(rootView, id);
      if (fileButton == null) {
        break missingId;
      }
      // The cast runs only after all three lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      return new DialogAttachBinding((LinearLayout) rootView, cameraButton, pictureButton, fileButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
