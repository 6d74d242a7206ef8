/*
 * Binds the dialog_study_plan layout, whose root is a LinearLayout, to typed references for a
 * topic EditText and four TextViews. Both inflate overloads end in bind, and bind can also be
 * called on a view tree that already exists. bind resolves every required child before it builds
 * the object, so an instance never holds a missing view. The first absent view stops binding with
 * a NullPointerException that names it.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class DialogStudyPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTopic;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGoPpt;

  @NonNull
  public final TextView tvIntermediate;

  @NonNull
  public final TextView tvUnrestricted;

  private DialogStudyPlanBinding(@NonNull LinearLayout rootView, @NonNull EditText etTopic,
      @NonNull TextView tvCancel, @NonNull TextView tvGoPpt, @NonNull TextView tvIntermediate,
      @NonNull TextView tvUnrestricted) {
    this.rootView = rootView;
    this.etTopic = etTopic;
    this.tvCancel = tvCancel;
    this.tvGoPpt = tvGoPpt;
    this.tvIntermediate = tvIntermediate;
    this.tvUnrestricted = tvUnrestricted;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStudyPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStudyPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; parent is passed only so its layout params apply.
    // Attaching by hand afterwards means bind gets the layout's own root, not the parent that an
    // attaching inflate would return.
    View root = inflater.inflate(LayoutIds.dialog_study_plan, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly; the one-argument overload passes null with false, so it never reaches this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStudyPlanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out of this labeled block leaves id naming the
    // missing view. Lookups stop at the first failure; if tv_cancel is absent, tv_go_ppt and the
    // later views are never searched.
    missingId: {
      id = ViewIds.et_topic;
      EditText etTopic = ViewBindings.findChildViewById(rootView, id);
      if (etTopic == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_go_ppt;
      TextView tvGoPpt = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPpt == null) {
        break missingId;
      }

      id = ViewIds.tv_intermediate;
      TextView tvIntermediate = ViewBindings.findChildViewById(rootView, id);
      if (tvIntermediate == null) {
        break missingId;
      }

      id = ViewIds.tv_unrestricted;
      TextView tvUnrestricted = ViewBindings.findChildViewById(rootView, id);
      if (tvUnrestricted == null) {
        break missingId;
      }

      return new DialogStudyPlanBinding((LinearLayout) rootView, etTopic, tvCancel, tvGoPpt,
          tvIntermediate, tvUnrestricted);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
