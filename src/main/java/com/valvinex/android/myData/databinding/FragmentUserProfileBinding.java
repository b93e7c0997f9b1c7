/*
 * Binds a LinearLayout root and twenty-three required children, sixteen of them
 * CellTitleSubtitleView rows and the first an included app bar wrapped in its own binding. bind
 * looks every child up by ID in one pass and throws on the first miss. It then casts the found
 * views by position and hands them to the private constructor, whose parameter order matches the
 * ids array. getRoot returns the root passed to bind.
 */
package com.valvinex.android.myData.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding2.AppBarBinding;

import com.valvinex.R;
import com.valvinex.banners.view.BannerView;
import com.valvinex.components.views.CellTitleSubtitleView;
import com.valvinex.components.views.CheckBox;

/** The views of fragment_user_profile that UserProfileFragment binds. */
public final class FragmentUserProfileBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot, which narrows the return type to LinearLayout.
     */
    private final LinearLayout rootView;
    /**
     * Built by AppBarBinding.bind from the header view, so it is a nested binding rather than a
     * view.
     */
    public final AppBarBinding appBarLayout;
    /**
     * refresher and scrollView are separate children found by their own IDs; bind does not check
     * how they nest.
     */
    public final SwipeRefreshLayout refresher;
    public final NestedScrollView scrollView;
    public final BannerView bannerView;
    public final ComposeView dynamicFranchise;
    public final CellTitleSubtitleView policyItem;
    public final CellTitleSubtitleView myDataItem;
    public final CellTitleSubtitleView myProgramItem;
    public final CellTitleSubtitleView onkoItem;
    public final CellTitleSubtitleView availableClinics;
    public final CellTitleSubtitleView bankCard;
    public final CellTitleSubtitleView serviceCapabilitiesItem;
    public final CellTitleSubtitleView sellaNoItem;
    public final CellTitleSubtitleView cynoTroItem;
    public final CellTitleSubtitleView patientId;
    public final CellTitleSubtitleView textStylesButton;
    public final CellTitleSubtitleView featureFlagsButton;
    public final CellTitleSubtitleView darkMode;
    public final CellTitleSubtitleView chooseServerButton;
    public final CellTitleSubtitleView debugInfo;
    public final CheckBox useTouchIdSwitch;
    public final CellTitleSubtitleView exitItem;
    public final TextView version;

    /**
     * Every parameter is assigned unchanged; any two parameters of the same type, such as a pair
     * of cells, can be swapped without a compile error, so the order must follow the ids array.
     */
    private FragmentUserProfileBinding(LinearLayout rootView, AppBarBinding appBarLayout, SwipeRefreshLayout refresher, NestedScrollView scrollView, BannerView bannerView, ComposeView dynamicFranchise, CellTitleSubtitleView policyItem, CellTitleSubtitleView myDataItem, CellTitleSubtitleView myProgramItem, CellTitleSubtitleView onkoItem, CellTitleSubtitleView availableClinics, CellTitleSubtitleView bankCard, CellTitleSubtitleView serviceCapabilitiesItem, CellTitleSubtitleView sellaNoItem, CellTitleSubtitleView cynoTroItem, CellTitleSubtitleView patientId, CellTitleSubtitleView textStylesButton, CellTitleSubtitleView featureFlagsButton, CellTitleSubtitleView darkMode, CellTitleSubtitleView chooseServerButton, CellTitleSubtitleView debugInfo, CheckBox useTouchIdSwitch, CellTitleSubtitleView exitItem, TextView version) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.refresher = refresher;
        this.scrollView = scrollView;
        this.bannerView = bannerView;
        this.dynamicFranchise = dynamicFranchise;
        this.policyItem = policyItem;
        this.myDataItem = myDataItem;
        this.myProgramItem = myProgramItem;
        this.onkoItem = onkoItem;
        this.availableClinics = availableClinics;
        this.bankCard = bankCard;
        this.serviceCapabilitiesItem = serviceCapabilitiesItem;
        this.sellaNoItem = sellaNoItem;
        this.cynoTroItem = cynoTroItem;
        this.patientId = patientId;
        this.textStylesButton = textStylesButton;
        this.featureFlagsButton = featureFlagsButton;
        this.darkMode = darkMode;
        this.chooseServerButton = chooseServerButton;
        this.debugInfo = debugInfo;
        this.useTouchIdSwitch = useTouchIdSwitch;
        this.exitItem = exitItem;
        this.version = version;
    }

    public static FragmentUserProfileBinding bind(View view) {
        // Twenty-three IDs; position i pairs with found[i] in the return, so index 20 is
        // useTouchIdSwitch, cast to CheckBox, and index 22 is version, cast to TextView.
        int[] ids = {R.id.header, R.id.refresher, R.id.scrollView, R.id.bannerView, R.id.dynamicFranchise, R.id.policyItem, R.id.myDataItem, R.id.myProgramItem, R.id.onkoItem, R.id.availableClinics, R.id.bankCard, R.id.serviceCapabilitiesItem, R.id.sellaNoItem, R.id.cynoTroItem, R.id.patientId, R.id.textStylesButton, R.id.featureFlagsButton, R.id.darkMode, R.id.chooseServerButton, R.id.debugInfo, R.id.useTouchIdSwitch, R.id.exitItem, R.id.version};
        View[] found = new View[ids.length];
        // All lookups finish before any cast or nested bind, so a missing view is reported ahead
        // of any type mismatch.
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                // With R.id.darkMode missing, the loop throws at i == 17 and the five later IDs
                // are never searched; getResourceName throws Resources.NotFoundException for an ID
                // with no resource entry.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // Arguments evaluate left to right: the root cast runs first, then AppBarBinding.bind on
        // the header, then each child cast, and the first cast to fail throws ClassCastException.
        return new FragmentUserProfileBinding((LinearLayout) view, AppBarBinding.bind(found[0]), (SwipeRefreshLayout) found[1], (NestedScrollView) found[2], (BannerView) found[3], (ComposeView) found[4], (CellTitleSubtitleView) found[5], (CellTitleSubtitleView) found[6], (CellTitleSubtitleView) found[7], (CellTitleSubtitleView) found[8], (CellTitleSubtitleView) found[9], (CellTitleSubtitleView) found[10], (CellTitleSubtitleView) found[11], (CellTitleSubtitleView) found[12], (CellTitleSubtitleView) found[13], (CellTitleSubtitleView) found[14], (CellTitleSubtitleView) found[15], (CellTitleSubtitleView) found[16], (CellTitleSubtitleView) found[17], (CellTitleSubtitleView) found[18], (CellTitleSubtitleView) found[19], (CheckBox) found[20], (CellTitleSubtitleView) found[21], (TextView) found[22]);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
