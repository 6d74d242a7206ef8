/*
 * Binds the fragment_podcast layout to typed fields for its eighteen required children, one of
 * which is wrapped in a nested binding. The child under cl_header is exposed as a
 * LayoutScholarSingleTitleBinding built during bind, so its inner views are reached through that
 * object. Both inflate methods finish in bind, which looks up each child in a fixed order. bind
 * returns a complete instance, or throws naming the first ID it failed to find.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.GuestListView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPodcastBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * A nested binding rather than a view; it is created from the view found under cl_header and
   * gives access to that included layout's children.
   */
  @NonNull
  public final LayoutScholarSingleTitleBinding clHeader;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final GuestListView glvContent;

  /**
   * A constraint Group is itself a view in the layout, so it is looked up and null-checked like
   * the other children.
   */
  @NonNull
  public final Group groupHead;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final AppCompatImageView ivHead;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final LinearLayout llManuscript;

  @NonNull
  public final LinearLayout llPlayNum;

  @NonNull
  public final TabLayout tlTab;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvPlayNum;

  @NonNull
  public final AppCompatTextView tvSource;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopTag;

  /**
   * Private, so every instance comes from bind with all nineteen arguments already checked for
   * null.
   */
  private FragmentPodcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull LayoutScholarSingleTitleBinding clHeader,
      @NonNull ConstraintLayout clTitle, @NonNull GuestListView glvContent,
      @NonNull Group groupHead, @NonNull AppCompatImageView ivExpand,
      @NonNull AppCompatImageView ivHead, @NonNull AppCompatImageView ivIcon,
      @NonNull LinearLayout llManuscript, @NonNull LinearLayout llPlayNum, @NonNull TabLayout tlTab,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvDuration, @NonNull AppCompatTextView tvPlayNum,
      @NonNull AppCompatTextView tvSource, @NonNull AppCompatTextView tvTitle,
      @NonNull AppCompatTextView tvTopTag) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clHeader = clHeader;
    this.clTitle = clTitle;
    this.glvContent = glvContent;
    this.groupHead = groupHead;
    this.ivExpand = ivExpand;
    this.ivHead = ivHead;
    this.ivIcon = ivIcon;
    this.llManuscript = llManuscript;
    this.llPlayNum = llPlayNum;
    this.tlTab = tlTab;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvDuration = tvDuration;
    this.tvPlayNum = tvPlayNum;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvTopTag = tvTopTag;
  }

  /**
   * The return type is ConstraintLayout because bind casts the root to that class before
   * construction.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the result has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it while attachToRoot stays
    // false; attachment is a separate step.
    View root = inflater.inflate(LayoutIds.fragment_podcast, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPodcastBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = ViewIds.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.cl_header;
      // Kept as a plain View until it is wrapped; the null check must come before the nested bind
      // so that no missing view is handed to it.
      View clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by the nested bind leaves this
      // method before cl_title and the later IDs are checked.
      LayoutScholarSingleTitleBinding binding_clHeader = LayoutScholarSingleTitleBinding.bind(clHeader);

      id = ViewIds.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // glvContent is declared as GuestListView, so the view under this ID must be of that class
      // or the assignment throws ClassCastException.
      id = ViewIds.glvContent;
      GuestListView glvContent = ViewBindings.findChildViewById(rootView, id);
      if (glvContent == null) {
        break missingId;
      }

      id = ViewIds.groupHead;
      Group groupHead = ViewBindings.findChildViewById(rootView, id);
      if (groupHead == null) {
        break missingId;
      }

      id = ViewIds.ivExpand;
      AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = ViewIds.ivHead;
      AppCompatImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.llManuscript;
      LinearLayout llManuscript = ViewBindings.findChildViewById(rootView, id);
      if (llManuscript == null) {
        break missingId;
      }

      id = ViewIds.ll_playNum;
      LinearLayout llPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (llPlayNum == null) {
        break missingId;
      }

      id = ViewIds.tl_tab;
      // The TabLayout is only located here; tabs are neither created nor configured.
      TabLayout tlTab = ViewBindings.findChildViewById(rootView, id);
      if (tlTab == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      AppCompatTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_playNum;
      AppCompatTextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = ViewIds.tv_source;
      AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The last check in the order, so tv_top_tag is named in the error only when every earlier
      // view was found.
      id = ViewIds.tv_top_tag;
      AppCompatTextView tvTopTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTag == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; the nested binding is passed in place of the raw
      // view found for cl_header.
      return new FragmentPodcastBinding((ConstraintLayout) rootView, clBottom, binding_clHeader,
          clTitle, glvContent, groupHead, ivExpand, ivHead, ivIcon, llManuscript, llPlayNum, tlTab,
          tvContent, tvDate, tvDuration, tvPlayNum, tvSource, tvTitle, tvTopTag);
    }
    // Only a break reaches here, so id is the first missing ID; if ivHead and tv_date are both
    // absent, the message names ivHead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
