/*
 * Gives typed access to the children of the topicChat layout, so callers need no lookups of their
 * own. Either inflate overload inflates the layout and passes the new root to bind. bind finds
 * twenty-three required children by id, casts each one to its declared type, and passes them with
 * the root to the private constructor. The instance only stores those references and exposes the
 * root through getRoot. If bind cannot find a child, construction stops with an exception that
 * names that child's resource, so a built instance never holds a null view.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and set once in the constructor, so one instance always refers to
 * the views of the single tree it was bound to.
 */
public final class FragmentTopicChatBinding implements ViewBinding {
  /**
   * The root of the inflated tree. It is the one view kept private; callers reach it through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCredit;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clNoCredit;

  @NonNull
  public final ConstraintLayout clSendAsk;

  @NonNull
  public final EditText etText;

  /**
   * Typed as plain View, so bind stores it without a cast and accepts any view class under that
   * id.
   */
  @NonNull
  public final View hideKeyboardView;

  @NonNull
  public final ImageView iconModeSetting;

  /**
   * Declared as FrameLayout, so the view under this id must be a FrameLayout or a subclass, or the
   * cast in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout ivBackToBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSendMode;

  @NonNull
  public final ImageView ivStop;

  /**
   * Like hideKeyboardView, it is accepted as any View type.
   */
  @NonNull
  public final View limitClickView;

  @NonNull
  public final LinearLayout llPaidSubscribe;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCreditContent;

  @NonNull
  public final TextView tvCreditTitle;

  /**
   * The AppCompatTextView fields need an AppCompatTextView or a subclass under their ids; a plain
   * TextView there fails the cast in bind.
   */
  @NonNull
  public final AppCompatTextView tvDailyPrice;

  @NonNull
  public final TextView tvHoldSpeak;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final AppCompatTextView tvPaidSubscribe;

  @NonNull
  public final AppCompatTextView tvSubscribe;

