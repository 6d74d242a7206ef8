/*
 * Binds the item_ppt_outline layout, whose root is a CardView, to seven named children: a
 * ConstraintLayout, a FrameLayout, a ShineLayout, an AppCompatEditText, two AppCompatTextViews and
 * a LightMarkDownView. Every creation path passes through bind, which resolves the children in a
 * fixed order. bind either returns a fully populated binding or throws before any binding exists,
 * so callers never receive a partly filled instance. Each field then stays non-null for the life
 * of the binding.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.tiagohm.markdownview.LightMarkDownView;

import com.dalrarix.common.view.ShineLayout;
import com.dalrarix.main.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPptOutlineBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final FrameLayout flContent;

  /**
   * Declared as ShineLayout, so the view with id iv_mask must be that class or a subclass of it; a
   * view of another class with that id makes bind throw ClassCastException.
   */
  @NonNull
  public final ShineLayout ivMask;

  @NonNull
  public final AppCompatTextView tvEdit;

  @NonNull
  public final AppCompatTextView tvIndex;

  @NonNull
  public final LightMarkDownView wvContent;

  private ItemPptOutlineBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clContent,
      @NonNull AppCompatEditText etContent, @NonNull FrameLayout flContent,
      @NonNull ShineLayout ivMask, @NonNull AppCompatTextView tvEdit,
      @NonNull AppCompatTextView tvIndex, @NonNull LightMarkDownView wvContent) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.etContent = etContent;
    this.flContent = flContent;
    this.ivMask = ivMask;
    this.tvEdit = tvEdit;
    this.tvIndex = tvIndex;
    this.wvContent = wvContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPptOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPptOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by addView afterwards, so a
    // true attachToParent with a null parent fails there.
    View root = inflater.inflate(R.layout.item_ppt_outline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPptOutlineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup. On a break it still holds the id whose lookup came
    // back null, and the code after the block turns that id into a readable name.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.et_content;
      AppCompatEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ShineLayout ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      AppCompatTextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_index;
      AppCompatTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.wv_content;
      LightMarkDownView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      // The CardView cast comes last, after all seven children are found, so a root of another
      // type fails here with ClassCastException rather than with the missing-id message.
      return new ItemPptOutlineBinding((CardView) rootView, clContent, etContent, flContent, ivMask,
          tvEdit, tvIndex, wvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
