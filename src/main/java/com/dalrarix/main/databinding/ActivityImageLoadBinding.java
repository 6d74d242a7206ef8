/*
 * Binds the activity_image_load layout to nine typed, non-null references: a ViewPager, back and
 * share image views, two ConstraintLayouts and four text views. inflate creates the tree from the
 * resource and hands its root to bind. bind finds each child by id, throws on the first one that
 * is missing, and otherwise passes all nine to the private constructor. Since every lookup is
 * required, every field of a returned binding is non-null.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class ActivityImageLoadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ImageView ivBack;

  /**
   * Named like an image view but typed as a ViewPager, matching the view stored under the
   * ivPreview id.
   */
  @NonNull
  public final ViewPager ivPreview;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * A ConstraintLayout looked up by the title_bar id, not a dedicated title-bar widget class.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView tvDownload;

  @NonNull
  public final AppCompatTextView tvOpen;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  private ActivityImageLoadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ImageView ivBack, @NonNull ViewPager ivPreview,
      @NonNull AppCompatImageView ivShare, @NonNull ConstraintLayout titleBar,
      @NonNull AppCompatTextView tvDownload, @NonNull AppCompatTextView tvOpen,
      @NonNull AppCompatTextView tvSearch, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.ivShare = ivShare;
    this.titleBar = titleBar;
    this.tvDownload = tvDownload;
    this.tvOpen = tvOpen;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added by hand,
    // which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.activity_image_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageLoadBinding bind(@NonNull View rootView) {
    // Assigned before every lookup and read only after a break, so at the throw it holds the id of
    // the missing view.
    int id;
    missingId: {
      // Each of the nine lookups is required, and the first one that returns null ends binding.
      id = ViewIds.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivPreview;
      ViewPager ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = ViewIds.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tvDownload;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = ViewIds.tvOpen;
      AppCompatTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = ViewIds.tvSearch;
      AppCompatTextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // Last check. For example, if only tvTitle is missing, the eight earlier lookups succeed,
      // and the break from here leaves id equal to ViewIds.tvTitle for the exception code.
      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine views are present. The root must be a ConstraintLayout for this
      // cast to succeed.
      return new ActivityImageLoadBinding((ConstraintLayout) rootView, clBottom, ivBack, ivPreview,
          ivShare, titleBar, tvDownload, tvOpen, tvSearch, tvTitle);
    }
    // Builds the message from the fixed prefix plus the full resource name of the failing id, then
    // throws. A partly filled binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
