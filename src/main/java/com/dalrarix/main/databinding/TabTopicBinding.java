/*
 * Binds a LinearLayout-rooted layout with three required children: an ImageView tabicon and two
 * TextViews, tabtext and tvDatabaseNum. The inflate overloads inflate the layout and hand the root
 * to bind. bind looks the children up one by one and stores all four references. If any child is
 * absent it throws instead, naming the first one it failed to find.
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

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView tabicon;

  @NonNull
  public final TextView tabtext;

  @NonNull
  public final TextView tvDatabaseNum;

  private TabTopicBinding(@NonNull LinearLayout rootView, @NonNull ImageView tabicon,
      @NonNull TextView tabtext, @NonNull TextView tvDatabaseNum) {
    this.rootView = rootView;
    this.tabicon = tabicon;
    this.tabtext = tabtext;
    this.tvDatabaseNum = tvDatabaseNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only sets layout params from parent; adding to
    // parent is done next, which fails for a null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.tabTopic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Children are checked as tabicon, then tabtext, then tvDatabaseNum. For example, a root
    // holding tabicon and tabtext but no tvDatabaseNum passes the first two checks, sets id to
    // tvDatabaseNum, breaks, and the message names tvDatabaseNum.
    missingId: {
      id = ViewIds.tabicon;
      ImageView tabicon = ViewBindings.findChildViewById(rootView, id);
      if (tabicon == null) {
        break missingId;
      }

      id = ViewIds.tabtext;
      TextView tabtext = ViewBindings.findChildViewById(rootView, id);
      if (tabtext == null) {
        break missingId;
      }

      id = ViewIds.tvDatabaseNum;
      TextView tvDatabaseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDatabaseNum == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a LinearLayout throws on
      // the cast.
      return new TabTopicBinding((LinearLayout) rootView, tabicon, tabtext, tvDatabaseNum);
    }
    // The failing id is turned into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
