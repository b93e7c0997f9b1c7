/*
 * Binds a LinearLayout root with an included app bar, a ComposeView tab row and a ViewPager2, all
 * found by id inside one constructor call.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.binding2.AppBarBinding;
import com.valvinex.R;

/**
 * Binding of fragment_ui_kit: the app bar, the Compose tab row and the pager of the ui-kit pages.
 */
public final class FragmentUiKitBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppBarBinding appBarLayout;
    public final ComposeView tabs;
    public final ViewPager2 viewPager;

    private FragmentUiKitBinding(LinearLayout rootView, AppBarBinding appBarLayout, ComposeView tabs, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentUiKitBinding bind(View rootView) {
        // Arguments run left to right, so the root cast comes first. None of the lookups is
        // checked: a missing tabs or viewPager is stored as null, and a missing app bar reaches
        // AppBarBinding.bind as null.
        return new FragmentUiKitBinding((LinearLayout) rootView, AppBarBinding.bind(rootView.findViewById(R.id.appBarLayout)),
                rootView.findViewById(R.id.tabs), rootView.findViewById(R.id.viewPager));
    }
}
