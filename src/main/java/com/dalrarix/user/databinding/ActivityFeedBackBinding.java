/*
 * Holds typed references to the views of the activity_feed_back layout and builds them in one
 * pass. inflate creates the view tree from LayoutIds.activity_feed_back, and bind wraps a tree
 * that already exists; inflate ends in bind. bind looks up each required id beneath the root and
 * passes the results to the private constructor. The fields are final and set once, so a binding
 * never switches to another view later. If any required view is absent, bind throws instead of
 * returning a partly filled object.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.common.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pi.ViewIds;
import pi.LayoutIds;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final ConstraintLayout clPhoto;

  /**
   * This is the nested binding for the included upload-photo view, not a View itself. The views
   * inside that include are reached through its own fields.
   */
  @NonNull
  public final ViewUploadPhotoBinding clUploadPhoto;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final Space space1;

  @NonNull
  public final Space space2;

  @NonNull
  public final Space space3;

  @NonNull
  public final Space space4;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvContractTitle;

  @NonNull
  public final TextView tvDesCount;

  @NonNull
  public final AppCompatTextView tvDesTitle;

  @NonNull
  public final TextView tvPhotoTitle;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is already
   * known to be non-null.
   */
  private ActivityFeedBackBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCommit,
      @NonNull ConstraintLayout clPhoto, @NonNull ViewUploadPhotoBinding clUploadPhoto,
      @NonNull AppCompatEditText etContent, @NonNull AppCompatEditText etPhone,
      @NonNull RecyclerView rvPhoto, @NonNull Space space1, @NonNull Space space2,
      @NonNull Space space3, @NonNull Space space4, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvContractTitle, @NonNull TextView tvDesCount,
      @NonNull AppCompatTextView tvDesTitle, @NonNull TextView tvPhotoTitle,
      @NonNull AppCompatTextView tvSubtitle, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCommit = btnCommit;
    this.clPhoto = clPhoto;
    this.clUploadPhoto = clUploadPhoto;
    this.etContent = etContent;
    this.etPhone = etPhone;
    this.rvPhoto = rvPhoto;
    this.space1 = space1;
    this.space2 = space2;
    this.space3 = space3;
    this.space4 = space4;
    this.titleBar = titleBar;
    this.tvContractTitle = tvContractTitle;
    this.tvDesCount = tvDesCount;
    this.tvDesTitle = tvDesTitle;
    this.tvPhotoTitle = tvPhotoTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and gets no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater still uses parent to build the root's layout params,
    // but attaching stays under this method's control. When attachToParent is true, parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(LayoutIds.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because inflate goes through bind, inflating and binding an existing tree run the same
    // missing-view checks.
    return bind(root);
  }

  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after any break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labelled block and jumps to the exception below. The
    // checks run in field order, so the first missing id is the one reported. For example, if
    // btnCommit is found but clPhoto is not, id stays at ViewIds.clPhoto and that resource name
    // appears in the message.
    missingId: {
      id = ViewIds.btnCommit;
      TextView btnCommit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCommit == null) {
        break missingId;
      }

      id = ViewIds.clPhoto;
      ConstraintLayout clPhoto = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPhoto == null) {
        break missingId;
      }

      id = ViewIds.clUploadPhoto;
      // Kept as a plain View because it is the root of an included layout. It becomes a binding
      // only after the null check.
      View clUploadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (clUploadPhoto == null) {
        break missingId;
      }
      // The nested binding is built here, before the remaining lookups run.
      ViewUploadPhotoBinding binding_clUploadPhoto = ViewUploadPhotoBinding.bind(clUploadPhoto);

      id = ViewIds.etContent;
      AppCompatEditText etContent = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = ViewIds.etPhone;
      AppCompatEditText etPhone = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = ViewIds.rvPhoto;
      RecyclerView rvPhoto = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = ViewIds.space1;
      Space space1 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space1 == null) {
        break missingId;
      }

      id = ViewIds.space2;
      Space space2 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space2 == null) {
        break missingId;
      }

      id = ViewIds.space3;
      Space space3 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space3 == null) {
        break missingId;
      }

      id = ViewIds.space4;
      Space space4 = (Space) ViewBindings.findChildViewById(rootView, id);
      if (space4 == null) {
        break missingId;
      }

      id = ViewIds.titleBar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvContractTitle;
      AppCompatTextView tvContractTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContractTitle == null) {
        break missingId;
      }

      id = ViewIds.tvDesCount;
      TextView tvDesCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesCount == null) {
        break missingId;
      }

      id = ViewIds.tvDesTitle;
      AppCompatTextView tvDesTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDesTitle == null) {
        break missingId;
      }

      id = ViewIds.tvPhotoTitle;
      TextView tvPhotoTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhotoTitle == null) {
        break missingId;
      }

      id = ViewIds.tvSubtitle;
      AppCompatTextView tvSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast fails with a ClassCastException if the
      // root view is not a ConstraintLayout.
      return new ActivityFeedBackBinding((ConstraintLayout) rootView, btnCommit, clPhoto,
          binding_clUploadPhoto, etContent, etPhone, rvPhoto, space1, space2, space3, space4,
          titleBar, tvContractTitle, tvDesCount, tvDesTitle, tvPhotoTitle, tvSubtitle, tvTitle);
    }
    // The String and the label share the name missingId, which Java allows because labels have
    // their own namespace. getResourceName turns the numeric id into a readable resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
