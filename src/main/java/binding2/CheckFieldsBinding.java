/*
 * Binds a layout whose root is a LinearLayout holding a check box, three input views and a label,
 * and exposes each of them as a final field. bind looks the children up one at a time. It either
 * returns a binding that holds all of them or throws, naming the first view it could not find.
 * getRoot returns the view that was passed to bind.
 */
package binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvinex.components.views.CheckBox;
import com.valvinex.components.views.InputView;

import com.valvinex.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckFieldsBinding implements ViewBinding {
    public final CheckBox agreementCheck;
    public final InputView birthDate;
    public final TextView description;
    private final LinearLayout rootView;
    public final InputView firstName;
    public final InputView lastName;

    /**
     * Parameters map to fields by position, not by name: firstInput becomes birthDate, secondInput
     * becomes firstName and thirdInput becomes lastName.
     */
    private CheckFieldsBinding(LinearLayout rootView, CheckBox acceptCheckbox, InputView firstInput, TextView labelText, InputView secondInput, InputView thirdInput) {
        super();
        this.rootView = rootView;
        this.agreementCheck = acceptCheckbox;
        this.birthDate = firstInput;
        this.description = labelText;
        this.firstName = secondInput;
        this.lastName = thirdInput;
    }

    public static CheckFieldsBinding bind(View view) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // view's id for the exception message. For example, if acceptCheckbox and firstInput are
        // found but checkFieldsLabel is not, the message names checkFieldsLabel and the later
        // lookups never run.
        int id = R.id.acceptCheckbox;
        CheckBox acceptCheckbox = (CheckBox)ViewBindings.findChildViewById(view, id);
        if(acceptCheckbox != null) {
            id = R.id.firstInput;
            InputView firstInput = (InputView)ViewBindings.findChildViewById(view, id);
            if(firstInput != null) {
                id = R.id.checkFieldsLabel;
                TextView labelText = (TextView)ViewBindings.findChildViewById(view, id);
                if(labelText != null) {
                    id = R.id.secondInput;
                    InputView secondInput = (InputView)ViewBindings.findChildViewById(view, id);
                    if(secondInput != null) {
                        id = R.id.thirdInput;
                        InputView thirdInput = (InputView)ViewBindings.findChildViewById(view, id);
                        if(thirdInput != null) {
                            // A root that is not a LinearLayout fails here with
                            // ClassCastException, even when all five children were found.
                            return new CheckFieldsBinding(((LinearLayout)view), acceptCheckbox, firstInput, labelText, secondInput, thirdInput);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
