/*
 * Wraps the item_ppt_content layout, whose root is itself a MarkdownView, so the root and the only
 * named view are the same object. Both inflate overloads lead to bind, which checks the argument
 * for null and casts it instead of searching for children.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.main.R;

import androidx.viewbinding.ViewBinding;

public final class ItemPptContentBinding implements ViewBinding {
  @NonNull
  private final MarkdownView rootView;

  @NonNull
  public final MarkdownView mvContent;

  private ItemPptContentBinding(@NonNull MarkdownView rootView, @NonNull MarkdownView mvContent) {
    this.rootView = rootView;
    this.mvContent = mvContent;
  }

  @Override
  @NonNull
  public MarkdownView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPptContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_ppt_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptContentBinding bind(@NonNull View rootView) {
    // Guards against a null argument despite the annotation, and names the parameter in the
    // exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens here: a root that is not a MarkdownView throws ClassCastException, and
    // mvContent is the same reference that is stored as rootView.
    MarkdownView mvContent = (MarkdownView) rootView;

    return new ItemPptContentBinding((MarkdownView) rootView, mvContent);
  }
}
