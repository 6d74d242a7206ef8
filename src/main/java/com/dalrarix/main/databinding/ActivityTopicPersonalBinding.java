/*
 * Binds the views of the topic personal layout to typed final fields so callers can use them
 * without repeated lookups. Either inflate method inflates the layout and passes the root to bind,
 * or a caller passes an existing root to bind directly. bind looks up all twenty-one required
 * children by id and throws a NullPointerException naming the first one that is absent. Otherwise
 * it builds the instance through the private constructor. The instance then holds only these
 * references, and getRoot returns the bound root.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityTopicPersonalBinding implements ViewBinding {
  /**
   * Set to the view passed to bind, after a cast to ConstraintLayout, and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clOwnerIntro;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final AppCompatEditText etInitialConversation;

  @NonNull
  public final AppCompatEditText etOwnerDesc;

  @NonNull
  public final AppCompatEditText etOwnerName;

  @NonNull
  public final AppCompatEditText etTopicName;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivOwnerAvatar;

  /**
   * This class only holds the list views; it sets no adapter on either of them, so that is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView rvPoster;

  @NonNull
  public final RecyclerView rvRecommendQuestion;

  @NonNull
  public final SwitchCompat scIntro;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvInitialConversation;

  @NonNull
  public final AppCompatTextView tvModifyAvatar;

  @NonNull
  public final AppCompatTextView tvOwnerIntro;

  @NonNull
  public final AppCompatTextView tvPublicityPoster;

  @NonNull
  public final AppCompatTextView tvRecommendQuestion;

  @NonNull
  public final AppCompatTextView tvRecommendQuestionDesc;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvTopicName;

  private ActivityTopicPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clOwnerIntro,
      @NonNull ConstraintLayout clTitle, @NonNull AppCompatEditText etInitialConversation,
      @NonNull AppCompatEditText etOwnerDesc, @NonNull AppCompatEditText etOwnerName,
      @NonNull AppCompatEditText etTopicName, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivOwnerAvatar, @NonNull RecyclerView rvPoster,
      @NonNull RecyclerView rvRecommendQuestion, @NonNull SwitchCompat scIntro,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvInitialConversation,
      @NonNull AppCompatTextView tvModifyAvatar, @NonNull AppCompatTextView tvOwnerIntro,
      @NonNull AppCompatTextView tvPublicityPoster,
      @NonNull AppCompatTextView tvRecommendQuestion,
      @NonNull AppCompatTextView tvRecommendQuestionDesc, @NonNull AppCompatTextView tvSave,
      @NonNull AppCompatTextView tvTopicName) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clOwnerIntro = clOwnerIntro;
    this.clTitle = clTitle;
    this.etInitialConversation = etInitialConversation;
    this.etOwnerDesc = etOwnerDesc;
    this.etOwnerName = etOwnerName;
    this.etTopicName = etTopicName;
    this.ivBack = ivBack;
    this.ivOwnerAvatar = ivOwnerAvatar;
    this.rvPoster = rvPoster;
    this.rvRecommendQuestion = rvRecommendQuestion;
    this.scIntro = scIntro;
    this.tvCancel = tvCancel;
    this.tvInitialConversation = tvInitialConversation;
    this.tvModifyAvatar = tvModifyAvatar;
    this.tvOwnerIntro = tvOwnerIntro;
    this.tvPublicityPoster = tvPublicityPoster;
    this.tvRecommendQuestion = tvRecommendQuestion;
    this.tvRecommendQuestionDesc = tvRecommendQuestionDesc;
    this.tvSave = tvSave;
    this.tvTopicName = tvTopicName;
  }

  /**
   * If attachToParent was true at inflation, this view already has a parent; otherwise the caller
   * must attach it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no container's layout params and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ActivityTopicPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, or parent.addView throws a
   * NullPointerException before any view is looked up.
   */
  @NonNull
  public static ActivityTopicPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater derive layout params from it, while attachToRoot false
    // keeps the return value as the layout's own root rather than parent.
    View root = inflater.inflate(LayoutIds.activity_topic_personal, parent, false);
    // Attachment happens before bind, so a missing-view exception from bind still leaves the root
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup here casts its result, so a view of a different class under any of these ids
   * throws ClassCastException. The root is cast to ConstraintLayout only in the final return.
   */
  @NonNull
  public static ActivityTopicPersonalBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    // A break from anywhere in this block skips the return and reaches the throw below, with id
    // set to the lookup that failed. Example: if rv_poster is absent, the ten lookups before it
    // succeed and the message names rv_poster.
    missingId: {
      id = ViewIds.clBottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.clOwnerIntro;
      ConstraintLayout clOwnerIntro = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clOwnerIntro == null) {
        break missingId;
      }

      id = ViewIds.clTitle;
      ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = ViewIds.et_initial_conversation;
      AppCompatEditText etInitialConversation = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etInitialConversation == null) {
        break missingId;
      }

      id = ViewIds.et_owner_desc;
      AppCompatEditText etOwnerDesc = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etOwnerDesc == null) {
        break missingId;
      }

      id = ViewIds.et_owner_name;
      AppCompatEditText etOwnerName = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etOwnerName == null) {
        break missingId;
      }

      id = ViewIds.et_topic_name;
      AppCompatEditText etTopicName = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (etTopicName == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.iv_owner_avatar;
      AppCompatImageView ivOwnerAvatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivOwnerAvatar == null) {
        break missingId;
      }

      // Both lists are cast to RecyclerView; a plain ListView under either id would throw
      // ClassCastException rather than be reported as missing.
      id = ViewIds.rv_poster;
      RecyclerView rvPoster = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPoster == null) {
        break missingId;
      }

      id = ViewIds.rv_recommend_question;
      RecyclerView rvRecommendQuestion = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendQuestion == null) {
        break missingId;
      }

      id = ViewIds.sc_intro;
      SwitchCompat scIntro = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (scIntro == null) {
        break missingId;
      }

      id = ViewIds.tvCancel;
      AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_initial_conversation;
      AppCompatTextView tvInitialConversation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInitialConversation == null) {
        break missingId;
      }

      id = ViewIds.tv_modify_avatar;
      AppCompatTextView tvModifyAvatar = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvModifyAvatar == null) {
        break missingId;
      }

      id = ViewIds.tv_owner_intro;
      AppCompatTextView tvOwnerIntro = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerIntro == null) {
        break missingId;
      }

      id = ViewIds.tv_publicity_poster;
      AppCompatTextView tvPublicityPoster = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPublicityPoster == null) {
        break missingId;
      }

      id = ViewIds.tv_recommend_question;
      AppCompatTextView tvRecommendQuestion = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendQuestion == null) {
        break missingId;
      }

      id = ViewIds.tv_recommend_question_desc;
      AppCompatTextView tvRecommendQuestionDesc = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendQuestionDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_save;
      AppCompatTextView tvSave = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // This is the last required view; only after it is found can control reach the return.
      id = ViewIds.tv_topic_name;
      AppCompatTextView tvTopicName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. The nine text views share a
      // type, so a swap would compile but put the wrong view into a field.
      return new ActivityTopicPersonalBinding((ConstraintLayout) rootView, clBottom, clOwnerIntro,
          clTitle, etInitialConversation, etOwnerDesc, etOwnerName, etTopicName, ivBack,
          ivOwnerAvatar, rvPoster, rvRecommendQuestion, scIntro, tvCancel, tvInitialConversation,
          tvModifyAvatar, tvOwnerIntro, tvPublicityPoster, tvRecommendQuestion,
          tvRecommendQuestionDesc, tvSave, tvTopicName);
    }
    // Converts the failed id into its full resource name; an id unknown to these resources throws
    // Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is "Missing required view with ID: " followed by a name of the form
    // package:id/entry, such as one ending in id/rv_poster.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
