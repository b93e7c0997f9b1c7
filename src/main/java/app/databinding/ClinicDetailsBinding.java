/*
 * Builds a typed holder for the clinic details layout, whose root is a ConstraintLayout. bind
 * finds each required child under the root, in a fixed order, and stops at the first one that is
 * absent. Three of the children are included sub-layouts: bind finds their wrapper views first and
 * then passes them to IconLabelBinding, HeaderItemBinding and TitlePairBinding to get nested
 * binding objects. Only a complete set of views reaches the private constructor. After that,
 * callers use the public final fields and getRoot, and no lookups happen again.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvinex.clinics.views.MetroStationsView;
import com.valvinex.components.views.SecondaryHeaderView;
import com.valvinex.franchise.views.FranchisesView;
import com.google.android.material.button.MaterialButton;

import com.valvinex.R;

/**
 * Every public field is non-null once an instance exists, because bind returns only after every
 * lookup succeeds. mapPanel, metroPanel and reviewsPanel hold nested bindings, not views.
 */
public final class ClinicDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final MaterialButton bookButton;

  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final MaterialButton mapButton;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final SecondaryHeaderView secondaryHeader;

  @NonNull
  public final IconLabelBinding mapPanel;

  @NonNull
  public final HeaderItemBinding metroPanel;

  @NonNull
  public final MaterialButton callButton;

  @NonNull
  public final Group metroGroup;

  @NonNull
  public final SecondaryHeaderView metroHeader;

  @NonNull
  public final MetroStationsView metroStations;

  @NonNull
  public final TextView workHoursText;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerMiddle;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final RecyclerView servicesList;

  @NonNull
  public final Group servicesGroup;

  @NonNull
  public final TitlePairBinding reviewsPanel;

  @NonNull
  public final FranchisesView franchisesView;

  @NonNull
  public final ComposeView composeTop;

  @NonNull
  public final ComposeView composeBottom;

  @NonNull
  public final TextView ratingText;

  /**
   * The constructor is private, so instances come only from bind. The argument order must match
   * the call at the end of bind. Many parameters share a type, such as the four plain View
   * dividers, the two ComposeViews and the two SecondaryHeaderViews, so a swap would still compile
   * but would wire the wrong views.
   */
  private ClinicDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView logoImage,
      @NonNull TextView nameText, @NonNull MaterialButton bookButton,
      @NonNull Group detailsGroup, @NonNull MaterialButton mapButton,
      @NonNull TextView addressText, @NonNull SecondaryHeaderView secondaryHeader,
      @NonNull IconLabelBinding mapPanel, @NonNull HeaderItemBinding metroPanel,
      @NonNull MaterialButton callButton, @NonNull Group metroGroup,
      @NonNull SecondaryHeaderView metroHeader, @NonNull MetroStationsView metroStations,
      @NonNull TextView workHoursText, @NonNull View dividerTop, @NonNull View dividerMiddle,
      @NonNull View dividerBottom, @NonNull TextView phoneText, @NonNull View footerDivider,
      @NonNull RecyclerView servicesList, @NonNull Group servicesGroup,
      @NonNull TitlePairBinding reviewsPanel, @NonNull FranchisesView franchisesView,
      @NonNull ComposeView composeTop, @NonNull ComposeView composeBottom,
      @NonNull TextView ratingText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.bookButton = bookButton;
    this.detailsGroup = detailsGroup;
    this.mapButton = mapButton;
    this.addressText = addressText;
    this.secondaryHeader = secondaryHeader;
    this.mapPanel = mapPanel;
    this.metroPanel = metroPanel;
    this.callButton = callButton;
    this.metroGroup = metroGroup;
    this.metroHeader = metroHeader;
    this.metroStations = metroStations;
    this.workHoursText = workHoursText;
    this.dividerTop = dividerTop;
    this.dividerMiddle = dividerMiddle;
    this.dividerBottom = dividerBottom;
    this.phoneText = phoneText;
    this.footerDivider = footerDivider;
    this.servicesList = servicesList;
    this.servicesGroup = servicesGroup;
    this.reviewsPanel = reviewsPanel;
    this.franchisesView = franchisesView;
    this.composeTop = composeTop;
    this.composeBottom = composeBottom;
    this.ratingText = ratingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Runs 27 lookups against the same rootView. ViewBindings.findChildViewById searches the root's
   * descendants, not the root itself. The first miss ends the search, so a layout that lacks both
   * clinicLogo and clinicPhone reports only clinicLogo.
   */
  @NonNull
  public static ClinicDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below with its id.
    int id;
    missingId: {
      // contentLayout is found among the descendants, so it is a different view from the
      // ConstraintLayout root.
      id = R.id.clinicContent;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.clinicLogo;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.clinicName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.clinicBookButton;
      MaterialButton bookButton = ViewBindings.findChildViewById(rootView, id);
      if (bookButton == null) {
        break missingId;
      }

      // A ConstraintLayout Group is a helper rather than a content view, but it is still required
      // here; if it is absent, bind fails like any other missing view.
      id = R.id.clinicDetailsGroup;
      Group detailsGroup = ViewBindings.findChildViewById(rootView, id);
      if (detailsGroup == null) {
        break missingId;
      }

      id = R.id.clinicMapButton;
      MaterialButton mapButton = ViewBindings.findChildViewById(rootView, id);
      if (mapButton == null) {
        break missingId;
      }

      id = R.id.clinicAddress;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.clinicSecondaryHeader;
      SecondaryHeaderView secondaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondaryHeader == null) {
        break missingId;
      }

      // The include is found by the id iconLabel, which has no clinic prefix, and only its wrapper
      // view is checked here before it goes to IconLabelBinding.bind.
      id = R.id.iconLabel;
      View mapPanel = ViewBindings.findChildViewById(rootView, id);
      if (mapPanel == null) {
        break missingId;
      }
      // The nested bind runs straight after its lookup, so any exception it throws propagates
      // before the rest of the clinic views are checked.
      IconLabelBinding binding_mapPanel = IconLabelBinding.bind(mapPanel);

      // headerItem is also an include id, and the wrapper found here becomes the metroPanel
      // binding.
      id = R.id.headerItem;
      View metroPanel = ViewBindings.findChildViewById(rootView, id);
      if (metroPanel == null) {
        break missingId;
      }
      HeaderItemBinding binding_metroPanel = HeaderItemBinding.bind(metroPanel);

      id = R.id.clinicCallButton;
      MaterialButton callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.clinicMetroGroup;
      Group metroGroup = ViewBindings.findChildViewById(rootView, id);
      if (metroGroup == null) {
        break missingId;
      }

      id = R.id.clinicMetroHeader;
      SecondaryHeaderView metroHeader = ViewBindings.findChildViewById(rootView, id);
      if (metroHeader == null) {
        break missingId;
      }

      id = R.id.clinicMetroStations;
      MetroStationsView metroStations = ViewBindings.findChildViewById(rootView, id);
      if (metroStations == null) {
        break missingId;
      }

      id = R.id.clinicWorkHours;
      TextView workHoursText = ViewBindings.findChildViewById(rootView, id);
      if (workHoursText == null) {
        break missingId;
      }

      // The three dividers and footerDivider are typed as plain View, so any view class in the
      // layout satisfies them; only their presence is checked.
      id = R.id.clinicDividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.clinicDividerMiddle;
      View dividerMiddle = ViewBindings.findChildViewById(rootView, id);
      if (dividerMiddle == null) {
        break missingId;
      }

      id = R.id.clinicDividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.clinicPhone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.clinicFooterDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // servicesList is only located here, and this binding sets no adapter or layout manager on
      // it.
      id = R.id.clinicServicesList;
      RecyclerView servicesList = ViewBindings.findChildViewById(rootView, id);
      if (servicesList == null) {
        break missingId;
      }

      id = R.id.clinicServicesGroup;
      Group servicesGroup = ViewBindings.findChildViewById(rootView, id);
      if (servicesGroup == null) {
        break missingId;
      }

      id = R.id.clinicReviewsPanel;
      View reviewsPanel = ViewBindings.findChildViewById(rootView, id);
      if (reviewsPanel == null) {
        break missingId;
      }
      // TitlePairBinding.bind searches only inside reviewsPanel. If that panel lacks labelText or
      // descriptionText, the exception names that inner id, not clinicReviewsPanel.
      TitlePairBinding binding_reviewsPanel = TitlePairBinding.bind(reviewsPanel);

      id = R.id.clinicFranchisesView;
      FranchisesView franchisesView = ViewBindings.findChildViewById(rootView, id);
      if (franchisesView == null) {
        break missingId;
      }

      // composeTop and composeBottom have the same type, so exchanging these two ids would
      // silently swap the fields.
      id = R.id.clinicComposeTop;
      ComposeView composeTop = ViewBindings.findChildViewById(rootView, id);
      if (composeTop == null) {
        break missingId;
      }

      id = R.id.clinicComposeBottom;
      ComposeView composeBottom = ViewBindings.findChildViewById(rootView, id);
      if (composeBottom == null) {
        break missingId;
      }

      id = R.id.clinicRating;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, and only after all 27 lookups have passed.
      return new ClinicDetailsBinding((ConstraintLayout) rootView, contentLayout, logoImage,
          nameText, bookButton, detailsGroup, mapButton, addressText, secondaryHeader,
          binding_mapPanel, binding_metroPanel, callButton, metroGroup, metroHeader, metroStations,
          workHoursText, dividerTop, dividerMiddle, dividerBottom, phoneText, footerDivider,
          servicesList, servicesGroup, binding_reviewsPanel, franchisesView, composeTop,
          composeBottom, ratingText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
