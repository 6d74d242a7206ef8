/*
 * Binds the topic API item layout to a language label and an indicator view. `inflate` loads the
 * layout and hands its root to `bind`. `bind` finds both children by id and wraps them with the
 * root. The first child not found ends `bind` with an exception naming its id, so a built holder
 * always has both references.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemTopicApiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvLanguage;

  @NonNull
  public final View vIndicator;

  private ItemTopicApiBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvLanguage, @NonNull View vIndicator) {
    this.rootView = rootView;
    this.tvLanguage = tvLanguage;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicApiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only; attaching is done by `addView` when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_topic_api, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicApiBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // If `tv_language` is missing, the second lookup never runs and `id` names `tv_language` in
    // the exception.
    missingId: {
      id = ViewIds.tv_language;
      AppCompatTextView tvLanguage = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = ViewIds.v_indicator;
      // No cast here, so any view type with this id is accepted as the indicator.
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      // Requires a `ConstraintLayout` as the layout root, or the cast throws `ClassCastException`.
      return new ItemTopicApiBinding((ConstraintLayout) rootView, tvLanguage, vIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
