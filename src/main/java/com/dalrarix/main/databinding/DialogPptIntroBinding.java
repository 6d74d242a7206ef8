/*
 * Binds the PPT intro dialog layout, whose root is a LinearLayout. The included info block is
 * wrapped in a ViewPptInfoBinding, so its inner views come through that binding. bind checks four
 * children in order and throws NullPointerException naming the first one absent.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogPptIntroBinding implements ViewBinding {
  /**
   * Cast from the inflated view in bind; a layout with a different root type fails there with
   * ClassCastException.
   */
  private final LinearLayout rootView;

  public final ViewPptInfoBinding clPptInfo;

  public final FrameLayout flIntro;

  public final FrameLayout flTitle;

  public final AppCompatTextView tvIntro;

  private DialogPptIntroBinding(LinearLayout rootView,
      ViewPptInfoBinding clPptInfo, FrameLayout flIntro,
      FrameLayout flTitle, AppCompatTextView tvIntro) {
    this.rootView = rootView;
    this.clPptInfo = clPptInfo;
    this.flIntro = flIntro;
    this.flTitle = flTitle;
    this.tvIntro = tvIntro;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogPptIntroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPptIntroBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned root is the LinearLayout and not the parent.
    View root = inflater.inflate(LayoutIds.dialog_ppt_intro, parent, false);
    // A null parent with attachToParent true throws on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPptIntroBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.cl_ppt_info;
      View clPptInfo = ViewBindings.findChildViewById(rootView, id);
      if (clPptInfo == null) {
        break missingId;
      }
      // The nested bind runs as soon as cl_ppt_info is found, before fl_intro is looked up.
      ViewPptInfoBinding binding_clPptInfo = ViewPptInfoBinding.bind(clPptInfo);

      id = ViewIds.fl_intro;
      FrameLayout flIntro = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flIntro == null) {
        break missingId;
      }

      id = ViewIds.fl_title;
      FrameLayout flTitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_intro;
      AppCompatTextView tvIntro = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      // Returned only after every lookup succeeded, so every field is non-null.
      return new DialogPptIntroBinding((LinearLayout) rootView, binding_clPptInfo, flIntro, flTitle,
          tvIntro);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
