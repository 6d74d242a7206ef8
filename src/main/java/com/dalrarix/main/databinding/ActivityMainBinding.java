/*
 * Turns the activity_main layout into a holder of typed references to its views, so callers reach
 * each child through a field instead of repeated id lookups. The two inflate methods build the
 * view tree from the layout and pass its root to bind. bind searches for every required child id,
 * stops at the first one that is absent and throws with that id's resource name; otherwise it
 * builds the holder through the private constructor. The root must be a NestedScrollView, and
 * every field is final, so a holder always reflects the tree it was bound to.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.dalrarix.common.view.CircleImageView;
import com.dalrarix.main.R;

/**
 * Implements ViewBinding so generic code can get the root view through getRoot. The constructor is
 * private, so instances come only from bind, either directly or through inflate.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; it is the very view passed to bind, not one of
   * its children.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is non-null once bind returns, because bind throws instead of building
   * the holder when any of these views is absent. The declared type must match the view class in
   * the layout, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final AppCompatTextView atvSetting;

  @NonNull
  public final LinearLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout clBanner;

  @NonNull
  public final ConstraintLayout clBannerLogin;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FlexboxLayout flexbox;

  @NonNull
  public final ImageView ivCloseBanner;

  @NonNull
  public final ImageView ivCloseBannerLogin;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final AppCompatImageView ivHeadSetting;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivMic;

  @NonNull
  public final ImageView ivOfficialIcon;

  @NonNull
  public final ImageView ivOfficialLinkIcon;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final ImageView ivToLogin;

  @NonNull
  public final LinearLayout llOfficial;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout lltabLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvBanner;

  @NonNull
  public final TextView tvBannerLogin;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final AppCompatTextView tvLogin;

  @NonNull
  public final TextView tvOfficialLink;

  @NonNull
  public final TextView tvOfficialTitle;

  /**
   * Only stores the root and the children that bind has already resolved; it checks nothing
   * itself, so the non-null guarantee rests on bind having verified each argument first.
   */
  private ActivityMainBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView atvSetting, @NonNull LinearLayout buttonsLayout,
      @NonNull ConstraintLayout clBanner, @NonNull ConstraintLayout clBannerLogin,
      @NonNull ConstraintLayout clLogin, @NonNull CardView cvSearch, @NonNull EditText editText,
      @NonNull FlexboxLayout flexbox, @NonNull ImageView ivCloseBanner,
      @NonNull ImageView ivCloseBannerLogin, @NonNull ImageView ivDot, @NonNull ImageView ivDown,
      @NonNull ImageView ivFocus, @NonNull CircleImageView ivHead,
      @NonNull AppCompatImageView ivHeadSetting, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatImageView ivMic, @NonNull ImageView ivOfficialIcon,
      @NonNull ImageView ivOfficialLinkIcon, @NonNull AppCompatImageView ivSend,
      @NonNull ImageView ivToLogin, @NonNull LinearLayout llOfficial,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout lltabLayout,
      @NonNull TabLayout tabLayout, @NonNull AppCompatTextView tvBanner,
      @NonNull TextView tvBannerLogin, @NonNull TextView tvHistory,
      @NonNull AppCompatTextView tvLogin, @NonNull TextView tvOfficialLink,
      @NonNull TextView tvOfficialTitle) {
    this.rootView = rootView;
    this.atvSetting = atvSetting;
    this.buttonsLayout = buttonsLayout;
    this.clBanner = clBanner;
    this.clBannerLogin = clBannerLogin;
    this.clLogin = clLogin;
    this.cvSearch = cvSearch;
    this.editText = editText;
    this.flexbox = flexbox;
    this.ivCloseBanner = ivCloseBanner;
    this.ivCloseBannerLogin = ivCloseBannerLogin;
    this.ivDot = ivDot;
    this.ivDown = ivDown;
    this.ivFocus = ivFocus;
    this.ivHead = ivHead;
    this.ivHeadSetting = ivHeadSetting;
    this.ivLogo = ivLogo;
    this.ivMic = ivMic;
    this.ivOfficialIcon = ivOfficialIcon;
    this.ivOfficialLinkIcon = ivOfficialLinkIcon;
    this.ivSend = ivSend;
    this.ivToLogin = ivToLogin;
    this.llOfficial = llOfficial;
    this.llSetting = llSetting;
    this.lltabLayout = lltabLayout;
    this.tabLayout = tabLayout;
    this.tvBanner = tvBanner;
    this.tvBannerLogin = tvBannerLogin;
    this.tvHistory = tvHistory;
    this.tvLogin = tvLogin;
    this.tvOfficialLink = tvOfficialLink;
    this.tvOfficialTitle = tvOfficialTitle;
  }

  /**
   * Returns the same root instance on every call; this is the view callers display or attach
   * somewhere.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates standalone, with no parent, so the root's layout attributes are not resolved against
   * any parent and the result is not attached anywhere.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches in the next step instead, so the returned
    // view is the layout's own root rather than the parent. Passing a parent here still lets the
    // inflater build layout parameters suited to it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attachment, so the view is already inside the parent even if bind
    // then throws for a missing child.
    return bind(root);
  }

  /**
   * Resolves each required child beneath rootView in a fixed order and builds the holder only if
   * all of them are found. rootView may come from inflate or from a tree the caller built, as long
   * as it is a NestedScrollView that contains every listed id.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // error path, while id still holds the value that was being searched for.
    missingId: {
      // id is written before each lookup so that, on a break, it names exactly the view that
      // failed. For example, if atvSetting and buttonsLayout are found but clBanner is not, id
      // equals R.id.clBanner when the block is left, the message reports that name, and no later
      // id is searched.
      id = R.id.atvSetting;
      AppCompatTextView atvSetting = ViewBindings.findChildViewById(rootView, id);
      if (atvSetting == null) {
        break missingId;
      }

      id = R.id.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.clBanner;
      ConstraintLayout clBanner = ViewBindings.findChildViewById(rootView, id);
      if (clBanner == null) {
        break missingId;
      }

      id = R.id.clBannerLogin;
      ConstraintLayout clBannerLogin = ViewBindings.findChildViewById(rootView, id);
      if (clBannerLogin == null) {
        break missingId;
      }

      id = R.id.clLogin;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.cvSearch;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.flexbox;
      FlexboxLayout flexbox = ViewBindings.findChildViewById(rootView, id);
      if (flexbox == null) {
        break missingId;
      }

      id = R.id.ivCloseBanner;
      ImageView ivCloseBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBanner == null) {
        break missingId;
      }

      id = R.id.ivCloseBannerLogin;
      ImageView ivCloseBannerLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBannerLogin == null) {
        break missingId;
      }

      id = R.id.ivDot;
      ImageView ivDot = ViewBindings.findChildViewById(rootView, id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.ivDown;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ivFocus;
      ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.ivHead;
      CircleImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivHeadSetting;
      AppCompatImageView ivHeadSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadSetting == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivMic;
      AppCompatImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivOfficialIcon;
      ImageView ivOfficialIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialIcon == null) {
        break missingId;
      }

      id = R.id.ivOfficialLinkIcon;
      ImageView ivOfficialLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOfficialLinkIcon == null) {
        break missingId;
      }

      id = R.id.ivSend;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivToLogin;
      ImageView ivToLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivToLogin == null) {
        break missingId;
      }

      id = R.id.llOfficial;
      LinearLayout llOfficial = ViewBindings.findChildViewById(rootView, id);
      if (llOfficial == null) {
        break missingId;
      }

      id = R.id.llSetting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.lltabLayout;
      LinearLayout lltabLayout = ViewBindings.findChildViewById(rootView, id);
      if (lltabLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvBanner;
      AppCompatTextView tvBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvBanner == null) {
        break missingId;
      }

      id = R.id.tvBannerLogin;
      TextView tvBannerLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBannerLogin == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      AppCompatTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvOfficialLink;
      TextView tvOfficialLink = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialLink == null) {
        break missingId;
      }

      // Last lookup; getting past this check means that every required view was found.
      id = R.id.tvOfficialTitle;
      TextView tvOfficialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialTitle == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast to NestedScrollView happens
      // here, so a root of another class passes all the child checks and fails only at this point.
      return new ActivityMainBinding((NestedScrollView) rootView, atvSetting, buttonsLayout,
          clBanner, clBannerLogin, clLogin, cvSearch, editText, flexbox, ivCloseBanner,
          ivCloseBannerLogin, ivDot, ivDown, ivFocus, ivHead, ivHeadSetting, ivLogo, ivMic,
          ivOfficialIcon, ivOfficialLinkIcon, ivSend, ivToLogin, llOfficial, llSetting, lltabLayout,
          tabLayout, tvBanner, tvBannerLogin, tvHistory, tvLogin, tvOfficialLink, tvOfficialTitle);
    }
    // Runs only after a break, so exactly one missing id is reported even when several views are
    // absent. getResourceName turns the numeric id into its package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no holder is ever created with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
