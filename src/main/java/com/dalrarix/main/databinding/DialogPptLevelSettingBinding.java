/*
 * Binds the PPT level setting dialog, in which a RadioGroup holds three level options. Unlike the
 * other dialog bindings, bind exposes the root twice: as the private rootView and as the public
 * contentView. It also treats two children as optional, so tvSure and viewLine may be null in a
 * finished binding. The remaining children are required, and a missing one raises
 * NullPointerException naming it.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogPptLevelSettingBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as the root, set from rootView in bind rather than looked up.
   */
  public final ConstraintLayout contentView;

  public final LinearLayout llSearchStrong;

  public final RadioButton rbLevel1;

  public final RadioButton rbLevel2;

  public final RadioButton rbLevel3;

  public final RadioGroup rgLevel;

  /**
   * May be null when the layout has no tv_sure, so callers must check it before use.
   */
  public final TextView tvSure;

  /**
   * Optional like tvSure, so it may be null in a finished binding.
   */
  public final View viewLine;

  public final View viewTop;

  private DialogPptLevelSettingBinding(ConstraintLayout rootView,
      ConstraintLayout contentView, LinearLayout llSearchStrong,
      RadioButton rbLevel1, RadioButton rbLevel2, RadioButton rbLevel3,
      RadioGroup rgLevel, TextView tvSure, View viewLine,
      View viewTop) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.llSearchStrong = llSearchStrong;
    this.rbLevel1 = rbLevel1;
    this.rbLevel2 = rbLevel2;
    this.rbLevel3 = rbLevel3;
    this.rgLevel = rgLevel;
    this.tvSure = tvSure;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogPptLevelSettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogPptLevelSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_ppt_level_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPptLevelSettingBinding bind(View rootView) {
    int id;
    missingId: {
      // The root itself needs no lookup, so no id is assigned and this step cannot break out of
      // the block.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.ll_search_strong;
      LinearLayout llSearchStrong = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearchStrong == null) {
        break missingId;
      }

      id = ViewIds.rb_level1;
      RadioButton rbLevel1 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLevel1 == null) {
        break missingId;
      }

      id = ViewIds.rb_level2;
      RadioButton rbLevel2 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLevel2 == null) {
        break missingId;
      }

      id = ViewIds.rb_level3;
      RadioButton rbLevel3 = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbLevel3 == null) {
        break missingId;
      }

      id = ViewIds.rg_level;
      RadioGroup rgLevel = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgLevel == null) {
        break missingId;
      }

      // Optional views: may be null
      TextView tvSure = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.tv_sure);

      // Neither optional lookup assigns id. Their absence never ends the block, and a failure
      // message never names tv_sure or view_line.
      View viewLine = ViewBindings.findChildViewById(rootView, ViewIds.view_line);

      // Required again after the optional pair. id is set here so that a missing view_top is
      // reported by its own name.
      id = ViewIds.view_top;
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // tvSure and viewLine are passed through even when null; every other argument is non-null
      // here.
      return new DialogPptLevelSettingBinding((ConstraintLayout) rootView, contentView,
          llSearchStrong, rbLevel1, rbLevel2, rbLevel3, rgLevel, tvSure, viewLine, viewTop);
    }
    // Converts the failing required id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
