/*
 * Binds the fragment_ppt_square layout, exposing a ConstraintLayout, an EditText, an
 * AppCompatImageView, a RecyclerView and a TextView under a ConstraintLayout root. The inflate
 * overloads create the root and pass it to bind. bind checks five ids in order and throws a
 * NullPointerException naming the first one missing. Only after every lookup succeeds does the
 * private constructor run, so no field of a returned binding is null.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPptSquareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clAsk;

  @NonNull
  public final EditText editText;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  private FragmentPptSquareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAsk, @NonNull EditText editText,
      @NonNull AppCompatImageView ivSend, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.clAsk = clAsk;
    this.editText = editText;
    this.ivSend = ivSend;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPptSquareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPptSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view separately keeps the root's layout params
    // from the parent while letting attachToParent decide attachment; a true flag needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.fragment_ppt_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPptSquareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // For example, if cl_ask and edit_text are found but iv_send is absent, the exception names
      // iv_send; recycler_view and tv_empty are not searched.
      id = ViewIds.cl_ask;
      ConstraintLayout clAsk = ViewBindings.findChildViewById(rootView, id);
      if (clAsk == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      // Cast to EditText at this assignment; AppCompatEditText and other subclasses pass, while a
      // plain TextView with this id throws ClassCastException.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.iv_send;
      // The field is AppCompatImageView, so the view with this id must be that class or a
      // subclass; a plain ImageView fails the cast.
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters. The cast requires the given root to
      // be a ConstraintLayout.
      return new FragmentPptSquareBinding((ConstraintLayout) rootView, clAsk, editText, ivSend,
          recyclerView, tvEmpty);
    }
    // id still holds the id assigned just before the break, so the name reported is the first view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
