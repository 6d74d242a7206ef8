/*
 * Binds the activity_topic_search layout: it finds twenty required child views by id and holds
 * each one in a typed public field next to the ConstraintLayout root. The inflate overloads
 * inflate the layout without attaching it, optionally add it to a parent themselves, and then call
 * bind. bind checks the ids one after another inside a labeled block and leaves the block at the
 * first view it cannot find. It then reports that view's resource name in a NullPointerException.
 * Otherwise it builds the binding through the private constructor, so a returned instance never
 * has a null field.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.PLEditText;

public final class ActivityTopicSearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind gets it by casting its argument, so the layout root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final SwitchCompat dpSwtich;

  /**
   * Typed as the app's own PLEditText, so the edit_text view in the layout must be that class or a
   * subclass.
   */
  @NonNull
  public final PLEditText editText;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivEmpty;

  @NonNull
  public final AppCompatImageView ivMic;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final AppCompatImageView ivSend;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayout llButton;

  @NonNull
  public final LinearLayout llDpRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView tvDpTitle;

  @NonNull
  public final TextView tvKeyTerm;

  @NonNull
  public final TextView tvStudyGuide;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as plain View, so any view class at v_divider satisfies it.
   */
  @NonNull
  public final View vDivider;

  private ActivityTopicSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout buttonsLayout, @NonNull ConstraintLayout clSearch,
      @NonNull SwitchCompat dpSwtich, @NonNull PLEditText editText,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivEmpty,
      @NonNull AppCompatImageView ivMic, @NonNull AppCompatImageView ivMore,
      @NonNull AppCompatImageView ivSend, @NonNull AppCompatImageView ivShare,
      @NonNull LinearLayout llButton, @NonNull LinearLayout llDpRoot,
      @NonNull RecyclerView recyclerView, @NonNull ConstraintLayout titleBar,
      @NonNull AppCompatTextView tvDpTitle, @NonNull TextView tvKeyTerm,
      @NonNull TextView tvStudyGuide, @NonNull TextView tvSummary, @NonNull TextView tvTitle,
      @NonNull View vDivider) {
    // No checks happen here; bind has already rejected every null before calling, and the
    // constructor is private so bind is the only way in.
    this.rootView = rootView;
    this.buttonsLayout = buttonsLayout;
    this.clSearch = clSearch;
    this.dpSwtich = dpSwtich;
    this.editText = editText;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.ivMic = ivMic;
    this.ivMore = ivMore;
    this.ivSend = ivSend;
    this.ivShare = ivShare;
    this.llButton = llButton;
    this.llDpRoot = llDpRoot;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tvDpTitle = tvDpTitle;
    this.tvKeyTerm = tvKeyTerm;
    this.tvStudyGuide = tvStudyGuide;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent, so the root gets no parent layout params
    // and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by the inflater; when a parent is given it only shapes the
    // layout params, and the addView below does the attaching. A null parent with attachToParent
    // true cannot be attached.
    View root = inflater.inflate(LayoutIds.activity_topic_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is written before every lookup, so after a break it still holds the failing one. If the
    // first eleven ids are found and ll_dp_root is not, the exception names ll_dp_root and the
    // remaining eight lookups never run.
    missingId: {
      id = ViewIds.buttons_layout;
      // findChildViewById searches below rootView, and its result is cast to the declared type on
      // assignment, so a view of a different class at this id throws ClassCastException rather
      // than breaking out.
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = ViewIds.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = ViewIds.dp_swtich;
      SwitchCompat dpSwtich = ViewBindings.findChildViewById(rootView, id);
      if (dpSwtich == null) {
        break missingId;
      }

      id = ViewIds.edit_text;
      // The assignment needs the view at edit_text to be a PLEditText.
      PLEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_empty;
      AppCompatImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = ViewIds.iv_mic;
      AppCompatImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = ViewIds.iv_more;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = ViewIds.iv_send;
      AppCompatImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = ViewIds.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = ViewIds.ll_button;
      LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
      if (llButton == null) {
        break missingId;
      }

      id = ViewIds.ll_dp_root;
      LinearLayout llDpRoot = ViewBindings.findChildViewById(rootView, id);
      if (llDpRoot == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      // A RecyclerView is required here, so a layout that drops or renames it fails at this step.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = ViewIds.tv_dp_title;
      AppCompatTextView tvDpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDpTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_key_term;
      TextView tvKeyTerm = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyTerm == null) {
        break missingId;
      }

      id = ViewIds.tv_study_guide;
      TextView tvStudyGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyGuide == null) {
        break missingId;
      }

      id = ViewIds.tv_summary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Arguments follow the field order of the constructor, so reordering one list without the
      // other swaps views between fields of the same type.
      return new ActivityTopicSearchBinding((ConstraintLayout) rootView, buttonsLayout, clSearch,
          dpSwtich, editText, ivBack, ivEmpty, ivMic, ivMore, ivSend, ivShare, llButton, llDpRoot,
          recyclerView, titleBar, tvDpTitle, tvKeyTerm, tvStudyGuide, tvSummary, tvTitle, vDivider);
    }
    // Only reached through a break; the numeric id becomes a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
