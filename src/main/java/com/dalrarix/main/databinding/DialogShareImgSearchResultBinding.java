/*
 * Gives typed access to the share-image dialog for a search result: a loading panel with a
 * progress bar and text, an image preview and its group, a close icon, and several text views.
 * Both inflate overloads feed bind, which takes the root itself as contentView and resolves the
 * eleven other ids in order. It throws a NullPointerException naming the first id that is absent.
 * The binding holds no state beyond these final view references, so switching between the loading
 * panel and the preview is left to whoever holds it.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogShareImgSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clLoading;

  /**
   * Not a separate child: bind assigns the root itself, so contentView and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout contentView;

  /**
   * A ConstraintLayout Group, a helper view tied to other views by their ids; it is looked up here
   * like any child and must be present in the layout.
   */
  @NonNull
  public final Group groupImage;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LinearLayout llShareRoot;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final AppCompatTextView tvLoading;

  @NonNull
  public final TextView tvPyq;

  @NonNull
  public final TextView tvSaveImg;

  @NonNull
  public final TextView tvWx;

  /**
   * Private; bind passes every view after its null check, and rootView and contentView receive the
   * same object.
   */
  private DialogShareImgSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clLoading, @NonNull ConstraintLayout contentView,
      @NonNull Group groupImage, @NonNull AppCompatImageView ivClose, @NonNull ImageView ivPreview,
      @NonNull LinearLayout llShareRoot, @NonNull ProgressBar pbLoading, @NonNull TextView tvCancel,
      @NonNull AppCompatTextView tvLoading, @NonNull TextView tvPyq, @NonNull TextView tvSaveImg,
      @NonNull TextView tvWx) {
    this.rootView = rootView;
    this.clLoading = clLoading;
    this.contentView = contentView;
    this.groupImage = groupImage;
    this.ivClose = ivClose;
    this.ivPreview = ivPreview;
    this.llShareRoot = llShareRoot;
    this.pbLoading = pbLoading;
    this.tvCancel = tvCancel;
    this.tvLoading = tvLoading;
    this.tvPyq = tvPyq;
    this.tvSaveImg = tvSaveImg;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareImgSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareImgSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root; attachToParent then uses addView,
    // so parent must be non-null in that case.
    View root = inflater.inflate(LayoutIds.dialog_share_img_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareImgSearchResultBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out and reports its id.
    int id;
    // The first check comes before the root cast below, so a layout missing cl_loading reports
    // that id even if its root is of the wrong type.
    missingId: {
      id = ViewIds.cl_loading;
      ConstraintLayout clLoading = ViewBindings.findChildViewById(rootView, id);
      if (clLoading == null) {
        break missingId;
      }

      // Casting the root here means a root that is not a ConstraintLayout throws
      // ClassCastException before group_image and the later ids are checked.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.group_image;
      // Children are matched by declared type; a view of a different class under this id throws
      // ClassCastException instead of breaking out.
      Group groupImage = ViewBindings.findChildViewById(rootView, id);
      if (groupImage == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = ViewIds.ll_share_root;
      LinearLayout llShareRoot = ViewBindings.findChildViewById(rootView, id);
      if (llShareRoot == null) {
        break missingId;
      }

      id = ViewIds.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_loading;
      AppCompatTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = ViewIds.tv_pyq;
      TextView tvPyq = ViewBindings.findChildViewById(rootView, id);
      if (tvPyq == null) {
        break missingId;
      }

      id = ViewIds.tv_save_img;
      TextView tvSaveImg = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveImg == null) {
        break missingId;
      }

      id = ViewIds.tv_wx;
      TextView tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the root is cast again, giving the same
      // object already stored in contentView.
      return new DialogShareImgSearchResultBinding((ConstraintLayout) rootView, clLoading,
          contentView, groupImage, ivClose, ivPreview, llShareRoot, pbLoading, tvCancel,
          tvLoading, tvPyq, tvSaveImg, tvWx);
    }
    // Reached only by a break; the message names the id held at that moment, for example
    // pb_loading if every lookup before it succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
