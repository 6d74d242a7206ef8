/*
 * Binds the framgment_common_markdown layout, a LinearLayout root that holds a MarkdownView with
 * id markdown_view. The inflate overloads build the tree and delegate to bind, which returns a
 * binding only when that view is found and otherwise throws a NullPointerException naming
 * markdown_view.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FramgmentCommonMarkdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MarkdownView markdownView;

  private FramgmentCommonMarkdownBinding(@NonNull LinearLayout rootView,
      @NonNull MarkdownView markdownView) {
    this.rootView = rootView;
    this.markdownView = markdownView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramgmentCommonMarkdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramgmentCommonMarkdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; addView runs afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.framgment_common_markdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramgmentCommonMarkdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.markdown_view;
      // The generic return is checked against MarkdownView at this assignment, so a view of
      // another class under this id throws ClassCastException instead of reaching the null check.
      MarkdownView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after the lookup succeeds.
      return new FramgmentCommonMarkdownBinding((LinearLayout) rootView, markdownView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
