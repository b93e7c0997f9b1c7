/*
 * Builds a typed holder for the franchises screen, whose root is a NestedScrollView. bind finds 19
 * required children in order and stops at the first missing one. Four of them are includes: bind
 * finds each wrapper view and passes it to IconLabelBinding, HeaderItemBinding or
 * TitlePairBinding, which gives the filter bar, the search bar and the header and footer panels.
 * Once built, the instance only hands out the stored references through its public final fields
 * and getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.components.views.PrimaryHeaderView;
import com.valvinex.franchise.views.FranchisesView;
import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

/**
 * Every field is set exactly once in the private constructor. filterBar, searchBar, footerPanel
 * and headerPanel are nested bindings, and the other fields are views.
 */
public final class FranchisesScreenBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final IconLabelBinding filterBar;

  @NonNull
  public final HeaderItemBinding searchBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View emptyStateView;

  @NonNull
  public final View loadingView;

  @NonNull
  public final View errorView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final RecyclerView franchisesList;

  @NonNull
  public final Group listGroup;

  @NonNull
  public final TitlePairBinding footerPanel;

  @NonNull
  public final FranchisesView franchisesView;

  @NonNull
  public final ComposeView composeTop;

  @NonNull
  public final ComposeView composeBottom;

  @NonNull
  public final TitlePairBinding headerPanel;

  @NonNull
  public final Group headerGroup;

  @NonNull
  public final PrimaryHeaderView primaryHeader;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footnoteText;

  /**
   * headerPanel and footerPanel are both TitlePairBinding, and emptyStateView, loadingView,
   * errorView and dividerView are all plain View. Arguments passed in the wrong order would
   * therefore compile yet bind the wrong views, so this order must match the call in bind.
   */
  private FranchisesScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton actionButton, @NonNull IconLabelBinding filterBar,
      @NonNull HeaderItemBinding searchBar, @NonNull TextView titleText,
      @NonNull View emptyStateView, @NonNull View loadingView, @NonNull View errorView,
      @NonNull View dividerView, @NonNull RecyclerView franchisesList,
      @NonNull Group listGroup, @NonNull TitlePairBinding footerPanel,
      @NonNull FranchisesView franchisesView, @NonNull ComposeView composeTop,
      @NonNull ComposeView composeBottom, @NonNull TitlePairBinding headerPanel,
      @NonNull Group headerGroup, @NonNull PrimaryHeaderView primaryHeader,
      @NonNull TextView subtitleText, @NonNull TextView footnoteText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.filterBar = filterBar;
    this.searchBar = searchBar;
    this.titleText = titleText;
    this.emptyStateView = emptyStateView;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.dividerView = dividerView;
    this.franchisesList = franchisesList;
    this.listGroup = listGroup;
    this.footerPanel = footerPanel;
    this.franchisesView = franchisesView;
    this.composeTop = composeTop;
    this.composeBottom = composeBottom;
    this.headerPanel = headerPanel;
    this.headerGroup = headerGroup;
    this.primaryHeader = primaryHeader;
    this.subtitleText = subtitleText;
    this.footnoteText = footnoteText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * The checks follow the order of the fields. If both franchisesList and franchisesFootnote are
   * absent, the error names only franchisesList.
   */
  @NonNull
  public static FranchisesScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // ClinicDetailsBinding uses the same iconLabel id, but each lookup is scoped to the rootView
      // it receives, so the two layouts do not clash.
      id = R.id.iconLabel;
      View filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }
      IconLabelBinding binding_filterBar = IconLabelBinding.bind(filterBar);

      id = R.id.headerItem;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      HeaderItemBinding binding_searchBar = HeaderItemBinding.bind(searchBar);

      id = R.id.franchisesTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The empty, loading and error views are typed as plain View, so any widget class is
      // accepted for each state; bind checks only that each one exists.
      id = R.id.franchisesEmptyState;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.franchisesLoading;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.franchisesError;
      View errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.franchisesDivider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.franchisesList;
      RecyclerView franchisesList = ViewBindings.findChildViewById(rootView, id);
      if (franchisesList == null) {
        break missingId;
      }

      id = R.id.franchisesListGroup;
      Group listGroup = ViewBindings.findChildViewById(rootView, id);
      if (listGroup == null) {
        break missingId;
      }

      id = R.id.franchisesFooter;
      View footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }
      // TitlePairBinding.bind searches only within footerPanel. Its labelText and descriptionText
      // are therefore separate from those under headerPanel, even though the ids match.
      TitlePairBinding binding_footerPanel = TitlePairBinding.bind(footerPanel);

      id = R.id.franchisesView;
      FranchisesView franchisesView = ViewBindings.findChildViewById(rootView, id);
      if (franchisesView == null) {
        break missingId;
      }

      id = R.id.franchisesComposeTop;
      ComposeView composeTop = ViewBindings.findChildViewById(rootView, id);
      if (composeTop == null) {
        break missingId;
      }

      id = R.id.franchisesComposeBottom;
      ComposeView composeBottom = ViewBindings.findChildViewById(rootView, id);
      if (composeBottom == null) {
        break missingId;
      }

      id = R.id.franchisesHeaderPanel;
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }
      // A view missing inside this panel is reported by TitlePairBinding.bind under the inner
      // name, such as labelText, not under franchisesHeaderPanel.
      TitlePairBinding binding_headerPanel = TitlePairBinding.bind(headerPanel);

      id = R.id.franchisesHeaderGroup;
      Group headerGroup = ViewBindings.findChildViewById(rootView, id);
      if (headerGroup == null) {
        break missingId;
      }

      id = R.id.franchisesPrimaryHeader;
      PrimaryHeaderView primaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (primaryHeader == null) {
        break missingId;
      }

      id = R.id.franchisesSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.franchisesFootnote;
      TextView footnoteText = ViewBindings.findChildViewById(rootView, id);
      if (footnoteText == null) {
        break missingId;
      }

      // The cast requires a NestedScrollView root and throws ClassCastException otherwise, but
      // only after every lookup has succeeded.
      return new FranchisesScreenBinding((NestedScrollView) rootView, actionButton, binding_filterBar,
          binding_searchBar, titleText, emptyStateView, loadingView, errorView, dividerView,
          franchisesList, listGroup, binding_footerPanel, franchisesView, composeTop, composeBottom,
          binding_headerPanel, headerGroup, primaryHeader, subtitleText, footnoteText);
    }
    // If franchisesLoading were the missing view, id would still hold its value at this point, and
    // the message would end with that entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