  /**
   * Private, so every instance comes from bind, which has already null-checked each argument; the
   * constructor itself checks nothing and only stores references.
   */
  private FragmentTopicChatBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCredit,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clNoCredit,
      @NonNull ConstraintLayout clSendAsk, @NonNull EditText etText, @NonNull View hideKeyboardView,
      @NonNull ImageView iconModeSetting, @NonNull FrameLayout ivBackToBottom,
      @NonNull ImageView ivClose, @NonNull ImageView ivSend, @NonNull ImageView ivSendMode,
      @NonNull ImageView ivStop, @NonNull View limitClickView,
      @NonNull LinearLayout llPaidSubscribe, @NonNull LinearLayout llSend,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvCreditContent,
      @NonNull TextView tvCreditTitle, @NonNull AppCompatTextView tvDailyPrice,
      @NonNull TextView tvHoldSpeak, @NonNull TextView tvInput,
      @NonNull AppCompatTextView tvPaidSubscribe, @NonNull AppCompatTextView tvSubscribe) {
    this.rootView = rootView;
    this.btnCredit = btnCredit;
    this.clBottom = clBottom;
    this.clNoCredit = clNoCredit;
    this.clSendAsk = clSendAsk;
    this.etText = etText;
    this.hideKeyboardView = hideKeyboardView;
    this.iconModeSetting = iconModeSetting;
    this.ivBackToBottom = ivBackToBottom;
    this.ivClose = ivClose;
    this.ivSend = ivSend;
    this.ivSendMode = ivSendMode;
    this.ivStop = ivStop;
    this.limitClickView = limitClickView;
    this.llPaidSubscribe = llPaidSubscribe;
    this.llSend = llSend;
    this.recyclerView = recyclerView;
    this.tvCreditContent = tvCreditContent;
    this.tvCreditTitle = tvCreditTitle;
    this.tvDailyPrice = tvDailyPrice;
    this.tvHoldSpeak = tvHoldSpeak;
    this.tvInput = tvInput;
    this.tvPaidSubscribe = tvPaidSubscribe;
    this.tvSubscribe = tvSubscribe;
  }

  /**
   * Returns the same ConstraintLayout that bind received, for whatever hosts this layout to
   * display.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build the root's layout params;
   * the caller must attach the root itself.
   */
  @NonNull
  public static FragmentTopicChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it only to size the root's layout params, because
   * attachToRoot is always false. When attachToParent is true, parent must be non-null, since
   * addView is called on it.
   */
  @NonNull
  public static FragmentTopicChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.topicChat, parent, false);
    // Attaching by hand keeps root pointing at the layout's own root, which bind needs. If the
    // inflater attached it instead, it would return the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a ConstraintLayout. Children are checked in
   * field order, so only the first missing one is reported. For example, if etText and ivSend are
   * both absent, id still holds etText's value at the break and the message names etText.
   */
  @NonNull
  public static FragmentTopicChatBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // This block has only two exits: the return at its end, or a break when a view is missing.
    // Falling out of it always leads to the throw.
    missingId: {
      id = ViewIds.btnCredit;
      // If a view exists under this id but has another class, this cast throws ClassCastException
      // instead of the missing-view error.
      TextView btnCredit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCredit == null) {
        break missingId;
      }

      id = ViewIds.clBottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.clNoCredit;
      ConstraintLayout clNoCredit = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clNoCredit == null) {
        break missingId;
      }

      id = ViewIds.clSendAsk;
      ConstraintLayout clSendAsk = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSendAsk == null) {
        break missingId;
      }

      id = ViewIds.etText;
      EditText etText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = ViewIds.hideKeyboardView;
      // No cast, because the field is a plain View.
      View hideKeyboardView = ViewBindings.findChildViewById(rootView, id);
      if (hideKeyboardView == null) {
        break missingId;
      }

      id = ViewIds.iconModeSetting;
      ImageView iconModeSetting = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconModeSetting == null) {
        break missingId;
      }

      id = ViewIds.ivBackToBottom;
      FrameLayout ivBackToBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivBackToBottom == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.ivSend;
      ImageView ivSend = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = ViewIds.ivSendMode;
      ImageView ivSendMode = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSendMode == null) {
        break missingId;
      }

      id = ViewIds.ivStop;
      ImageView ivStop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = ViewIds.limitClickView;
      View limitClickView = ViewBindings.findChildViewById(rootView, id);
      if (limitClickView == null) {
        break missingId;
      }

      id = ViewIds.llPaidSubscribe;
      LinearLayout llPaidSubscribe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPaidSubscribe == null) {
        break missingId;
      }

      id = ViewIds.llSend;
      LinearLayout llSend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = ViewIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tvCreditContent;
      TextView tvCreditContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreditContent == null) {
        break missingId;
      }

      id = ViewIds.tvCreditTitle;
      TextView tvCreditTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCreditTitle == null) {
        break missingId;
      }

      id = ViewIds.tvDailyPrice;
      AppCompatTextView tvDailyPrice = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDailyPrice == null) {
        break missingId;
      }

      id = ViewIds.tvHoldSpeak;
      TextView tvHoldSpeak = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHoldSpeak == null) {
        break missingId;
      }

      id = ViewIds.tvInput;
      TextView tvInput = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = ViewIds.tvPaidSubscribe;
      AppCompatTextView tvPaidSubscribe = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaidSubscribe == null) {
        break missingId;
      }

      id = ViewIds.tvSubscribe;
      AppCompatTextView tvSubscribe = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      // The root cast runs only after every child has been found, so a root that is not a
      // ConstraintLayout surfaces here as ClassCastException.
      return new FragmentTopicChatBinding((ConstraintLayout) rootView, btnCredit, clBottom,
          clNoCredit, clSendAsk, etText, hideKeyboardView, iconModeSetting, ivBackToBottom, ivClose,
          ivSend, ivSendMode, ivStop, limitClickView, llPaidSubscribe, llSend, recyclerView,
          tvCreditContent, tvCreditTitle, tvDailyPrice, tvHoldSpeak, tvInput, tvPaidSubscribe,
          tvSubscribe);
    }
    // Turns the numeric id of the failed lookup into its full resource name, in package:type/entry
    // form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as NullPointerException and not caught here, so it reaches whoever called bind or
    // inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
