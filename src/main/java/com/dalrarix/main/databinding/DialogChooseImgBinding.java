/*
 * Binds the dialog_choose_img layout to fifteen typed fields: close and image views, several
 * LinearLayout containers and several text views. The root doubles as contentView. Either inflate
 * overload creates the tree and delegates to bind. bind looks up fourteen ids one after another
 * and builds the binding only when every one is found. The first gap throws with that id's
 * resource name.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class DialogChooseImgBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivImg2;

  @NonNull
  public final LinearLayout llType1;

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  /**
   * Despite the tv prefix this is a LinearLayout, as are tvPhone, tvPhone2, tvPhoto and tvWx. The
   * layout must declare these ids on LinearLayouts, or bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout tvEditQuestion;

  @NonNull
  public final TextView tvImg;

  @NonNull
  public final TextView tvImg2;

  @NonNull
  public final LinearLayout tvPhone;

  @NonNull
  public final LinearLayout tvPhone2;

  @NonNull
  public final LinearLayout tvPhoto;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout tvWx;

  /**
   * Takes the root and contentView as separate arguments, even though bind passes the same object
   * for both.
   */
  private DialogChooseImgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivClose, @NonNull ImageView ivImg,
      @NonNull ImageView ivImg2, @NonNull LinearLayout llType1, @NonNull TextView tvCancel,
      @NonNull TextView tvContent, @NonNull LinearLayout tvEditQuestion, @NonNull TextView tvImg,
      @NonNull TextView tvImg2, @NonNull LinearLayout tvPhone, @NonNull LinearLayout tvPhone2,
      @NonNull LinearLayout tvPhoto, @NonNull TextView tvTitle, @NonNull LinearLayout tvWx) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.ivImg2 = ivImg2;
    this.llType1 = llType1;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvEditQuestion = tvEditQuestion;
    this.tvImg = tvImg;
    this.tvImg2 = tvImg2;
    this.tvPhone = tvPhone;
    this.tvPhone2 = tvPhone2;
    this.tvPhoto = tvPhoto;
    this.tvTitle = tvTitle;
    this.tvWx = tvWx;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself. Passing true with a null parent throws
    // NullPointerException at addView, after the tree is already built.
    View root = inflater.inflate(LayoutIds.dialog_choose_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseImgBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing ends the block with its id.
    int id;
    missingId: {
      // The root itself serves as contentView, so contentView is never searched for and cannot be
      // the reason bind throws.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      // Each lookup assigns id before searching, so a break leaves the missing id in place for the
      // message at the end.
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = ViewIds.iv_img2;
      ImageView ivImg2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImg2 == null) {
        break missingId;
      }

      id = ViewIds.ll_type1;
      LinearLayout llType1 = ViewBindings.findChildViewById(rootView, id);
      if (llType1 == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_edit_question;
      // Assigned to a LinearLayout, so a view with this id of another class throws
      // ClassCastException here instead of breaking out.
      LinearLayout tvEditQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvEditQuestion == null) {
        break missingId;
      }

      id = ViewIds.tv_img;
      TextView tvImg = ViewBindings.findChildViewById(rootView, id);
      if (tvImg == null) {
        break missingId;
      }

      id = ViewIds.tv_img2;
      TextView tvImg2 = ViewBindings.findChildViewById(rootView, id);
      if (tvImg2 == null) {
        break missingId;
      }

      id = ViewIds.tv_phone;
      LinearLayout tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = ViewIds.tv_phone2;
      LinearLayout tvPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone2 == null) {
        break missingId;
      }

      id = ViewIds.tv_photo;
      LinearLayout tvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoto == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_wx;
      LinearLayout tvWx = ViewBindings.findChildViewById(rootView, id);
      if (tvWx == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view, so every field of the new binding is
      // non-null, matching the @NonNull annotations.
      return new DialogChooseImgBinding((ConstraintLayout) rootView, contentView, ivClose, ivImg,
          ivImg2, llType1, tvCancel, tvContent, tvEditQuestion, tvImg, tvImg2, tvPhone, tvPhone2,
          tvPhoto, tvTitle, tvWx);
    }
    // If only tv_wx were missing, thirteen lookups would succeed first and the exception would
    // name tv_wx. getResourceName gives the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
