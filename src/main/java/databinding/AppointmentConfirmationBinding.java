/*
 * Gives typed access to a row with two icons, a title and a subtitle. inflate builds the row
 * detached and optionally adds it to a parent, and bind fills the four fields in one constructor
 * call.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valvinex.R;

/**
 * The view binding of appointment_confirmation.xml (a row of the appointment dialog).
 */
public final class AppointmentConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subTitle;

  private AppointmentConfirmationBinding(@NonNull LinearLayout root, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull TextView title, @NonNull TextView subTitle) {
    this.root = root;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.title = title;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppointmentConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.appointment_confirmation, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppointmentConfirmationBinding bind(@NonNull View rootView) {
    // Each view is found by the root's own findViewById within one expression, and no missing-view
    // error is raised here; a root that is not a LinearLayout throws ClassCastException.
    return new AppointmentConfirmationBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iconLeft), rootView.findViewById(R.id.iconRight),
        rootView.findViewById(R.id.title), rootView.findViewById(R.id.subTitle));
  }
}
