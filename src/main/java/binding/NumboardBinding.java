/*
 * Gives typed access to a numeric keypad's ten digit buttons and its delete, fingerprint and left
 * buttons. inflate adds the layout's views straight into the given parent and binds against that
 * parent, so the parent is the binding root. bind checks each id in a fixed order and throws on
 * the first one missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.R;

/**
 * View binding of layout/numboard.xml, a merge layout that NumboardView inflates into itself.
 */
public final class NumboardBinding implements ViewBinding {
  private final ViewGroup rootView;

  public final Button button0;
  public final Button button1;
  public final Button button2;
  public final Button button3;
  public final Button button4;
  public final Button button5;
  public final Button button6;
  public final Button button7;
  public final Button button8;
  public final Button button9;
  public final ImageButton deleteButton;
  public final ImageButton fingerprintButton;
  public final Button leftButton;

  /**
   * digits must hold at least ten buttons, where index i becomes button i. bind always passes a
   * full array of ten.
   */
  private NumboardBinding(@NonNull ViewGroup rootView, @NonNull Button[] digits,
      @NonNull ImageButton deleteButton, @NonNull ImageButton fingerprintButton,
      @NonNull Button leftButton) {
    this.rootView = rootView;
    this.button0 = digits[0];
    this.button1 = digits[1];
    this.button2 = digits[2];
    this.button3 = digits[3];
    this.button4 = digits[4];
    this.button5 = digits[5];
    this.button6 = digits[6];
    this.button7 = digits[7];
    this.button8 = digits[8];
    this.button9 = digits[9];
    this.deleteButton = deleteButton;
    this.fingerprintButton = fingerprintButton;
    this.leftButton = leftButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NumboardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The views are attached to parent directly, so bind must search parent. The returned root is
    // parent, not a newly created view.
    inflater.inflate(R.layout.numboard, parent);
    return bind(parent);
  }

  @NonNull
  public static NumboardBinding bind(@NonNull View rootView) {
    // Index i holds the id for digit i, so the loop fills digits in the order the constructor
    // expects.
    int[] digitIds = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
        R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id just tried.
    // Only a full success returns from inside it.
    missingId: {
      Button[] digits = new Button[10];
      for (int i = 0; i < 10; i++) {
        id = digitIds[i];
        digits[i] = ViewBindings.findChildViewById(rootView, id);
        if (digits[i] == null) {
          break missingId;
        }
      }
      id = R.id.deleteButton;
      ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }
      id = R.id.fingerprintButton;
      ImageButton fingerprintButton = ViewBindings.findChildViewById(rootView, id);
      if (fingerprintButton == null) {
        break missingId;
      }
      id = R.id.leftButton;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }
      // rootView is cast to ViewGroup without a check.
      return new NumboardBinding((ViewGroup) rootView, digits, deleteButton, fingerprintButton,
          leftButton);
    }
    // id names the first view that was missing. If digits 0 to 2 are found but button3 is not, for
    // example, the message names button3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
