/*
 * Holds typed references to the views of the activity_topic_manage layout so callers can use them
 * without their own lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up each of the 39 required children by id and, only if all are found, passes
 * them with the root to the private constructor. The instance keeps no other state, and its fields
 * never change after construction.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.dalrarix.main.R;
import com.dalrarix.view.ExpandAnimationV2View;
import com.dalrarix.view.NoScrollViewPager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot; every other
 * view is reached through the public final fields.
 */
public final class ActivityTopicManageBinding implements ViewBinding {
  /**
   * The view that getRoot returns, set from the cast root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout clLoginBanner;

  @NonNull
  public final ConstraintLayout clNoPermission;

  @NonNull
  public final ConstraintLayout clPassword;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final CardView cvBottomMenu;

  @NonNull
  public final CardView cvDownloadSuccess;

  @NonNull
  public final AppCompatEditText etPassword;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final ExpandAnimationV2View expandActivitiesButton;

  @NonNull
  public final FlexboxLayout flowButton;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClear;

  @NonNull
  public final AppCompatImageView ivCloseBannerLogin;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivNoPermission;

  @NonNull
  public final AppCompatImageView ivPassword;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * Typed as AppCompatTextView, so the view carrying id iv_toLogin must be one; a view of another
   * class there throws ClassCastException at bind's assignment.
   */
  @NonNull
  public final AppCompatTextView ivToLogin;

