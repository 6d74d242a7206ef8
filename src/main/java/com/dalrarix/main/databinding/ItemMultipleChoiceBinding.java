/*
 * Binds the item_multiple_choice layout, a LinearLayout root, to typed fields for a question text,
 * a FlexboxLayout container, an input row and its edit text. inflate builds the tree from
 * LayoutIds.item_multiple_choice and passes it to bind. bind finds all four children or throws
 * naming the first one missing. The resulting holder just keeps these final references.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.flexbox.FlexboxLayout;
import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemMultipleChoiceBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * FlexboxLayout comes from the Google flexbox library and must be the exact class found under
   * check_box_container for the cast in bind to succeed.
   */
  public final FlexboxLayout checkBoxContainer;

  public final AppCompatEditText etOtherInput;

  public final LinearLayout otherInputLayout;

  public final TextView tvQuestion;

  private ItemMultipleChoiceBinding(LinearLayout rootView,
      FlexboxLayout checkBoxContainer, AppCompatEditText etOtherInput,
      LinearLayout otherInputLayout, TextView tvQuestion) {
    this.rootView = rootView;
    this.checkBoxContainer = checkBoxContainer;
    this.etOtherInput = etOtherInput;
    this.otherInputLayout = otherInputLayout;
    this.tvQuestion = tvQuestion;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemMultipleChoiceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is inflated detached with parent's layout parameters, then added with addView only if
   * attachToParent is true; a null parent with true throws there.
   */
  public static ItemMultipleChoiceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_multiple_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMultipleChoiceBinding bind(View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The search order decides which ID the error names. For example, if et_other_input and
    // tv_question are both missing, et_other_input is reported since its break comes first.
    missingId: {
      id = ViewIds.check_box_container;
      FlexboxLayout checkBoxContainer = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkBoxContainer == null) {
        break missingId;
      }

      id = ViewIds.et_other_input;
      AppCompatEditText etOtherInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etOtherInput == null) {
        break missingId;
      }

      id = ViewIds.other_input_layout;
      // other_input_layout must resolve to a LinearLayout, separately from et_other_input, which
      // is looked up on its own.
      LinearLayout otherInputLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (otherInputLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_question;
      TextView tvQuestion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // Every child was found; a root that is not a LinearLayout throws ClassCastException here.
      return new ItemMultipleChoiceBinding((LinearLayout) rootView, checkBoxContainer, etOtherInput,
          otherInputLayout, tvQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
