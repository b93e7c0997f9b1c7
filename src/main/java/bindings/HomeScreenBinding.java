/*
 * Turns an inflated home-screen view tree, rooted in a CoordinatorLayout, into one object holding
 * typed references to its children: an app bar binding, a banner, a ComposeView, a swipe-refresh
 * layout, a nested scroll view, a text view, a switch cell and sixteen title-subtitle cells. The
 * static bind method is the only way to build it; it fetches each child by resource ID in a fixed
 * order and calls the private constructor only when every lookup succeeds. getRoot then hands back
 * the root that was passed to bind, so callers keep one reference for the whole layout.
 */
package bindings;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import app.binding2.AppBarBinding;

import com.valvinex.R;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.valvinex.banners.view.BannerView;
import com.valvinex.components.views.CellTitleSubtitleView;
import com.valvinex.components.views.CellTitleSwitchView;

/**
 * Fields are public and final, set once in the constructor; none ends up null, because bind throws
 * before constructing if any child is missing.
 */
public final class HomeScreenBinding implements ViewBinding {
    /**
     * The numbered cells 2 to 16 map one-to-one to the IDs cellTitleSubtitleView2 to
     * cellTitleSubtitleView16 in bind; the unnumbered cell is declared further down.
     */
    public final CellTitleSubtitleView cellTitleSubtitleView10;
    public final CellTitleSubtitleView cellTitleSubtitleView11;
    public final CellTitleSubtitleView cellTitleSubtitleView12;
    public final CellTitleSubtitleView cellTitleSubtitleView13;
    public final CellTitleSubtitleView cellTitleSubtitleView14;
    public final CellTitleSubtitleView cellTitleSubtitleView15;
    public final CellTitleSubtitleView cellTitleSubtitleView16;
    public final CellTitleSubtitleView cellTitleSubtitleView2;
    public final CellTitleSubtitleView cellTitleSubtitleView3;
    public final CellTitleSubtitleView cellTitleSubtitleView4;
    public final CellTitleSubtitleView cellTitleSubtitleView5;
    public final CellTitleSubtitleView cellTitleSubtitleView6;
    public final CellTitleSubtitleView cellTitleSubtitleView7;
    public final CellTitleSubtitleView cellTitleSubtitleView8;
    public final CellTitleSubtitleView cellTitleSubtitleView9;
    /**
     * Holds the binding that AppBarBinding.bind returns for the child found under R.id.header, not
     * the raw header view.
     */
    public final AppBarBinding header;
    public final CellTitleSwitchView cellTitleSwitchView;
    /**
     * Filled from the child with ID R.id.homeComposeView, so the field name and its resource ID
     * differ; renaming either one only requires changing the lookup in bind.
     */
    public final ComposeView composeView;
    /**
     * Private and read only through getRoot; it is the same object bind received, cast to
     * CoordinatorLayout.
     */
    private final CoordinatorLayout rootView;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView textView;
    /**
     * Named after R.id.scrollView, although the constructor parameter that fills it is called
     * nestedScrollView.
     */
    public final NestedScrollView scrollView;
    public final CellTitleSubtitleView cellTitleSubtitleView;
    public final BannerView bannerView;

