/*
 * Binds a date dialog's title, its day, month and year pickers and its save button. inflate builds
 * the layout detached, optionally attaches it, and bind looks up the five views in order inside a
 * labeled block. A failed lookup breaks out with id holding its id, and the code after the block
 * turns that id into the exception message.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.valvinex.R;

/** Title, day, month and year pickers and a save button */
public final class DatePickerBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final TextView titleView;

  @NonNull public final NumberPicker dayPicker;

  @NonNull public final NumberPicker monthPicker;

  @NonNull public final NumberPicker yearPicker;

  @NonNull public final MaterialButton saveButton;

  private DatePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull NumberPicker dayPicker, @NonNull NumberPicker monthPicker,
      @NonNull NumberPicker yearPicker, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.dayPicker = dayPicker;
    this.monthPicker = monthPicker;
    this.yearPicker = yearPicker;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.date_picker, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field titleView is looked up under the id title, while the pickers and the button use
      // underscored ids such as day_picker.
      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.day_picker;
      NumberPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }
      id = R.id.month_picker;
      NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }
      id = R.id.year_picker;
      NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }
      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // Reached only when all five lookups succeeded; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new DatePickerBinding((LinearLayout) rootView, titleView, dayPicker, monthPicker,
          yearPicker, saveButton);
    }
    // For example, if the month picker is absent, id is month_picker here, and the year picker and
    // button are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
