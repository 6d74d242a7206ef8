/*
 * Wraps the back-header layout in typed fields: inflate loads LayoutIds.withBackHeader and passes
 * the root to bind. bind looks up the back button and the title by id under that root and stores
 * them with the root cast to FrameLayout. Lookups run in order and stop at the first missing view,
 * which raises a NullPointerException naming that id's resource.
 */
package com.dalrarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.login.LoginIdRes;
import com.dalrarix.login.LayoutIds;

public final class WithBackHeaderBinding implements ViewBinding {

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  private final FrameLayout rootView;

  private WithBackHeaderBinding(@NonNull FrameLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithBackHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result is detached and attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithBackHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; when attachToParent is true the root is added by hand below, so
    // parent must then be non-null.
    final View root = inflater.inflate(LayoutIds.withBackHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithBackHeaderBinding bind(@NonNull View view) {
    @NonNull
    final String missingId;
    // id is updated before each lookup, so after a break it holds the id that failed; a missing
    // title leaves LoginIdRes.tvTitle for the message.
    int id;
    // Leaving this block means the view with the current id was not found
    missing: {
      id = LoginIdRes.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(view, id);
      if (btnBack == null) {
        break missing;
      }

      id = LoginIdRes.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(view, id);
      if (tvTitle == null) {
        break missing;
      }

      return new WithBackHeaderBinding((FrameLayout) view, btnBack, tvTitle);
    }
    missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