  /**
   * Never looked up by id: bind fills it with the root view itself, so it refers to the same
   * object as rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout srlTopics;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView tvAllChoose;

  @NonNull
  public final AppCompatTextView tvBannerLogin;

  @NonNull
  public final AppCompatTextView tvChat;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvCopy;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final TextView tvDownloadSuccess;

  @NonNull
  public final AppCompatTextView tvMove;

  @NonNull
  public final AppCompatTextView tvNoPermission;

  @NonNull
  public final AppCompatTextView tvPwAuthor;

  @NonNull
  public final AppCompatTextView tvPwTitle;

  @NonNull
  public final AppCompatTextView tvRename;

  @NonNull
  public final AppCompatTextView tvSubscribe;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NoScrollViewPager vpCategories;

  /**
   * Private, so bind is the only way to build an instance and every field holds a view that bind
   * has already found. Argument order must match the call in bind exactly, because many
   * neighbouring parameters share a type and a swap would still compile.
   */
  private ActivityTopicManageBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout clLoginBanner, @NonNull ConstraintLayout clNoPermission,
      @NonNull ConstraintLayout clPassword, @NonNull ConstraintLayout clSearch,
      @NonNull CoordinatorLayout coordinator, @NonNull CardView cvBottomMenu,
      @NonNull CardView cvDownloadSuccess, @NonNull AppCompatEditText etPassword,
      @NonNull AppCompatEditText etSearch, @NonNull ExpandAnimationV2View expandActivitiesButton,
      @NonNull FlexboxLayout flowButton, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivClear, @NonNull AppCompatImageView ivCloseBannerLogin,
      @NonNull AppCompatImageView ivMore, @NonNull AppCompatImageView ivNoPermission,
      @NonNull AppCompatImageView ivPassword, @NonNull AppCompatImageView ivSearch,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatTextView ivToLogin,
      @NonNull ConstraintLayout rootView, @NonNull SmartRefreshLayout srlTopics,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout titleBar,
      @NonNull AppCompatTextView tvAllChoose, @NonNull AppCompatTextView tvBannerLogin,
      @NonNull AppCompatTextView tvChat, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvCopy, @NonNull AppCompatTextView tvDelete,
      @NonNull AppCompatTextView tvDownload, @NonNull TextView tvDownloadSuccess,
      @NonNull AppCompatTextView tvMove, @NonNull AppCompatTextView tvNoPermission,
      @NonNull AppCompatTextView tvPwAuthor, @NonNull AppCompatTextView tvPwTitle,
      @NonNull AppCompatTextView tvRename, @NonNull AppCompatTextView tvSubscribe,
      @NonNull TextView tvTitle, @NonNull NoScrollViewPager vpCategories) {
    this.rootView_ = rootView_;
    this.clLoginBanner = clLoginBanner;
    this.clNoPermission = clNoPermission;
    this.clPassword = clPassword;
    this.clSearch = clSearch;
    this.coordinator = coordinator;
    this.cvBottomMenu = cvBottomMenu;
    this.cvDownloadSuccess = cvDownloadSuccess;
    this.etPassword = etPassword;
    this.etSearch = etSearch;
    this.expandActivitiesButton = expandActivitiesButton;
    this.flowButton = flowButton;
    this.ivBack = ivBack;
    this.ivClear = ivClear;
    this.ivCloseBannerLogin = ivCloseBannerLogin;
    this.ivMore = ivMore;
    this.ivNoPermission = ivNoPermission;
    this.ivPassword = ivPassword;
    this.ivSearch = ivSearch;
    this.ivShare = ivShare;
    this.ivToLogin = ivToLogin;
    this.rootView = rootView;
    this.srlTopics = srlTopics;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvAllChoose = tvAllChoose;
    this.tvBannerLogin = tvBannerLogin;
    this.tvChat = tvChat;
    this.tvConfirm = tvConfirm;
    this.tvCopy = tvCopy;
    this.tvDelete = tvDelete;
    this.tvDownload = tvDownload;
    this.tvDownloadSuccess = tvDownloadSuccess;
    this.tvMove = tvMove;
    this.tvNoPermission = tvNoPermission;
    this.tvPwAuthor = tvPwAuthor;
    this.tvPwTitle = tvPwTitle;
    this.tvRename = tvRename;
    this.tvSubscribe = tvSubscribe;
    this.tvTitle = tvTitle;
    this.vpCategories = vpCategories;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the top of the inflated tree that bind was given, not any looked-up child.
    return rootView_;
  }

  @NonNull
  public static ActivityTopicManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: with no parent, the root gets no layout params from one and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, which bind
    // needs. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_topic_manage, parent, false);
    // attachToParent set to true needs a non-null parent, because addView is called on it
    // directly; with null this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicManageBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    // Each lookup writes id before searching, so a break leaves id naming the view that failed and
    // drops control to the throw after the block; only the return at the end of the block avoids
    // it.
    missingId: {
      id = R.id.cl_loginBanner;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none carries the id. The result is assigned to the local's type with no check here,
      // so a view of the wrong class fails with ClassCastException rather than the missing-view
      // error.
      ConstraintLayout clLoginBanner = ViewBindings.findChildViewById(rootView, id);
      if (clLoginBanner == null) {
        break missingId;
      }

      id = R.id.cl_noPermission;
      ConstraintLayout clNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (clNoPermission == null) {
        break missingId;
      }

      id = R.id.cl_password;
      ConstraintLayout clPassword = ViewBindings.findChildViewById(rootView, id);
      if (clPassword == null) {
        break missingId;
      }

      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.cv_bottomMenu;
      CardView cvBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvBottomMenu == null) {
        break missingId;
      }

      id = R.id.cv_downloadSuccess;
      CardView cvDownloadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (cvDownloadSuccess == null) {
        break missingId;
      }

      id = R.id.et_password;
      AppCompatEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.expand_activities_button;
      // The same lookup applies to this custom type: the layout must declare this class or a
      // subclass under expand_activities_button.
      ExpandAnimationV2View expandActivitiesButton = ViewBindings.findChildViewById(rootView, id);
      if (expandActivitiesButton == null) {
        break missingId;
      }

      id = R.id.flow_button;
      FlexboxLayout flowButton = ViewBindings.findChildViewById(rootView, id);
      if (flowButton == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      AppCompatImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_closeBannerLogin;
      AppCompatImageView ivCloseBannerLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBannerLogin == null) {
        break missingId;
      }

      id = R.id.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_noPermission;
      AppCompatImageView ivNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivNoPermission == null) {
        break missingId;
      }

      id = R.id.iv_password;
      AppCompatImageView ivPassword = ViewBindings.findChildViewById(rootView, id);
      if (ivPassword == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_toLogin;
      AppCompatTextView ivToLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivToLogin == null) {
        break missingId;
      }

      // This cast runs only after the first twenty lookups succeed. A missing early view is
      // therefore reported before a root of the wrong type can throw ClassCastException. The local
      // becomes the public rootView field.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.srl_topics;
      SmartRefreshLayout srlTopics = ViewBindings.findChildViewById(rootView, id);
      if (srlTopics == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_allChoose;
      AppCompatTextView tvAllChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvAllChoose == null) {
        break missingId;
      }

      id = R.id.tv_bannerLogin;
      AppCompatTextView tvBannerLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerLogin == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      AppCompatTextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_copy;
      AppCompatTextView tvCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_download;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_downloadSuccess;
      // A plain TextView local, so an AppCompatTextView in the layout also satisfies it, since
      // that class extends TextView.
      TextView tvDownloadSuccess = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadSuccess == null) {
        break missingId;
      }

      id = R.id.tv_move;
      AppCompatTextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tv_noPermission;
      AppCompatTextView tvNoPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPermission == null) {
        break missingId;
      }

      id = R.id.tv_pwAuthor;
      AppCompatTextView tvPwAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvPwAuthor == null) {
        break missingId;
      }

      id = R.id.tv_pwTitle;
      AppCompatTextView tvPwTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPwTitle == null) {
        break missingId;
      }

      id = R.id.tv_rename;
      AppCompatTextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tv_subscribe;
      AppCompatTextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp_categories;
      NoScrollViewPager vpCategories = ViewBindings.findChildViewById(rootView, id);
      if (vpCategories == null) {
        break missingId;
      }

      // Positional call: the explicit cast fills the private rootView_, and the local rootView_
      // fills the public rootView, so both fields hold the same root.
      return new ActivityTopicManageBinding((ConstraintLayout) rootView, clLoginBanner,
          clNoPermission, clPassword, clSearch, coordinator, cvBottomMenu, cvDownloadSuccess,
          etPassword, etSearch, expandActivitiesButton, flowButton, ivBack, ivClear,
          ivCloseBannerLogin, ivMore, ivNoPermission, ivPassword, ivSearch, ivShare, ivToLogin,
          rootView_, srlTopics, tabLayout, titleBar, tvAllChoose, tvBannerLogin, tvChat, tvConfirm,
          tvCopy, tvDelete, tvDownload, tvDownloadSuccess, tvMove, tvNoPermission, tvPwAuthor,
          tvPwTitle, tvRename, tvSubscribe, tvTitle, vpCategories);
    }
    // getResourceName gives the package-qualified name. If tv_title were absent, for example, the
    // message would end in com.dalrarix.main:id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown as a NullPointerException, and no partially filled binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
