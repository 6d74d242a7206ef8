/*
 * Binds the fragment_generate_table layout, whose ConstraintLayout root holds a ConstraintLayout,
 * an image view, a MarkdownView and a text view. Either inflate overload builds the tree and ends
 * in bind. bind looks up the four children by ID and passes them to the private constructor.
 * Binding fails as a whole if any one of them is absent.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class FragmentGenerateTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final MarkdownView mvTable;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, because the only caller is bind, and bind calls it only after all four views are
   * found.
   */
  private FragmentGenerateTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatImageView ivBack,
      @NonNull MarkdownView mvTable, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.mvTable = mvTable;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root's layout params are left to whoever
    // adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.fragment_generate_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateTableBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out of the labeled block to the shared throw below,
    // skipping the return. Because id was assigned just before that lookup, the error reports that
    // view, for example mv_table if only it is absent.
    missingId: {
      id = ViewIds.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.mv_table;
      MarkdownView mvTable = ViewBindings.findChildViewById(rootView, id);
      if (mvTable == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentGenerateTableBinding((ConstraintLayout) rootView, clTitle, ivBack, mvTable,
          tvTitle);
    }
    // Only reached after a break, so id always names a view that bind could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
