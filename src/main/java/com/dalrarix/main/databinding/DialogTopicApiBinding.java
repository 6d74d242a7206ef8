/*
 * Gives typed access to the views of the dialog_topic_api layout. The inflate overloads build the
 * view tree from that layout and hand its root to bind. bind resolves nine required children by ID
 * and wraps them, with the root, in a holder whose fields are final and set once in the private
 * constructor. A caller can also pass an already inflated root straight to bind. Construction
 * either yields a complete binding or throws, never a partly filled one.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogTopicApiBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout because bind casts
   * the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCopy;

  @NonNull
  public final MarkdownView mvCode;

  @NonNull
  public final NestedScrollView nsvCode;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final SwitchCompat scActive;

  @NonNull
  public final AppCompatTextView tvActive;

  @NonNull
  public final AppCompatTextView tvHelpDoc;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogTopicApiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivCopy,
      @NonNull MarkdownView mvCode, @NonNull NestedScrollView nsvCode,
      @NonNull RecyclerView rvLanguage, @NonNull SwitchCompat scActive,
      @NonNull AppCompatTextView tvActive, @NonNull AppCompatTextView tvHelpDoc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivCopy = ivCopy;
    this.mvCode = mvCode;
    this.nsvCode = nsvCode;
    this.rvLanguage = rvLanguage;
    this.scActive = scActive;
    this.tvActive = tvActive;
    this.tvHelpDoc = tvHelpDoc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicApiBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have nothing to resolve against
    // and the returned root stays detached until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies LayoutParams. Attaching
    // is done separately below so that the inflated root is what gets bound; inflating with
    // attachToRoot true would return the parent instead.
    View root = inflater.inflate(LayoutIds.dialog_topic_api, parent, false);
    // parent is nullable in the signature but must be non-null whenever attachToParent is true, or
    // addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicApiBinding bind(@NonNull View rootView) {
    // Updated just before each lookup, so at any break it holds the ID of the view that was not
    // found.
    int id;
    // Labelled block: each failed lookup breaks out to the error path after it and skips the
    // return. Code past the block runs only through such a break.
    missingId: {
      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_copy;
      AppCompatImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = ViewIds.mv_code;
      MarkdownView mvCode = ViewBindings.findChildViewById(rootView, id);
      if (mvCode == null) {
        break missingId;
      }

      id = ViewIds.nsv_code;
      NestedScrollView nsvCode = ViewBindings.findChildViewById(rootView, id);
      if (nsvCode == null) {
        break missingId;
      }

      id = ViewIds.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = ViewIds.sc_active;
      SwitchCompat scActive = ViewBindings.findChildViewById(rootView, id);
      if (scActive == null) {
        break missingId;
      }

      id = ViewIds.tv_active;
      AppCompatTextView tvActive = ViewBindings.findChildViewById(rootView, id);
      if (tvActive == null) {
        break missingId;
      }

      id = ViewIds.tv_help_doc;
      AppCompatTextView tvHelpDoc = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpDoc == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast succeeds only when the bound tree's root is a ConstraintLayout; any other root
      // class throws ClassCastException here, after all nine lookups have passed.
      return new DialogTopicApiBinding((ConstraintLayout) rootView, ivClose, ivCopy, mvCode,
          nsvCode, rvLanguage, scActive, tvActive, tvHelpDoc, tvTitle);
    }
    // Example: if iv_close and iv_copy are found but mv_code is absent, the break leaves id equal
    // to ViewIds.mv_code. The message then names that resource, and none of the six later lookups
    // ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