    /**
     * Takes arguments in the order bind looks the views up, which differs from the field
     * declaration order. Many parameters share the type CellTitleSubtitleView, so swapping two at
     * the call site would still compile and silently misassign fields; keep this list and the call
     * in bind aligned.
     */
    private HomeScreenBinding(CoordinatorLayout coordinatorLayout, AppBarBinding appBarBinding, CellTitleSubtitleView cellTitleSubtitleView, CellTitleSubtitleView cellTitleSubtitleView2, BannerView bannerView, CellTitleSubtitleView cellTitleSubtitleView3, CellTitleSubtitleView cellTitleSubtitleView4, CellTitleSubtitleView cellTitleSubtitleView5, ComposeView composeView, CellTitleSubtitleView cellTitleSubtitleView6, CellTitleSubtitleView cellTitleSubtitleView7, CellTitleSubtitleView cellTitleSubtitleView8, CellTitleSubtitleView cellTitleSubtitleView9, CellTitleSubtitleView cellTitleSubtitleView10, CellTitleSubtitleView cellTitleSubtitleView11, CellTitleSubtitleView cellTitleSubtitleView12, CellTitleSubtitleView cellTitleSubtitleView13, SwipeRefreshLayout swipeRefreshLayout, NestedScrollView nestedScrollView, CellTitleSubtitleView cellTitleSubtitleView14, CellTitleSubtitleView cellTitleSubtitleView15, CellTitleSwitchView cellTitleSwitchView, TextView textView, CellTitleSubtitleView cellTitleSubtitleView16) {
        // No null checks are done here; bind reaches this constructor only after every lookup has
        // returned a non-null view.
        this.rootView = coordinatorLayout;
        this.header = appBarBinding;
        this.cellTitleSubtitleView = cellTitleSubtitleView;
        this.cellTitleSubtitleView2 = cellTitleSubtitleView2;
        this.bannerView = bannerView;
        this.cellTitleSubtitleView3 = cellTitleSubtitleView3;
        this.cellTitleSubtitleView4 = cellTitleSubtitleView4;
        this.cellTitleSubtitleView5 = cellTitleSubtitleView5;
        this.composeView = composeView;
        this.cellTitleSubtitleView6 = cellTitleSubtitleView6;
        this.cellTitleSubtitleView7 = cellTitleSubtitleView7;
        this.cellTitleSubtitleView8 = cellTitleSubtitleView8;
        this.cellTitleSubtitleView9 = cellTitleSubtitleView9;
        this.cellTitleSubtitleView10 = cellTitleSubtitleView10;
        this.cellTitleSubtitleView11 = cellTitleSubtitleView11;
        this.cellTitleSubtitleView12 = cellTitleSubtitleView12;
        this.cellTitleSubtitleView13 = cellTitleSubtitleView13;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.scrollView = nestedScrollView;
        this.cellTitleSubtitleView14 = cellTitleSubtitleView14;
        this.cellTitleSubtitleView15 = cellTitleSubtitleView15;
        this.cellTitleSwitchView = cellTitleSwitchView;
        this.textView = textView;
        this.cellTitleSubtitleView16 = cellTitleSubtitleView16;
    }

