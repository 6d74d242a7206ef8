/*
 * Binds the item_ppt_page_title layout, a LinearLayout holding the TextViews tv_page and tv_title.
 * As in ItemPptPageNumSelectBinding, the root is stored twice: in the private root field that
 * getRoot returns and in the public rootView field. bind casts the root, then finds the two text
 * views by id and fails with a NullPointerException naming the first one absent.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalrarix.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPptPageTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Same object as the private root. It lets callers reach the LinearLayout through a field as
   * well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPage;

  @NonNull
  public final TextView tvTitle;

  private ItemPptPageTitleBinding(@NonNull LinearLayout root, @NonNull LinearLayout rootView,
      @NonNull TextView tvPage, @NonNull TextView tvTitle) {
    this.root = root;
    this.rootView = rootView;
    this.tvPage = tvPage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPptPageTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptPageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ppt_page_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptPageTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast first, without an id lookup, so a root of another type throws ClassCastException
      // before tv_page is searched.
      LinearLayout rootView2 = (LinearLayout) rootView;

      id = R.id.tv_page;
      TextView tvPage = ViewBindings.findChildViewById(rootView, id);
      if (tvPage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // If tv_page is missing, the break happens before tv_title is searched, so the message names
      // tv_page even when both are absent.
      return new ItemPptPageTitleBinding((LinearLayout) rootView, rootView2, tvPage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
