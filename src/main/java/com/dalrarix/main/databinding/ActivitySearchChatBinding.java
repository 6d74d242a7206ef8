/*
 * Binds the views of the activity_search_chat layout to typed final fields, so callers reach them
 * without their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * looks up each child view by its id. If one is absent, it stops at that view and throws.
 * Otherwise it passes all of them to the private constructor, which only stores them. The root
 * must be a CustomDrawerLayout, and it is kept twice: privately as rootView for getRoot and
 * publicly as main.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.common.view.CustomDrawerLayout;
import com.dalrarix.common.view.DraggableConstraintLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class ActivitySearchChatBinding implements ViewBinding {
  /**
   * Private reference handed out by getRoot; it is the same object as the public main field,
   * because bind passes the cast root for both.
   */
  @NonNull
  private final CustomDrawerLayout rootView;

  @NonNull
  public final TextView btnCredit;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clNoCredit;

  @NonNull
  public final ConstraintLayout clSendAsk;

  @NonNull
  public final DraggableConstraintLayout dclMind;

  @NonNull
  public final EditText etText;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView icMind;

  @NonNull
  public final ImageView iconModeSetting;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final FrameLayout ivBackToBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivMenu;

  @NonNull
  public final AppCompatImageView ivNewChat;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSendMode;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final View limitClickView;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final ConstraintLayout lltabLayout;

  @NonNull
  public final CustomDrawerLayout main;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final FrameLayout sidebarContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final TextView tvCatalog;

  @NonNull
  public final TextView tvCreditContent;

  @NonNull
  public final TextView tvCreditTitle;

  @NonNull
  public final TextView tvHoldSpeak;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final View vDivider;

  /**
   * Private, so bind is the only way to build an instance; it stores each argument without checks,
   * and bind has already rejected any null before calling it.
   */
  private ActivitySearchChatBinding(@NonNull CustomDrawerLayout rootView, @NonNull TextView btnCredit,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clNoCredit,
      @NonNull ConstraintLayout clSendAsk, @NonNull DraggableConstraintLayout dclMind,
      @NonNull EditText etText, @NonNull FrameLayout flBottom, @NonNull FrameLayout fragmentContainer,
      @NonNull AppCompatImageView icMind, @NonNull ImageView iconModeSetting,
      @NonNull AppCompatImageView ivBack, @NonNull FrameLayout ivBackToBottom,
      @NonNull ImageView ivClose, @NonNull AppCompatImageView ivMenu,
      @NonNull AppCompatImageView ivNewChat, @NonNull ImageView ivSend,
      @NonNull ImageView ivSendMode, @NonNull AppCompatImageView ivShare,
      @NonNull ImageView ivStop, @NonNull View limitClickView, @NonNull LinearLayout llSend,
      @NonNull ConstraintLayout lltabLayout, @NonNull CustomDrawerLayout main,
      @NonNull RecyclerView rvChat, @NonNull FrameLayout sidebarContainer,
      @NonNull TabLayout tabLayout, @NonNull ConstraintLayout titleBar, @NonNull TextView tvCatalog,
      @NonNull TextView tvCreditContent, @NonNull TextView tvCreditTitle,
      @NonNull TextView tvHoldSpeak, @NonNull TextView tvInput, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnCredit = btnCredit;
    this.clContent = clContent;
    this.clNoCredit = clNoCredit;
    this.clSendAsk = clSendAsk;
    this.dclMind = dclMind;
    this.etText = etText;
    this.flBottom = flBottom;
    this.fragmentContainer = fragmentContainer;
    this.icMind = icMind;
    this.iconModeSetting = iconModeSetting;
    this.ivBack = ivBack;
    this.ivBackToBottom = ivBackToBottom;
    this.ivClose = ivClose;
    this.ivMenu = ivMenu;
    this.ivNewChat = ivNewChat;
    this.ivSend = ivSend;
    this.ivSendMode = ivSendMode;
    this.ivShare = ivShare;
    this.ivStop = ivStop;
    this.limitClickView = limitClickView;
    this.llSend = llSend;
    this.lltabLayout = lltabLayout;
    this.main = main;
    this.rvChat = rvChat;
    this.sidebarContainer = sidebarContainer;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.tvCatalog = tvCatalog;
    this.tvCreditContent = tvCreditContent;
    this.tvCreditTitle = tvCreditTitle;
    this.tvHoldSpeak = tvHoldSpeak;
    this.tvInput = tvInput;
    this.vDivider = vDivider;
  }

  /**
   * Satisfies ViewBinding with a covariant CustomDrawerLayout return, so callers can use drawer
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public CustomDrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater ignores the root's own layout_* attributes; use the
   * three-argument form when the parent is known.
   */
  @NonNull
  public static ActivitySearchChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is wanted, because with true LayoutInflater
    // returns the parent instead of the inflated root, and bind needs the layout's own root;
    // passing parent still gives the root layout params built for that parent.
    View root = inflater.inflate(LayoutIds.activity_search_chat, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchChatBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was absent;
    // each break follows an assignment, which keeps it definitely assigned for the code after the
    // block.
    int id;
    // Leaving this labelled block by break is the only way to reach the exception below, since the
    // block otherwise ends in a return.
    missingId: {
      id = ViewIds.btnCredit;
      // findChildViewById searches the root's children, not the root itself, and yields null when
      // no view has the id. Views are looked up in the constructor's parameter order, so the first
      // absent one is the one reported. For example, if etText is absent, id stays at
      // ViewIds.etText, the views after it are never looked up, and the message names etText's
      // resource.
      TextView btnCredit = ViewBindings.findChildViewById(rootView, id);
      if (btnCredit == null) {
        break missingId;
      }

      id = ViewIds.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.clNoCredit;
      ConstraintLayout clNoCredit = ViewBindings.findChildViewById(rootView, id);
      if (clNoCredit == null) {
        break missingId;
      }

      id = ViewIds.clSendAsk;
      ConstraintLayout clSendAsk = ViewBindings.findChildViewById(rootView, id);
      if (clSendAsk == null) {
        break missingId;
      }

      id = ViewIds.dclMind;
      DraggableConstraintLayout dclMind = ViewBindings.findChildViewById(rootView, id);
      if (dclMind == null) {
        break missingId;
      }

      id = ViewIds.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = ViewIds.flBottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      id = ViewIds.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.icMind;
      AppCompatImageView icMind = ViewBindings.findChildViewById(rootView, id);
      if (icMind == null) {
        break missingId;
      }

      id = ViewIds.iconModeSetting;
      ImageView iconModeSetting = ViewBindings.findChildViewById(rootView, id);
      if (iconModeSetting == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivBackToBottom;
      FrameLayout ivBackToBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToBottom == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ivMenu;
      AppCompatImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = ViewIds.ivNewChat;
      AppCompatImageView ivNewChat = ViewBindings.findChildViewById(rootView, id);
      if (ivNewChat == null) {
        break missingId;
      }

      id = ViewIds.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = ViewIds.ivSendMode;
      ImageView ivSendMode = ViewBindings.findChildViewById(rootView, id);
      if (ivSendMode == null) {
        break missingId;
      }

      id = ViewIds.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.ivStop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = ViewIds.limitClickView;
      View limitClickView = ViewBindings.findChildViewById(rootView, id);
      if (limitClickView == null) {
        break missingId;
      }

      id = ViewIds.llSend;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = ViewIds.lltabLayout;
      ConstraintLayout lltabLayout = ViewBindings.findChildViewById(rootView, id);
      if (lltabLayout == null) {
        break missingId;
      }

      // main is the root itself, taken by cast instead of a lookup because the child search does
      // not return the root; a root of any other type fails here with a ClassCastException rather
      // than the missing-view error.
      CustomDrawerLayout main = (CustomDrawerLayout) rootView;

      id = ViewIds.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = ViewIds.sidebarContainer;
      FrameLayout sidebarContainer = ViewBindings.findChildViewById(rootView, id);
      if (sidebarContainer == null) {
        break missingId;
      }

      id = ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvCatalog;
      TextView tvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalog == null) {
        break missingId;
      }

      id = ViewIds.tvCreditContent;
      TextView tvCreditContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditContent == null) {
        break missingId;
      }

      id = ViewIds.tvCreditTitle;
      TextView tvCreditTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      id = ViewIds.tvHoldSpeak;
      TextView tvHoldSpeak = ViewBindings.findChildViewById(rootView, id);
      if (tvHoldSpeak == null) {
        break missingId;
      }

      id = ViewIds.tvInput;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = ViewIds.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all 32 lookups found their views; the same root object goes in both as
      // the private root and as main.
      return new ActivitySearchChatBinding((CustomDrawerLayout) rootView, btnCredit, clContent,
          clNoCredit, clSendAsk, dclMind, etText, flBottom, fragmentContainer, icMind,
          iconModeSetting, ivBack, ivBackToBottom, ivClose, ivMenu, ivNewChat, ivSend, ivSendMode,
          ivShare, ivStop, limitClickView, llSend, lltabLayout, main, rvChat, sidebarContainer,
          tabLayout, titleBar, tvCatalog, tvCreditContent, tvCreditTitle, tvHoldSpeak, tvInput,
          vDivider);
    }
    // getResourceName turns the numeric id into its full package:type/entry resource name so the
    // message is readable; it throws Resources.NotFoundException instead if the id is not in the
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails here at bind time, instead of leaving a
    // null in a @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
