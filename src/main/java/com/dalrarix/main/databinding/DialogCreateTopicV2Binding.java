/*
 * Binds the dialog_create_topic_v2 layout to typed, final view references, so callers reach its
 * ten views without repeated lookups. Each inflate overload creates the view tree and hands it to
 * bind. bind looks up each required id in a fixed order and calls the private constructor only
 * after all ten are found; the constructor just stores the views. A binding is therefore either
 * fully populated or never created, because the first id that is not found ends bind with a
 * NullPointerException naming that resource. Instances hold no other state, and getRoot returns
 * the same root that was bound.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.R;

public final class DialogCreateTopicV2Binding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to ConstraintLayout only after every
   * lookup has succeeded, so a layout whose root is another type fails with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final View limitClickView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llFileUpload;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llWxUpload;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final AppCompatTextView tvCreate;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind, after each view has been checked for null.
   */
  private DialogCreateTopicV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull View limitClickView,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llFileUpload,
      @NonNull LinearLayout llLink, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llWxUpload, @NonNull RecyclerView rvDocument,
      @NonNull AppCompatTextView tvCreate, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.limitClickView = limitClickView;
    this.llContainer = llContainer;
    this.llFileUpload = llFileUpload;
    this.llLink = llLink;
    this.llSearch = llSearch;
    this.llWxUpload = llWxUpload;
    this.rvDocument = rvDocument;
    this.tvCreate = tvCreate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateTopicV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateTopicV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent so the root's layout params are generated from it, but attachToRoot
    // is always false and attaching is done by addView below. When attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_create_topic_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateTopicV2Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    // Lookups run in this order, so when several views are missing only the first in the sequence
    // is reported. For example, with both llLink and tvTitle absent the message names llLink.
    missingId: {
      id = R.id.clContainer;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.limitClickView;
      View limitClickView = ViewBindings.findChildViewById(rootView, id);
      if (limitClickView == null) {
        break missingId;
      }

      id = R.id.llContainer;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.llFileUpload;
      LinearLayout llFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (llFileUpload == null) {
        break missingId;
      }

      id = R.id.llLink;
      LinearLayout llLink = ViewBindings.findChildViewById(rootView, id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.llWxUpload;
      LinearLayout llWxUpload = ViewBindings.findChildViewById(rootView, id);
      if (llWxUpload == null) {
        break missingId;
      }

      id = R.id.rvDocument;
      RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
        break missingId;
      }

      id = R.id.tvCreate;
      AppCompatTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned views; the cast of rootView happens here, after
      // the searches.
      return new DialogCreateTopicV2Binding((ConstraintLayout) rootView, clContainer,
          limitClickView, llContainer, llFileUpload, llLink, llSearch, llWxUpload, rvDocument,
          tvCreate, tvTitle);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