    /**
     * Walks the children in a fixed sequence, one nested if per ID, and the first lookup that
     * returns null drops out of every branch to the throw at the end. Example: if header and the
     * first two cells exist but bannerView does not, i was last set to R.id.bannerView and the
     * exception names that resource.
     */
    public static HomeScreenBinding bind(View view) {
        // i is reassigned to each ID just before its lookup, so on failure it holds the ID that
        // was not found.
        int i = R.id.header;
        // ViewBindings.findChildViewById searches under view for the ID and returns null when
        // nothing matches.
        View viewFindChildViewById = ViewBindings.findChildViewById(view, i);
        if (viewFindChildViewById != null) {
            // The header is bound before the remaining lookups, so anything AppBarBinding.bind
            // throws surfaces before the other children are checked.
            AppBarBinding appBarBindingBind = AppBarBinding.bind(viewFindChildViewById);
            i = R.id.cellTitleSubtitleView;
            // Each lookup result is cast straight to the expected class; a child with the right ID
            // but another type raises ClassCastException rather than the missing-view error.
            CellTitleSubtitleView cellTitleSubtitleView = (CellTitleSubtitleView) ViewBindings.findChildViewById(view, i);
            if (cellTitleSubtitleView != null) {
                i = R.id.cellTitleSubtitleView2;
                CellTitleSubtitleView cellTitleSubtitleView2 = (CellTitleSubtitleView) ViewBindings.findChildViewById(view, i);
                if (cellTitleSubtitleView2 != null) {
                    i = R.id.bannerView;
                    BannerView bannerView = (BannerView) ViewBindings.findChildViewById(view, i);
                    if (bannerView != null) {
                        i = R.id.cellTitleSubtitleView3;
                        CellTitleSubtitleView cellTitleSubtitleView3 = (CellTitleSubtitleView) ViewBindings.findChildViewById(view, i);
                        if (cellTitleSubtitleView3 != null) {
                            i = R.id.cellTitleSubtitleView4;
                            CellTitleSubtitleView cellTitleSubtitleView4 = (CellTitleSubtitleView) ViewBindings.findChildViewById(view, i);
                            if (cellTitleSubtitleView4 != null) {
                                i = R.id.cellTitleSubtitleView5;
                                CellTitleSubtitleView cellTitleSubtitleView5 = (CellTitleSubtitleView) ViewBindings.findChildViewById(view, i);
                                if (cellTitleSubtitleView5 != null) {
                                    // When several children are missing, only the earliest one in
                                    // this chain is reported; for example, a layout lacking both
                                    // homeComposeView and textView reports homeComposeView.
                                    i = R.id.homeComposeView;
                                    ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, i);
                                    if (composeView != null) {
                                        i = R.id.cellTitleSubtitleView6;
                                        CellTitleSubtitleView cellTitleSubtitleView6 = (CellTitleSubtitleView) ViewBindings.findChildViewById(view, i);
                                        if (cellTitleSubtitleView6 != null) {
                                            i = R.id.cellTitleSubtitleView7;
                                            CellTitleSubtitleView cellTitleSubtitleView7 = (CellTitleSubtitleView) ViewBindings.findChildViewById(view, i);
                                            if (cellTitleSubtitleView7 != null) {
                                                i = R.id.cellTitleSubtitleView8;
                                                CellTitleSubtitleView cellTitleSubtitleView8 = (CellTitleSubtitleView) ViewBindings.findChildViewById(view, i);
                                                if (cellTitleSubtitleView8 != null) {
                                                    i = R.id.cellTitleSubtitleView9;
                                                    CellTitleSubtitleView cellTitleSubtitleView9 = (CellTitleSubtitleView) ViewBindings.findChildViewById(view, i);
                                                    if (cellTitleSubtitleView9 != null) {
                                                        i = R.id.cellTitleSubtitleView10;
                                                        CellTitleSubtitleView cellTitleSubtitleView10 = (CellTitleSubtitleView) ViewBindings.findChildViewById(view, i);
                                                        if (cellTitleSubtitleView10 != null) {
                                                            i = R.id.cellTitleSubtitleView11;
                                                            CellTitleSubtitleView cellTitleSubtitleView11 = (CellTitleSubtitleView) ViewBindings.findChildViewById(view, i);
                                                            if (cellTitleSubtitleView11 != null) {
                                                                i = R.id.cellTitleSubtitleView12;
                                                                CellTitleSubtitleView cellTitleSubtitleView12 = (CellTitleSubtitleView) ViewBindings.findChildViewById(view, i);
                                                                if (cellTitleSubtitleView12 != null) {
                                                                    i = R.id.cellTitleSubtitleView13;
                                                                    CellTitleSubtitleView cellTitleSubtitleView13 = (CellTitleSubtitleView) ViewBindings.findChildViewById(view, i);
                                                                    if (cellTitleSubtitleView13 != null) {
                                                                        // The swipe-refresh layout and the scroll view are
                                                                        // fetched like the cells; bind does not check how
                                                                        // they nest, only that each ID resolves somewhere
                                                                        // under view.
                                                                        i = R.id.swipeRefreshLayout;
                                                                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (swipeRefreshLayout != null) {
                                                                            i = R.id.scrollView;
                                                                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                                                                            if (nestedScrollView != null) {
                                                                                i = R.id.cellTitleSubtitleView14;
                                                                                CellTitleSubtitleView cellTitleSubtitleView14 = (CellTitleSubtitleView) ViewBindings.findChildViewById(view, i);
                                                                                if (cellTitleSubtitleView14 != null) {
                                                                                    i = R.id.cellTitleSubtitleView15;
                                                                                    CellTitleSubtitleView cellTitleSubtitleView15 = (CellTitleSubtitleView) ViewBindings.findChildViewById(view, i);
                                                                                    if (cellTitleSubtitleView15 != null) {
                                                                                        i = R.id.cellTitleSwitchView;
                                                                                        CellTitleSwitchView cellTitleSwitchView = (CellTitleSwitchView) ViewBindings.findChildViewById(view, i);
                                                                                        if (cellTitleSwitchView != null) {
                                                                                            i = R.id.textView;
                                                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (textView != null) {
                                                                                                i = R.id.cellTitleSubtitleView16;
                                                                                                CellTitleSubtitleView cellTitleSubtitleView16 = (CellTitleSubtitleView) ViewBindings.findChildViewById(view, i);
                                                                                                if (cellTitleSubtitleView16 != null) {
                                                                                                    // The root is cast only after every child has been
                                                                                                    // found; a root that is not a CoordinatorLayout
                                                                                                    // throws ClassCastException here instead of the
                                                                                                    // missing-view error.
                                                                                                    return new HomeScreenBinding((CoordinatorLayout) view, appBarBindingBind, cellTitleSubtitleView, cellTitleSubtitleView2, bannerView, cellTitleSubtitleView3, cellTitleSubtitleView4, cellTitleSubtitleView5, composeView, cellTitleSubtitleView6, cellTitleSubtitleView7, cellTitleSubtitleView8, cellTitleSubtitleView9, cellTitleSubtitleView10, cellTitleSubtitleView11, cellTitleSubtitleView12, cellTitleSubtitleView13, swipeRefreshLayout, nestedScrollView, cellTitleSubtitleView14, cellTitleSubtitleView15, cellTitleSwitchView, textView, cellTitleSubtitleView16);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing ID back into its package:type/name form; if the ID is
        // not a known resource, that call itself throws Resources.NotFoundException.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public CoordinatorLayout getRoot() {
        // Returns the exact view passed to bind, so repeated calls yield the same tree.
        return this.rootView;
    }
}
