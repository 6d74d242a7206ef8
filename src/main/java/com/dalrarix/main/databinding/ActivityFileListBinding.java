/*
 * Inflates or wraps the activityFileList layout and exposes twenty-eight child views as typed,
 * non-null public fields, plus its ConstraintLayout root. The views come from AppCompat, CardView,
 * RecyclerView, FlexboxLayout and the app's own expand-animation views. inflate creates the tree
 * and passes it to bind. bind looks up every child by the ViewIds constant of the same name, in a
 * fixed order, and builds the instance only when all of them are present. The first missing view
 * raises a NullPointerException carrying its resource name. The binding holds only references: no
 * listeners, adapters or state are set on the views, and every call returns a new, independent
 * instance.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.ExpandAnimationV2View;
import com.dalrarix.view.ExpandAnimationView;

public final class ActivityFileListBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view handed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoginBanner;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final CardView cvBottomMenu;

  @NonNull
  public final CardView cvDownloadSuccess;

  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * ExpandAnimationView and ExpandAnimationV2View are separate classes, so each of these two ids
   * must carry a view of its own field's class, or bind throws ClassCastException.
   */
  @NonNull
  public final ExpandAnimationView expandActivitiesButton;

  @NonNull
  public final ExpandAnimationV2View expandActivitiesButton2;

  /**
   * A FlexboxLayout from the Google flexbox library, so that library must be on the classpath for
   * this layout and binding.
   */
  @NonNull
  public final FlexboxLayout flowButton;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivCloseBannerLogin;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivSearch;

  /**
   * Held as an AppCompatTextView, so the view with this id must be a text view; bind checks the
   * class, not the name.
   */
  @NonNull
  public final AppCompatTextView ivToLogin;

  /**
   * llEmpty and llEmpty1 are two separate ids, and both are required; if either is missing, bind
   * fails.
   */
  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llEmpty1;

  /**
   * Only the reference is stored here; no adapter or layout manager is set on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView tvAllChoose;

  @NonNull
  public final AppCompatTextView tvBannerLogin;

  @NonNull
  public final AppCompatTextView tvChat;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final TextView tvDownloadSuccess;

  @NonNull
  public final TextView tvEmpty1;

  @NonNull
  public final AppCompatTextView tvMove;

  @NonNull
  public final AppCompatTextView tvRename;

  /**
   * Twenty-nine parameters, in the order the return in bind passes them; neighbours often share a
   * type, so swapping two of them would still compile but would put views in the wrong fields.
   */
  private ActivityFileListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoginBanner, @NonNull ConstraintLayout clSearch,
      @NonNull CardView cvBottomMenu, @NonNull CardView cvDownloadSuccess,
      @NonNull AppCompatEditText etSearch, @NonNull ExpandAnimationView expandActivitiesButton,
      @NonNull ExpandAnimationV2View expandActivitiesButton2, @NonNull FlexboxLayout flowButton,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivClear,
      @NonNull AppCompatImageView ivCloseBannerLogin, @NonNull ImageView ivIcon,
      @NonNull AppCompatImageView ivSearch, @NonNull AppCompatTextView ivToLogin,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llEmpty1,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout titleBar,
      @NonNull AppCompatTextView tvAllChoose, @NonNull AppCompatTextView tvBannerLogin,
      @NonNull AppCompatTextView tvChat, @NonNull AppCompatTextView tvCopy,
      @NonNull AppCompatTextView tvDelete, @NonNull AppCompatTextView tvDownload,
      @NonNull TextView tvDownloadSuccess, @NonNull TextView tvEmpty1,
      @NonNull AppCompatTextView tvMove, @NonNull AppCompatTextView tvRename) {
    this.rootView = rootView;
    this.clLoginBanner = clLoginBanner;
    this.clSearch = clSearch;
    this.cvBottomMenu = cvBottomMenu;
    this.cvDownloadSuccess = cvDownloadSuccess;
    this.etSearch = etSearch;
    this.expandActivitiesButton = expandActivitiesButton;
    this.expandActivitiesButton2 = expandActivitiesButton2;
    this.flowButton = flowButton;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivCloseBannerLogin = ivCloseBannerLogin;
    this.ivIcon = ivIcon;
    this.ivSearch = ivSearch;
    this.ivToLogin = ivToLogin;
    this.llEmpty = llEmpty;
    this.llEmpty1 = llEmpty1;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvAllChoose = tvAllChoose;
    this.tvBannerLogin = tvBannerLogin;
    this.tvChat = tvChat;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
    this.tvDownloadSuccess = tvDownloadSuccess;
    this.tvEmpty1 = tvEmpty1;
    this.tvMove = tvMove;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached view with no parent, so the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here; attaching is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activityFileList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twenty-eight lookups over rootView's descendants and builds nothing until all have
   * succeeded; rootView itself must be a ConstraintLayout.
   */
  @NonNull
  public static ActivityFileListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The order here decides which view is reported when several are missing; if clSearch and
      // tvRename are both absent, the message names clSearch.
      id = ViewIds.clLoginBanner;
      ConstraintLayout clLoginBanner = ViewBindings.findChildViewById(rootView, id);
      if (clLoginBanner == null) {
        break missingId;
      }

      id = ViewIds.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = ViewIds.cvBottomMenu;
      CardView cvBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvBottomMenu == null) {
        break missingId;
      }

      id = ViewIds.cvDownloadSuccess;
      CardView cvDownloadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (cvDownloadSuccess == null) {
        break missingId;
      }

      id = ViewIds.etSearch;
      // The found view must be an AppCompatEditText or a subclass; a plain view of another class
      // with this id throws ClassCastException at this assignment, not a NullPointerException.
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = ViewIds.expandActivitiesButton;
      ExpandAnimationView expandActivitiesButton = ViewBindings.findChildViewById(rootView, id);
      if (expandActivitiesButton == null) {
        break missingId;
      }

      id = ViewIds.expandActivitiesButton2;
      ExpandAnimationV2View expandActivitiesButton2 = ViewBindings.findChildViewById(rootView, id);
      if (expandActivitiesButton2 == null) {
        break missingId;
      }

      id = ViewIds.flowButton;
      FlexboxLayout flowButton = ViewBindings.findChildViewById(rootView, id);
      if (flowButton == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivClear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = ViewIds.ivCloseBannerLogin;
      AppCompatImageView ivCloseBannerLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBannerLogin == null) {
        break missingId;
      }

      id = ViewIds.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = ViewIds.ivToLogin;
      AppCompatTextView ivToLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivToLogin == null) {
        break missingId;
      }

      id = ViewIds.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = ViewIds.llEmpty1;
      LinearLayout llEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty1 == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ConstraintLayout type must match the layout's titleBar view; in the editor binding the
      // same id is read as a LinearLayout, so each binding checks only its own layout.
      id = ViewIds.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvAllChoose;
      AppCompatTextView tvAllChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvAllChoose == null) {
        break missingId;
      }

      id = ViewIds.tvBannerLogin;
      AppCompatTextView tvBannerLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerLogin == null) {
        break missingId;
      }

      id = ViewIds.tvChat;
      AppCompatTextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = ViewIds.tvCopy;
      AppCompatTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = ViewIds.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = ViewIds.tvDownload;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = ViewIds.tvDownloadSuccess;
      TextView tvDownloadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSuccess == null) {
        break missingId;
      }

      id = ViewIds.tvEmpty1;
      TextView tvEmpty1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty1 == null) {
        break missingId;
      }

      id = ViewIds.tvMove;
      AppCompatTextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      // Last lookup; passing this check means every field will be non-null in the constructed
      // binding.
      id = ViewIds.tvRename;
      AppCompatTextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      // Reached only when no break ran, so every argument is non-null; the arguments must follow
      // the constructor's parameter order exactly.
      return new ActivityFileListBinding((ConstraintLayout) rootView, clLoginBanner, clSearch,
          cvBottomMenu, cvDownloadSuccess, etSearch, expandActivitiesButton,
          expandActivitiesButton2, flowButton, ivBack, ivClear, ivCloseBannerLogin, ivIcon,
          ivSearch, ivToLogin, llEmpty, llEmpty1, recyclerView, titleBar, tvAllChoose,
          tvBannerLogin, tvChat, tvCopy, tvDelete, tvDownload, tvDownloadSuccess, tvEmpty1, tvMove,
          tvRename);
    }
    // id still holds the constant from the lookup that failed, and getResourceName turns it into
    // its package:type/entry name; an id that is not a resource throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException whose message ends with that resource name, so callers
    // see which required view the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
