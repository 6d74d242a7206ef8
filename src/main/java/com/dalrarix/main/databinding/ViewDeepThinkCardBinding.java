/*
 * Binds a ConstraintLayout-rooted card with eleven required children. These are a content
 * container, a stop area with two plain views, a Group, an expand row, a ProgressBar and four text
 * views. Callers either inflate, which passes the new root on to bind, or bind an existing view.
 * bind finds every child under the root in a fixed order and stores all of them with the root in
 * final fields. The first child not found stops the search, and bind throws naming that child's
 * resource; no binding is built.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewDeepThinkCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flStop;

  /**
   * A ConstraintLayout Group has no drawing of its own; it applies visibility and elevation to the
   * views it references, so changing it affects several views at once.
   */
  @NonNull
  public final Group groupBottom;

  @NonNull
  public final LinearLayout llExpand;

  @NonNull
  public final ProgressBar pbThink;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView tvHint;

  @NonNull
  public final AppCompatTextView tvResearch;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed as plain View, so any widget class with this id is accepted, unlike the typed fields
   * where a class mismatch fails the cast.
   */
  @NonNull
  public final View vStop;

  @NonNull
  public final View vStopBg;

  private ViewDeepThinkCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flStop, @NonNull Group groupBottom,
      @NonNull LinearLayout llExpand, @NonNull ProgressBar pbThink,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView tvHint,
      @NonNull AppCompatTextView tvResearch, @NonNull AppCompatTextView tvTitle,
      @NonNull View vStop, @NonNull View vStopBg) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flStop = flStop;
    this.groupBottom = groupBottom;
    this.llExpand = llExpand;
    this.pbThink = pbThink;
    this.tvContent = tvContent;
    this.tvHint = tvHint;
    this.tvResearch = tvResearch;
    this.tvTitle = tvTitle;
    this.vStop = vStop;
    this.vStopBg = vStopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout of this ViewBinding.
   *
   * @param inflater used to inflate the layout.
   * @return The inflated layout as its ViewBinding class.
   */
  @NonNull
  public static ViewDeepThinkCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout of this ViewBinding.
   *
   * @param inflater used to inflate the layout.
   * @param parent a parent [ViewGroup] to inflate the layout as a child of.
   * @param attachToParent a boolean indicating this layout should be added to the parent.
   * @return The inflated layout as its ViewBinding class.
   */
  @NonNull
  public static ViewDeepThinkCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only decides layout params; addView below attaches
    // the view and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.viewDeepThinkCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the provided [View] to its ViewBinding class.
   *
   * @param rootView the root [View] to bind.
   * @return The bound layout as its ViewBinding class.
   */
  @NonNull
  public static ViewDeepThinkCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before the lookup so a break leaves it naming that view. Checks run
    // clContent, flStop, groupBottom, llExpand, pbThink, tvContent, tvHint, tvResearch, tvTitle,
    // vStop, vStopBg. For example, with only tvHint and vStop absent, the search stops at tvHint
    // and only it is reported.
    missingId: {
      id = ViewIds.clContent;
      // The generic result is cast to the variable's type, so a child with this id but another
      // class throws ClassCastException rather than being treated as missing.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = ViewIds.flStop;
      FrameLayout flStop = ViewBindings.findChildViewById(rootView, id);
      if (flStop == null) {
        break missingId;
      }

      id = ViewIds.groupBottom;
      // Found like any other child view, so the Group must sit in the hierarchy under the root
      // with this id.
      Group groupBottom = ViewBindings.findChildViewById(rootView, id);
      if (groupBottom == null) {
        break missingId;
      }

      id = ViewIds.llExpand;
      LinearLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = ViewIds.pbThink;
      ProgressBar pbThink = ViewBindings.findChildViewById(rootView, id);
      if (pbThink == null) {
        break missingId;
      }

      id = ViewIds.tvContent;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tvHint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.tvResearch;
      AppCompatTextView tvResearch = ViewBindings.findChildViewById(rootView, id);
      if (tvResearch == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.vStop;
      View vStop = ViewBindings.findChildViewById(rootView, id);
      if (vStop == null) {
        break missingId;
      }

      id = ViewIds.vStopBg;
      View vStopBg = ViewBindings.findChildViewById(rootView, id);
      if (vStopBg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the root must itself be a ConstraintLayout
      // or this cast throws.
      return new ViewDeepThinkCardBinding((ConstraintLayout) rootView, clContent, flStop,
          groupBottom, llExpand, pbThink, tvContent, tvHint, tvResearch, tvTitle, vStop, vStopBg);
    }
    // Only a break leads here; the message gives the resource name of the first child that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
