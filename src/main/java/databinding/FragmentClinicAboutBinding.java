/*
 * Binds the clinic about screen. bind casts the root to a ScrollView and wraps two button rows and
 * the banner in small holder classes, each of which looks up its own children. Because each holder
 * searches only inside its own root, the same id title resolves to a different view in each row
 * and in the banner.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.valvinex.R;

/**
 * View binding of layout/fragment_clinic_about.xml: the schedule and doctors buttons (a title over
 * a description), the promo banner and the clinic's info text.
 */
public final class FragmentClinicAboutBinding implements ViewBinding {
    private final ScrollView rootView;
    public final Cell clinicBtnSchedule;
    public final Cell doctorsBtn;
    public final Banner banner;
    public final TextView fragContClinicInfo;

    private FragmentClinicAboutBinding(ScrollView rootView, Cell clinicBtnSchedule, Cell doctorsBtn, Banner banner, TextView fragContClinicInfo) {
        this.rootView = rootView;
        this.clinicBtnSchedule = clinicBtnSchedule;
        this.doctorsBtn = doctorsBtn;
        this.banner = banner;
        this.fragContClinicInfo = fragContClinicInfo;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentClinicAboutBinding bind(View view) {
        // If a row or the banner is absent, its holder's constructor calls findViewById on null
        // and throws NullPointerException.
        return new FragmentClinicAboutBinding((ScrollView) view, new Cell(view.findViewById(R.id.clinicBtnSchedule)),
                new Cell(view.findViewById(R.id.doctorsBtn)), new Banner(view.findViewById(R.id.banner)),
                view.findViewById(R.id.fragContClinicInfo));
    }

    /** A button row: its title over its description. */
    public static final class Cell {
        public final View root;
        public final TextView title;
        public final TextView description;

        /**
         * Package-private, so only code in this package can build a Cell.
         */
        Cell(View root) {
            this.root = root;
            this.title = root.findViewById(R.id.title);
            this.description = root.findViewById(R.id.description);
        }
    }

    /** The promo banner: its icon, title and subtitle. */
    public static final class Banner {
        public final View root;
        public final ImageView icon;
        public final TextView title;
        public final TextView subTitle;

        /**
         * The icon, title and subTitle lookups run on this banner's root alone, apart from the
         * rows' title views.
         */
        Banner(View root) {
            this.root = root;
            this.icon = root.findViewById(R.id.icon);
            this.title = root.findViewById(R.id.title);
            this.subTitle = root.findViewById(R.id.subTitle);
        }
    }
}
