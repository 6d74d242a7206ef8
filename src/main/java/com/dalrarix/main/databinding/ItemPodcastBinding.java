/*
 * Holds typed references to sixteen child views of the item_podcast layout, whose root is a
 * ConstraintLayout, including a TabLayout and two GuestListView instances alongside text and image
 * views. bind searches them by ID in the order of the fields and stops at the first absent one,
 * throwing with its resource name. Only a complete set reaches the private constructor, so every
 * field of a returned binding is non-null.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.GuestListView;
import com.dalrarix.view.NonScrollableTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPodcastBinding implements ViewBinding {
  /**
   * Layout root passed to bind; getRoot returns it as is, and it is only cast, never looked up.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView guestViewExpand;

  @NonNull
  public final TextView introViewExpand;

  @NonNull
  public final ImageView ivHead;

  /**
   * Typed GuestListView, like markdownViewGuest. The layout must put a GuestListView under
   * list_markdown_view_time, or bind fails with ClassCastException.
   */
  @NonNull
  public final GuestListView listMarkdownViewTime;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final GuestListView markdownViewGuest;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView timeViewExpand;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final AppCompatTextView tvManuscript;

  @NonNull
  public final NonScrollableTextView tvMarkdownViewTime;

  @NonNull
  public final AppCompatTextView tvPlayNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopTag;

  @NonNull
  public final View viewLine;

  /**
   * Private: instances come only from bind, which passes views in lookup order after checking each
   * one.
   */
  private ItemPodcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView guestViewExpand, @NonNull TextView introViewExpand,
      @NonNull ImageView ivHead, @NonNull GuestListView listMarkdownViewTime,
      @NonNull LinearLayout llTab, @NonNull GuestListView markdownViewGuest,
      @NonNull TabLayout tabLayout, @NonNull TextView timeViewExpand, @NonNull TextView tvIntro,
      @NonNull AppCompatTextView tvManuscript, @NonNull NonScrollableTextView tvMarkdownViewTime,
      @NonNull AppCompatTextView tvPlayNum, @NonNull TextView tvTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTopTag, @NonNull View viewLine) {
    this.rootView = rootView;
    this.guestViewExpand = guestViewExpand;
    this.introViewExpand = introViewExpand;
    this.ivHead = ivHead;
    this.listMarkdownViewTime = listMarkdownViewTime;
    this.llTab = llTab;
    this.markdownViewGuest = markdownViewGuest;
    this.tabLayout = tabLayout;
    this.timeViewExpand = timeViewExpand;
    this.tvIntro = tvIntro;
    this.tvManuscript = tvManuscript;
    this.tvMarkdownViewTime = tvMarkdownViewTime;
    this.tvPlayNum = tvPlayNum;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvTopTag = tvTopTag;
    this.viewLine = viewLine;
  }

  @Override @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent, no attachment: the caller receives a detached root and must add it to a hierarchy
   * itself.
   */
  @NonNull
  public static ItemPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Supplying parent lets the inflater derive layout parameters for the root. With attachToParent
   * true, parent must be non-null since addView is called on it directly.
   */
  @NonNull
  public static ItemPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept off here so the inflater returns the layout root rather than parent,
    // which is what bind expects.
    View root = inflater.inflate(LayoutIds.item_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the item_podcast root: the final cast throws ClassCastException for a
   * non-ConstraintLayout root. A child found under a listed ID but of a different class, such as a
   * plain TextView under tv_markdown_view_time, throws ClassCastException at its typed local.
   */
  @NonNull
  public static ItemPodcastBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below.
    int id;
    // Since id is assigned before each search, a break leaves it at the failing ID. If the first
    // five views are found but markdown_view_guest is missing, the message names
    // markdown_view_guest and the last ten views are never searched.
    missingId: {
      id = ViewIds.guest_view_expand;
      TextView guestViewExpand = ViewBindings.findChildViewById(rootView, id);
      if (guestViewExpand == null) {
        break missingId;
      }

      id = ViewIds.intro_view_expand;
      TextView introViewExpand = ViewBindings.findChildViewById(rootView, id);
      if (introViewExpand == null) {
        break missingId;
      }

      id = ViewIds.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = ViewIds.list_markdown_view_time;
      GuestListView listMarkdownViewTime = ViewBindings.findChildViewById(rootView, id);
      if (listMarkdownViewTime == null) {
        break missingId;
      }

      id = ViewIds.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = ViewIds.markdown_view_guest;
      GuestListView markdownViewGuest = ViewBindings.findChildViewById(rootView, id);
      if (markdownViewGuest == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.time_view_expand;
      TextView timeViewExpand = ViewBindings.findChildViewById(rootView, id);
      if (timeViewExpand == null) {
        break missingId;
      }

      id = ViewIds.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = ViewIds.tv_manuscript;
      AppCompatTextView tvManuscript = ViewBindings.findChildViewById(rootView, id);
      if (tvManuscript == null) {
        break missingId;
      }

      id = ViewIds.tv_markdown_view_time;
      NonScrollableTextView tvMarkdownViewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkdownViewTime == null) {
        break missingId;
      }

      id = ViewIds.tv_play_num;
      AppCompatTextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_top_tag;
      TextView tvTopTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTag == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new ItemPodcastBinding((ConstraintLayout) rootView, guestViewExpand, introViewExpand,
          ivHead, listMarkdownViewTime, llTab, markdownViewGuest, tabLayout, timeViewExpand, tvIntro,
          tvManuscript, tvMarkdownViewTime, tvPlayNum, tvTime, tvTitle, tvTopTag, viewLine);
    }
    // Reached only by a break; getResourceName turns the failing numeric ID into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
