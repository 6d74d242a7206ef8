/*
 * Inflates or wraps a ConstraintLayout-rooted layout and keeps typed references to seventeen of
 * its child views: a ShineLayout, six LinearLayouts, a TouchWebView and nine TextViews. Both
 * inflate overloads end in bind, which looks up every child by id in a fixed order. At the first
 * child not found, bind throws a NullPointerException with that view's resource name. Only when
 * all seventeen are found does bind call the private constructor, so every public field of a built
 * binding is non-null. The root is cast to ConstraintLayout, not looked up.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.common.view.ShineLayout;
import com.dalrarix.common.view.TouchWebView;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutDeepViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ShineLayout, and bind casts the found view to this class. The layout must declare a
   * ShineLayout or subclass under this id, or binding fails with ClassCastException.
   */
  @NonNull
  public final ShineLayout ivThinkLoading;

  @NonNull
  public final LinearLayout llBurn;

  @NonNull
  public final LinearLayout llCollapse;

  @NonNull
  public final LinearLayout llRunning;

  @NonNull
  public final LinearLayout llSource;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTokensInfo;

  /**
   * Held as a TouchWebView, so the layout entry for this id must be that class or a subclass for
   * the cast in bind to succeed.
   */
  @NonNull
  public final TouchWebView thinkWebView;

  @NonNull
  public final TextView tvBurn;

  @NonNull
  public final TextView tvBurnValue;

  @NonNull
  public final TextView tvFinalAnswer;

  @NonNull
  public final TextView tvRunning;

  @NonNull
  public final TextView tvRunningValue;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final TextView tvSourceValue;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeValue;

  /**
   * Parameter order must match the call in bind. Many arguments share the types LinearLayout or
   * TextView, so a swap would still compile and bind the wrong views to fields.
   */
  private LayoutDeepViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShineLayout ivThinkLoading, @NonNull LinearLayout llBurn,
      @NonNull LinearLayout llCollapse, @NonNull LinearLayout llRunning,
      @NonNull LinearLayout llSource, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llTokensInfo, @NonNull TouchWebView thinkWebView,
      @NonNull TextView tvBurn, @NonNull TextView tvBurnValue, @NonNull TextView tvFinalAnswer,
      @NonNull TextView tvRunning, @NonNull TextView tvRunningValue, @NonNull TextView tvSource,
      @NonNull TextView tvSourceValue, @NonNull TextView tvTime, @NonNull TextView tvTimeValue) {
    this.rootView = rootView;
    this.ivThinkLoading = ivThinkLoading;
    this.llBurn = llBurn;
    this.llCollapse = llCollapse;
    this.llRunning = llRunning;
    this.llSource = llSource;
    this.llTime = llTime;
    this.llTokensInfo = llTokensInfo;
    this.thinkWebView = thinkWebView;
    this.tvBurn = tvBurn;
    this.tvBurnValue = tvBurnValue;
    this.tvFinalAnswer = tvFinalAnswer;
    this.tvRunning = tvRunning;
    this.tvRunningValue = tvRunningValue;
    this.tvSource = tvSource;
    this.tvSourceValue = tvSourceValue;
    this.tvTime = tvTime;
    this.tvTimeValue = tvTimeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeepViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes produce no layout params until a
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeepViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the new layout root because attachToRoot is false, and the addView below
    // attaches it afterwards. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(LayoutIds.deepView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeepViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, and a break leaves the block with the one that failed. For
    // example, if thinkWebView is absent, the first seven views are found, the eighth breaks, and
    // the nine TextViews after it are never searched for.
    missingId: {
      // The lookup order decides which id is reported when several views are missing; only the
      // first is named.
      id = ViewIds.ivThinkLoading;
      ShineLayout ivThinkLoading = (ShineLayout) ViewBindings.findChildViewById(rootView, id);
      if (ivThinkLoading == null) {
        break missingId;
      }

      id = ViewIds.llBurn;
      LinearLayout llBurn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBurn == null) {
        break missingId;
      }

      id = ViewIds.llCollapse;
      LinearLayout llCollapse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCollapse == null) {
        break missingId;
      }

      id = ViewIds.llRunning;
      LinearLayout llRunning = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRunning == null) {
        break missingId;
      }

      id = ViewIds.llSource;
      LinearLayout llSource = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSource == null) {
        break missingId;
      }

      id = ViewIds.llTime;
      LinearLayout llTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = ViewIds.llTokensInfo;
      LinearLayout llTokensInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTokensInfo == null) {
        break missingId;
      }

      id = ViewIds.thinkWebView;
      TouchWebView thinkWebView = (TouchWebView) ViewBindings.findChildViewById(rootView, id);
      if (thinkWebView == null) {
        break missingId;
      }

      id = ViewIds.tvBurn;
      TextView tvBurn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBurn == null) {
        break missingId;
      }

      id = ViewIds.tvBurnValue;
      TextView tvBurnValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBurnValue == null) {
        break missingId;
      }

      id = ViewIds.tvFinalAnswer;
      TextView tvFinalAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFinalAnswer == null) {
        break missingId;
      }

      id = ViewIds.tvRunning;
      TextView tvRunning = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRunning == null) {
        break missingId;
      }

      id = ViewIds.tvRunningValue;
      TextView tvRunningValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRunningValue == null) {
        break missingId;
      }

      id = ViewIds.tvSource;
      TextView tvSource = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = ViewIds.tvSourceValue;
      TextView tvSourceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSourceValue == null) {
        break missingId;
      }

      id = ViewIds.tvTime;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tvTimeValue;
      TextView tvTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type is only detected after all seventeen
      // lookups succeed.
      return new LayoutDeepViewBinding((ConstraintLayout) rootView, ivThinkLoading, llBurn,
          llCollapse, llRunning, llSource, llTime, llTokensInfo, thinkWebView, tvBurn, tvBurnValue,
          tvFinalAnswer, tvRunning, tvRunningValue, tvSource, tvSourceValue, tvTime, tvTimeValue);
    }
    // Runs only after a break; the message uses the resource name of id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
