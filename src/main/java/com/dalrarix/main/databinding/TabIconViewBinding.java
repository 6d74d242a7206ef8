/*
 * Binds a LinearLayout-rooted layout that must contain an AppCompatImageView tabicon and a
 * TextView tabtext. The inflate overloads inflate the layout and pass the root to bind. bind looks
 * each child up in turn and builds the binding only when both are found; otherwise it throws
 * naming the first one missing.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabIconViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView tabicon;

  @NonNull
  public final TextView tabtext;

  private TabIconViewBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView tabicon,
      @NonNull TextView tabtext) {
    this.rootView = rootView;
    this.tabicon = tabicon;
    this.tabtext = tabtext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIconViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIconViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params while attachToRoot stays false, and the view is added
    // afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LayoutIds.tabIconView, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIconViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in a fixed order: if both children are missing, the message names tabicon,
    // because the block is left before tabtext is searched.
    missingId: {
      id = ViewIds.tabicon;
      // The generic result type is inferred from this variable, so a view with this id but of
      // another class throws ClassCastException rather than counting as missing.
      AppCompatImageView tabicon = ViewBindings.findChildViewById(rootView, id);
      if (tabicon == null) {
        break missingId;
      }

      id = ViewIds.tabtext;
      TextView tabtext = ViewBindings.findChildViewById(rootView, id);
      if (tabtext == null) {
        break missingId;
      }

      return new TabIconViewBinding((LinearLayout) rootView, tabicon, tabtext);
    }
    // The resource name of the failed id makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
