/*
 * Binds the dialog_template_input layout, whose root is a ConstraintLayout, to a header, back and
 * send icons, two RecyclerViews, two TextViews, an AppCompatTextView title and a SimpleWebView
 * input. Callers go through inflate, which inflates unattached and delegates, or call bind
 * directly on an existing tree. bind resolves the nine children in a fixed order and creates the
 * binding only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id. All fields are final and set once in the private constructor.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.SimpleWebView;

public final class DialogTemplateInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final RecyclerView rvCustomEdit;

  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final TextView tvCustomConfirm;

  @NonNull
  public final TextView tvCustomEdit;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final SimpleWebView wvInput;

  private DialogTemplateInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivSend, @NonNull RecyclerView rvCustomEdit,
      @NonNull RecyclerView rvImage, @NonNull TextView tvCustomConfirm,
      @NonNull TextView tvCustomEdit, @NonNull AppCompatTextView tvTitle,
      @NonNull SimpleWebView wvInput) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivBack = ivBack;
    this.ivSend = ivSend;
    this.rvCustomEdit = rvCustomEdit;
    this.rvImage = rvImage;
    this.tvCustomConfirm = tvCustomConfirm;
    this.tvCustomEdit = tvCustomEdit;
    this.tvTitle = tvTitle;
    this.wvInput = wvInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTemplateInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its root, not parent. Any
    // attaching is done afterwards by the caller's flag.
    View root = inflater.inflate(LayoutIds.dialog_template_input, parent, false);
    // A true attachToParent with a null parent throws at addView; the binding itself is still
    // built from the detached root only when this step succeeds.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTemplateInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if rv_custom_edit
    // and wv_input are both absent, only rv_custom_edit is reported.
    missingId: {
      id = ViewIds.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_send;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = ViewIds.rv_custom_edit;
      RecyclerView rvCustomEdit = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomEdit == null) {
        break missingId;
      }

      id = ViewIds.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = ViewIds.tv_custom_confirm;
      TextView tvCustomConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_custom_edit;
      TextView tvCustomEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomEdit == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      // tvTitle must be an AppCompatTextView, while tvCustomConfirm and tvCustomEdit may be any
      // TextView. Since the lookup result is cast unchecked, a plain TextView with tv_title fails
      // here with ClassCastException.
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.wv_input;
      // SimpleWebView is bound like any other view: the binding only stores the reference and
      // loads nothing into it.
      SimpleWebView wvInput = ViewBindings.findChildViewById(rootView, id);
      if (wvInput == null) {
        break missingId;
      }

      // The root cast runs only after every child is found, so a wrong root type is reported as
      // ClassCastException here.
      return new DialogTemplateInputBinding((ConstraintLayout) rootView, clHeader, ivBack, ivSend,
          rvCustomEdit, rvImage, tvCustomConfirm, tvCustomEdit, tvTitle, wvInput);
    }
    // id keeps the value from the lookup that broke out, and getResourceName turns it into its
    // full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
