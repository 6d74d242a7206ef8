/*
 * Binds the topic manage dialog layout. It has name and description edit fields, each with
 * matching label and count text views, plus a title, a confirm text, a close image, a high level
 * text and a ConstraintLayout Group. Either inflate overload produces the view tree and delegates
 * to bind, which resolves all eleven child ids in the order the fields are declared. Bind builds
 * the holder only when every one of them is found. The first missing id stops the lookup and is
 * reported by resource name in a NullPointerException.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

/**
 * Every view field is set once in the private constructor and is non-null, because bind only calls
 * it after all eleven lookups succeed.
 */
public final class DialogTopicManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatEditText, so the layout must declare that class or a subclass for these ids,
   * or the cast in bind fails.
   */
  @NonNull
  public final AppCompatEditText etDescription;

  @NonNull
  public final AppCompatEditText etName;

  /**
   * A Group is a ConstraintLayout helper that draws nothing itself; changing its visibility
   * applies to every view it references in the layout.
   */
  @NonNull
  public final Group highGroup;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDescriptionCount;

  @NonNull
  public final TextView tvHighLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameCount;

  @NonNull
  public final TextView tvTitle;

  private DialogTopicManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etDescription, @NonNull AppCompatEditText etName,
      @NonNull Group highGroup, @NonNull ImageView ivClose, @NonNull TextView tvConfirm,
      @NonNull TextView tvDescription, @NonNull TextView tvDescriptionCount,
      @NonNull TextView tvHighLevel, @NonNull TextView tvName, @NonNull TextView tvNameCount,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etDescription = etDescription;
    this.etName = etName;
    this.highGroup = highGroup;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvDescription = tvDescription;
    this.tvDescriptionCount = tvDescriptionCount;
    this.tvHighLevel = tvHighLevel;
    this.tvName = tvName;
    this.tvNameCount = tvNameCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the layout root that bind needs; the parent only
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialogTopicManage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicManageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The edit text fields are checked first, so a layout with no children at all reports
      // ViewIds.etDescription.
      id = ViewIds.etDescription;
      AppCompatEditText etDescription = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etDescription == null) {
        break missingId;
      }

      id = ViewIds.etName;
      AppCompatEditText etName = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = ViewIds.highGroup;
      // Found like any other child, since a Group is a View with its own id inside the root.
      Group highGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (highGroup == null) {
        break missingId;
      }

      id = ViewIds.ivClose;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.tvConfirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tvDescription;
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = ViewIds.tvDescriptionCount;
      // Count views are looked up independently of their edit fields; nothing here links the two,
      // so keeping a count in step with its field is left to code using the binding.
      TextView tvDescriptionCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionCount == null) {
        break missingId;
      }

      id = ViewIds.tvHighLevel;
      TextView tvHighLevel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHighLevel == null) {
        break missingId;
      }

      id = ViewIds.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = ViewIds.tvNameCount;
      TextView tvNameCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNameCount == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; because many parameters share
      // the TextView type, swapping two would still compile but would store views in the wrong
      // fields.
      return new DialogTopicManageBinding((ConstraintLayout) rootView, etDescription, etName,
          highGroup, ivClose, tvConfirm, tvDescription, tvDescriptionCount, tvHighLevel, tvName,
          tvNameCount, tvTitle);
    }
    // For example, if everything up to tvHighLevel is found but tvName is absent, id equals
    // ViewIds.tvName at this point and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
