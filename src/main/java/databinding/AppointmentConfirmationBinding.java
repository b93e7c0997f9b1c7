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

/** View binding of layout/appointment_confirmation.xml: the row's icons, title and subtitle. */
public final class AppointmentConfirmationBinding implements ViewBinding {
    public final ImageView iconLeft;
    public final TextView title;
    public final TextView subTitle;
    public final ImageView iconRight;
    private final LinearLayout rootView;

    private AppointmentConfirmationBinding(LinearLayout rootView, ImageView iconLeft, TextView title, TextView subTitle, ImageView iconRight) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.title = title;
        this.subTitle = subTitle;
        this.iconRight = iconRight;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static AppointmentConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.appointment_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AppointmentConfirmationBinding bind(View view) {
        int id;
        id = R.id.iconLeft;
        ImageView iconLeft = ViewBindings.findChildViewById(view, id);
        if (iconLeft == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.subTitle;
        TextView subTitle = ViewBindings.findChildViewById(view, id);
        if (subTitle == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        id = R.id.iconRight;
        ImageView iconRight = ViewBindings.findChildViewById(view, id);
        if (iconRight == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new AppointmentConfirmationBinding((LinearLayout) view, iconLeft, title, subTitle, iconRight);
    }
}
