/*
 * Gives typed access to the views of the dialog_ppt_play_setting layout: eight ConstraintLayout
 * rows, two linear containers, a SwitchCompat, eight text views, two plain views and the root.
 * contentView is the root itself under a second name, so 21 views are looked up by id. Both
 * inflate overloads feed bind, and bind checks every id in a fixed order before the constructor
 * runs. The first absent view ends the call with a NullPointerException that names it, so a
 * binding that exists holds no null fields.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All fields are final and set once by the private constructor, which only bind calls, so the held
 * views cannot change after binding.
 */
public final class DialogPptPlaySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the very view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDelete;

  @NonNull
  public final ConstraintLayout clForm;

  @NonNull
  public final ConstraintLayout clLevel;

  @NonNull
  public final ConstraintLayout clPptLanguage;

  @NonNull
  public final ConstraintLayout clPptStyle;

  @NonNull
  public final ConstraintLayout clSubtitles;

  @NonNull
  public final ConstraintLayout clVoice;

  @NonNull
  public final ConstraintLayout clVoiceLanguage;

  /**
   * Not a child view: bind sets it to the root, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LinearLayout llItems;

  @NonNull
  public final LinearLayout llPptLanguage;

  /**
   * Declared as SwitchCompat, so the view under sc_subtitles must be that class or a subclass of
   * it; otherwise bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat scSubtitles;

  @NonNull
  public final TextView tvForm;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvPptLanguage;

  /**
   * These two labels are declared as AppCompatTextView, unlike the plain TextView labels, so their
   * views must be AppCompatTextView instances. The TextView fields accept either class.
   */
  @NonNull
  public final AppCompatTextView tvPptStyle;

  @NonNull
  public final AppCompatTextView tvPptStyleTitle;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvVoice;

  @NonNull
  public final TextView tvVoiceLanguage;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTop;

  /**
   * Parameters follow the field order. Eight of them share the ConstraintLayout type and six the
   * TextView type, so swapping two neighbours still compiles and silently wires the wrong views.
   */
  private DialogPptPlaySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDelete, @NonNull ConstraintLayout clForm,
      @NonNull ConstraintLayout clLevel, @NonNull ConstraintLayout clPptLanguage,
      @NonNull ConstraintLayout clPptStyle, @NonNull ConstraintLayout clSubtitles,
      @NonNull ConstraintLayout clVoice, @NonNull ConstraintLayout clVoiceLanguage,
      @NonNull ConstraintLayout contentView, @NonNull LinearLayout llItems,
      @NonNull LinearLayout llPptLanguage, @NonNull SwitchCompat scSubtitles,
      @NonNull TextView tvForm, @NonNull TextView tvLevel, @NonNull TextView tvPptLanguage,
      @NonNull AppCompatTextView tvPptStyle, @NonNull AppCompatTextView tvPptStyleTitle,
      @NonNull TextView tvSure, @NonNull TextView tvVoice, @NonNull TextView tvVoiceLanguage,
      @NonNull View viewLine, @NonNull View viewTop) {
    this.rootView = rootView;
    this.clDelete = clDelete;
    this.clForm = clForm;
    this.clLevel = clLevel;
    this.clPptLanguage = clPptLanguage;
    this.clPptStyle = clPptStyle;
    this.clSubtitles = clSubtitles;
    this.clVoice = clVoice;
    this.clVoiceLanguage = clVoiceLanguage;
    this.contentView = contentView;
    this.llItems = llItems;
    this.llPptLanguage = llPptLanguage;
    this.scSubtitles = scSubtitles;
    this.tvForm = tvForm;
    this.tvLevel = tvLevel;
    this.tvPptLanguage = tvPptLanguage;
    this.tvPptStyle = tvPptStyle;
    this.tvPptStyleTitle = tvPptStyleTitle;
    this.tvSure = tvSure;
    this.tvVoice = tvVoice;
    this.tvVoiceLanguage = tvVoiceLanguage;
    this.viewLine = viewLine;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPptPlaySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are built for the root from the XML; the caller attaches
    // the root and supplies its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPptPlaySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so that it returns the layout root rather than the parent,
    // which bind needs. Passing parent still lets it build the root's layout params.
    View root = inflater.inflate(LayoutIds.dialog_ppt_play_setting, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPptPlaySettingBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so on a break it names the view that failed. Every break
    // follows an assignment, so it is never read unset.
    int id;
    // The labeled block gives all 21 lookups one exit: break skips the return and lands on the
    // exception below.
    missingId: {
      id = ViewIds.cl_delete;
      // findChildViewById searches the subtree beneath rootView, not rootView itself, and the
      // result is cast to the declared type when assigned. A view that exists under this id but
      // has another class throws ClassCastException here instead of breaking.
      ConstraintLayout clDelete = ViewBindings.findChildViewById(rootView, id);
      if (clDelete == null) {
        break missingId;
      }

      id = ViewIds.cl_form;
      ConstraintLayout clForm = ViewBindings.findChildViewById(rootView, id);
      if (clForm == null) {
        break missingId;
      }

      id = ViewIds.cl_level;
      ConstraintLayout clLevel = ViewBindings.findChildViewById(rootView, id);
      if (clLevel == null) {
        break missingId;
      }

      id = ViewIds.cl_ppt_language;
      ConstraintLayout clPptLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clPptLanguage == null) {
        break missingId;
      }

      id = ViewIds.cl_ppt_style;
      ConstraintLayout clPptStyle = ViewBindings.findChildViewById(rootView, id);
      if (clPptStyle == null) {
        break missingId;
      }

      id = ViewIds.cl_subtitles;
      ConstraintLayout clSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (clSubtitles == null) {
        break missingId;
      }

      id = ViewIds.cl_voice;
      ConstraintLayout clVoice = ViewBindings.findChildViewById(rootView, id);
      if (clVoice == null) {
        break missingId;
      }

      id = ViewIds.cl_voice_language;
      ConstraintLayout clVoiceLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clVoiceLanguage == null) {
        break missingId;
      }

      // The root is cast directly, because findChildViewById does not return rootView. id is not
      // touched, so its place among the lookups has no effect on which id a later failure reports.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = ViewIds.ll_items;
      LinearLayout llItems = ViewBindings.findChildViewById(rootView, id);
      if (llItems == null) {
        break missingId;
      }

      id = ViewIds.ll_ppt_language;
      LinearLayout llPptLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llPptLanguage == null) {
        break missingId;
      }

      id = ViewIds.sc_subtitles;
      // The lookups follow the field order. If, say, both sc_subtitles and view_top are absent,
      // only sc_subtitles appears in the exception.
      SwitchCompat scSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (scSubtitles == null) {
        break missingId;
      }

      id = ViewIds.tv_form;
      TextView tvForm = ViewBindings.findChildViewById(rootView, id);
      if (tvForm == null) {
        break missingId;
      }

      id = ViewIds.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = ViewIds.tv_ppt_language;
      TextView tvPptLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvPptLanguage == null) {
        break missingId;
      }

      id = ViewIds.tv_ppt_style;
      // This lookup assigns to AppCompatTextView, so a plain TextView under tv_ppt_style would
      // fail with ClassCastException here.
      AppCompatTextView tvPptStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvPptStyle == null) {
        break missingId;
      }

      id = ViewIds.tv_ppt_style_title;
      AppCompatTextView tvPptStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPptStyleTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = ViewIds.tv_voice;
      TextView tvVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoice == null) {
        break missingId;
      }

      id = ViewIds.tv_voice_language;
      TextView tvVoiceLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceLanguage == null) {
        break missingId;
      }

      id = ViewIds.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = ViewIds.view_top;
      // view_top is the last id checked; reaching the return below means all 21 lookups found a
      // view.
      View viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // rootView appears twice, first as the root and again as contentView. The order of the
      // arguments must match the constructor's parameter order exactly.
      return new DialogPptPlaySettingBinding((ConstraintLayout) rootView, clDelete, clForm,
          clLevel, clPptLanguage, clPptStyle, clSubtitles, clVoice, clVoiceLanguage, contentView,
          llItems, llPptLanguage, scSubtitles, tvForm, tvLevel, tvPptLanguage, tvPptStyle,
          tvPptStyleTitle, tvSure, tvVoice, tvVoiceLanguage, viewLine, viewTop);
    }
    // getResourceName maps the id to its resource name, e.g. a missing cl_voice gives a message
    // ending in ":id/cl_voice".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
