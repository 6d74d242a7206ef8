/*
 * Binds the item_single_choice layout to five typed views: a LinearLayout root, an
 * AppCompatEditText, a LinearLayout holding other input, a FlexboxLayout and a TextView question.
 * inflate builds the tree, and bind resolves the four children in a fixed order, stopping at the
 * first missing one and throwing a NullPointerException that names it. An instance is built only
 * when all four resolve.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.flexbox.FlexboxLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etOtherInput;

  @NonNull
  public final LinearLayout otherInputLayout;

  /**
   * Found by the radio_group id but typed as a FlexboxLayout, so the view carrying that id must be
   * a FlexboxLayout.
   */
  @NonNull
  public final FlexboxLayout radioGroup;

  @NonNull
  public final TextView tvQuestion;

  private ItemSingleChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etOtherInput, @NonNull LinearLayout otherInputLayout,
      @NonNull FlexboxLayout radioGroup, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.etOtherInput = etOtherInput;
    this.otherInputLayout = otherInputLayout;
    this.radioGroup = radioGroup;
    this.tvQuestion = tvQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is left to addView; attachToParent true with
    // a null parent throws there.
    View root = inflater.inflate(LayoutIds.item_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleChoiceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Checks run et_other_input, other_input_layout, radio_group, then tv_question; if both the
    // edit text and the question are absent, only et_other_input is reported, since the first
    // failure ends the block.
    missingId: {
      id = ViewIds.et_other_input;
      AppCompatEditText etOtherInput = ViewBindings.findChildViewById(rootView, id);
      if (etOtherInput == null) {
        break missingId;
      }

      id = ViewIds.other_input_layout;
      LinearLayout otherInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherInputLayout == null) {
        break missingId;
      }

      id = ViewIds.radio_group;
      FlexboxLayout radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new ItemSingleChoiceBinding((LinearLayout) rootView, etOtherInput, otherInputLayout,
          radioGroup, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
