/*
 * Builds typed references to the views of the activity_voice_answer layout so callers can skip
 * repeated findViewById calls and casts. Control enters through one of the inflate overloads or
 * directly through bind. Inflation creates the view tree, and bind then looks up each required
 * child by its resource id, in a fixed order. Once every lookup succeeds, the private constructor
 * stores the results in final fields. The first lookup that returns null stops binding and throws
 * a NullPointerException naming that id. No binding object is ever created with a missing view,
 * and no state changes after construction.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.common.view.AudioBarVisualizer;
import com.dalrarix.common.view.ShimmerLayout;
import com.dalrarix.common.view.VolumeIndicatorView;
import com.dalrarix.main.R;

import jaygoo.widget.wlv.WaveLineView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Immutable holder for one inflated layout tree, returned by inflate or bind and never built
 * directly. All public view fields are final and set exactly once by the constructor, so they keep
 * pointing at the same view objects for the life of the binding. The public fields are in
 * alphabetical order, and bind looks them up in that same order.
 */
public final class ActivityVoiceAnswerBinding implements ViewBinding {
  /**
   * Layout root returned by getRoot. bind also passes this same object as the public rootView
   * field, so both fields refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  /**
   * Like every field below, it is guaranteed non-null because bind returns early and throws before
   * construction if any lookup comes back null.
   */
  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clFinishRecord;

  @NonNull
  public final ConstraintLayout clInterviewCard;

  @NonNull
  public final ConstraintLayout clRecording;

  @NonNull
  public final ConstraintLayout clRecordingIng;

  @NonNull
  public final FrameLayout flInterview;

  /**
   * A ConstraintLayout Group is a helper that keeps no children of its own; it applies visibility
   * and similar settings to the views it references, so it is bound like any other view.
   */
  @NonNull
  public final Group groupAnalyzeSample;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBackArrow;

  @NonNull
  public final FrameLayout ivBackToBottom;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCopy;

  /**
   * Declared with the project's AudioBarVisualizer type. A view with this id in the layout that is
   * not that class or a subclass makes bind fail with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final AudioBarVisualizer ivInputIng;

  /**
   * Bound as the project's VolumeIndicatorView, not a plain ImageView, so that class's own API is
   * reachable without a cast.
   */
  @NonNull
  public final VolumeIndicatorView ivMic;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRefreshIcon;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final ImageView ivStartQaBtn;

  @NonNull
  public final ImageView ivStatusDot;

  @NonNull
  public final ImageView ivStatusSuccess;

  @NonNull
  public final ImageView ivVoiceAnswerEmpty;

  @NonNull
  public final ImageView ivVoiceFinish;

  @NonNull
  public final ImageView ivVoicePlay;

  @NonNull
  public final LinearLayout llContentInfo;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout llFinishRecord;

  @NonNull
  public final LinearLayout llFinishRecordLoaded;

  @NonNull
  public final LinearLayout llFinishRecordLoading;

  /**
   * Declared as a ConstraintLayout although other ll fields are LinearLayout; the declared type
   * here is what the assignment in bind checks against.
   */
  @NonNull
  public final ConstraintLayout llInterviewAnalyze;

  @NonNull
  public final FrameLayout llOffer;

  @NonNull
  public final LinearLayout llRefreshQaBtn;

  @NonNull
  public final LinearLayout llVoiceContent;

  @NonNull
  public final LinearLayout llVoiceContentCard;

  /**
   * One of three MarkdownView fields (with markdownViewInterview and mvAnalyzeSample). Each is
   * looked up separately, so each must exist under its own id.
   */
  @NonNull
  public final MarkdownView markdownView;

  @NonNull
  public final MarkdownView markdownViewInterview;

  @NonNull
  public final MarkdownView mvAnalyzeSample;

  /**
   * Typed as the AndroidX NestedScrollView, unlike slContent and slPreview, which are platform
   * ScrollView fields.
   */
  @NonNull
  public final NestedScrollView nsvContainer;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RadioButton rbInterview;

  @NonNull
  public final RadioButton rbReply;

  @NonNull
  public final RadioButton rbSummary;

  @NonNull
  public final RadioButton rbTimeOnline;

  @NonNull
  public final RadioGroup rgTab;

  /**
   * Not found by id lookup: bind casts the root view and passes it here, so for any binding made
   * by bind this field is the same object as getRoot().
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvQa;

  @NonNull
  public final RecyclerView rvQaList;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final ScrollView slContent;

  /**
   * Typed as the project's ShimmerLayout; it goes through the same null check as the platform
   * views.
   */
  @NonNull
  public final ShimmerLayout slLoading;

  @NonNull
  public final ScrollView slPreview;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatTextView tvAnalyzeSample;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCurrentTime;

  /**
   * Holds an AppCompatImageView, as does tvOffer. Code that uses these fields must treat them as
   * image views, since that is the type the field enforces.
   */
  @NonNull
  public final AppCompatImageView tvDefault;

  @NonNull
  public final TextView tvInterviewSample;

  @NonNull
  public final TextView tvLoadingText;

  @NonNull
  public final AppCompatImageView tvOffer;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final TextView tvPreview1;

  @NonNull
  public final TextView tvRecodingTime;

  @NonNull
  public final AppCompatTextView tvRecordSetting;

  @NonNull
  public final TextView tvRecordingTitle;

  @NonNull
  public final TextView tvRefreshText;

  @NonNull
  public final TextView tvRestTime;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView tvUpgradeVip;

  @NonNull
  public final TextView tvVoiceIng;

  /**
   * Held as a TextView; bind requires a view with this id to be a TextView or a subclass.
   */
  @NonNull
  public final TextView viewToPay;

  /**
   * Last field in the alphabetical order and also the last lookup in bind, so a binding that
   * reaches the constructor has found every view up to and including this one.
   */
  @NonNull
  public final WaveLineView wlvVolume;

  /**
   * Private, so instances only come from bind. Arguments are positional, and many share a type
   * (for example ConstraintLayout and TextView). Swapping two same-typed arguments here or at the
   * call in bind would still compile but would silently store the wrong views in the fields.
   */
  private ActivityVoiceAnswerBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clFinishRecord,
      @NonNull ConstraintLayout clInterviewCard, @NonNull ConstraintLayout clRecording,
      @NonNull ConstraintLayout clRecordingIng, @NonNull FrameLayout flInterview,
      @NonNull Group groupAnalyzeSample, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBackArrow, @NonNull FrameLayout ivBackToBottom,
      @NonNull ImageView ivBg, @NonNull ImageView ivCopy, @NonNull AudioBarVisualizer ivInputIng,
      @NonNull VolumeIndicatorView ivMic, @NonNull AppCompatImageView ivMore,
      @NonNull ImageView ivPlay, @NonNull ImageView ivRefreshIcon,
      @NonNull AppCompatImageView ivShare, @NonNull ImageView ivStartQaBtn,
      @NonNull ImageView ivStatusDot, @NonNull ImageView ivStatusSuccess,
      @NonNull ImageView ivVoiceAnswerEmpty, @NonNull ImageView ivVoiceFinish,
      @NonNull ImageView ivVoicePlay, @NonNull LinearLayout llContentInfo,
      @NonNull LinearLayout llEmpty, @NonNull LinearLayout llFinishRecord,
      @NonNull LinearLayout llFinishRecordLoaded, @NonNull LinearLayout llFinishRecordLoading,
      @NonNull ConstraintLayout llInterviewAnalyze, @NonNull FrameLayout llOffer,
      @NonNull LinearLayout llRefreshQaBtn, @NonNull LinearLayout llVoiceContent,
      @NonNull LinearLayout llVoiceContentCard, @NonNull MarkdownView markdownView,
      @NonNull MarkdownView markdownViewInterview, @NonNull MarkdownView mvAnalyzeSample,
      @NonNull NestedScrollView nsvContainer, @NonNull ProgressBar pbLoading,
      @NonNull RadioButton rbInterview, @NonNull RadioButton rbReply,
      @NonNull RadioButton rbSummary, @NonNull RadioButton rbTimeOnline,
      @NonNull RadioGroup rgTab, @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvQa,
      @NonNull RecyclerView rvQaList, @NonNull SeekBar seekbar, @NonNull ScrollView slContent,
      @NonNull ShimmerLayout slLoading, @NonNull ScrollView slPreview,
      @NonNull ConstraintLayout titleBar, @NonNull AppCompatTextView tvAnalyzeSample,
      @NonNull TextView tvContent, @NonNull TextView tvCurrentTime,
      @NonNull AppCompatImageView tvDefault, @NonNull TextView tvInterviewSample,
      @NonNull TextView tvLoadingText, @NonNull AppCompatImageView tvOffer,
      @NonNull TextView tvPreview, @NonNull TextView tvPreview1, @NonNull TextView tvRecodingTime,
      @NonNull AppCompatTextView tvRecordSetting, @NonNull TextView tvRecordingTitle,
      @NonNull TextView tvRefreshText, @NonNull TextView tvRestTime, @NonNull TextView tvTotalTime,
      @NonNull TextView tvUpgradeVip, @NonNull TextView tvVoiceIng, @NonNull TextView viewToPay,
      @NonNull WaveLineView wlvVolume) {
    // Plain field stores with no checks or copies; the non-null guarantee comes from bind, which
    // only calls the constructor after all lookups succeed.
    this.rootView_ = rootView_;
    this.clBottom = clBottom;
    this.clFinishRecord = clFinishRecord;
    this.clInterviewCard = clInterviewCard;
    this.clRecording = clRecording;
    this.clRecordingIng = clRecordingIng;
    this.flInterview = flInterview;
    this.groupAnalyzeSample = groupAnalyzeSample;
    this.ivBack = ivBack;
    this.ivBackArrow = ivBackArrow;
    this.ivBackToBottom = ivBackToBottom;
    this.ivBg = ivBg;
    this.ivCopy = ivCopy;
    this.ivInputIng = ivInputIng;
    this.ivMic = ivMic;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.ivRefreshIcon = ivRefreshIcon;
    this.ivShare = ivShare;
    this.ivStartQaBtn = ivStartQaBtn;
    this.ivStatusDot = ivStatusDot;
    this.ivStatusSuccess = ivStatusSuccess;
    this.ivVoiceAnswerEmpty = ivVoiceAnswerEmpty;
    this.ivVoiceFinish = ivVoiceFinish;
    this.ivVoicePlay = ivVoicePlay;
    this.llContentInfo = llContentInfo;
    this.llEmpty = llEmpty;
    this.llFinishRecord = llFinishRecord;
    this.llFinishRecordLoaded = llFinishRecordLoaded;
    this.llFinishRecordLoading = llFinishRecordLoading;
    this.llInterviewAnalyze = llInterviewAnalyze;
    this.llOffer = llOffer;
    this.llRefreshQaBtn = llRefreshQaBtn;
    this.llVoiceContent = llVoiceContent;
    this.llVoiceContentCard = llVoiceContentCard;
    this.markdownView = markdownView;
    this.markdownViewInterview = markdownViewInterview;
    this.mvAnalyzeSample = mvAnalyzeSample;
    this.nsvContainer = nsvContainer;
    this.pbLoading = pbLoading;
    this.rbInterview = rbInterview;
    this.rbReply = rbReply;
    this.rbSummary = rbSummary;
    this.rbTimeOnline = rbTimeOnline;
    this.rgTab = rgTab;
    // Receives the same object as rootView_, because bind passes the root cast to ConstraintLayout
    // both as the first argument and as rootView2.
    this.rootView = rootView;
    this.rvQa = rvQa;
    this.rvQaList = rvQaList;
    this.seekbar = seekbar;
    this.slContent = slContent;
    this.slLoading = slLoading;
    this.slPreview = slPreview;
    this.titleBar = titleBar;
    this.tvAnalyzeSample = tvAnalyzeSample;
    this.tvContent = tvContent;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDefault = tvDefault;
    this.tvInterviewSample = tvInterviewSample;
    this.tvLoadingText = tvLoadingText;
    this.tvOffer = tvOffer;
    this.tvPreview = tvPreview;
    this.tvPreview1 = tvPreview1;
    this.tvRecodingTime = tvRecodingTime;
    this.tvRecordSetting = tvRecordSetting;
    this.tvRecordingTitle = tvRecordingTitle;
    this.tvRefreshText = tvRefreshText;
    this.tvRestTime = tvRestTime;
    this.tvTotalTime = tvTotalTime;
    this.tvUpgradeVip = tvUpgradeVip;
    this.tvVoiceIng = tvVoiceIng;
    this.viewToPay = viewToPay;
    this.wlvVolume = wlvVolume;
  }

  /**
   * Implements the ViewBinding contract by returning the outermost view of the layout, typed as
   * the root's ConstraintLayout class. An activity would typically pass this to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  /**
   * Convenience form for use without a parent container. It forwards a null parent and false for
   * attachment, so the three-argument path never reaches addView.
   */
  @NonNull
  public static ActivityVoiceAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params for the root from its layout_
    // attributes, so the caller or the container that later receives the root decides its size.
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used both for creating layout params and, when attachToParent is true, as the
   * container the root is added to. If attachToParent is true, parent must be non-null, otherwise
   * the addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityVoiceAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false. With true, LayoutInflater returns the parent
    // instead of the new root, and bind would then search and cast the wrong view. Passing the
    // parent still lets the inflater generate layout params that match the parent's type.
    View root = inflater.inflate(R.layout.activity_voice_answer, parent, false);
    // Manual attachment keeps root pointing at the layout's own top view while still honouring the
    // caller's request to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any addView, so the returned object describes the same tree that is
    // now inside the parent, if one was given.
    return bind(root);
  }

  /**
   * Can also wrap a view tree inflated elsewhere. The given view must be this layout's root: it is
   * cast to ConstraintLayout twice, and any other class causes a ClassCastException. Each lookup
   * is a separate search of the tree, done in field order. Example: if clBottom is found but
   * clFinishRecord is not, id still holds R.id.clFinishRecord at the break, so the exception names
   * that id and no later lookup runs.
   */
  @NonNull
  public static ActivityVoiceAnswerBinding bind(@NonNull View rootView) {
    // Any missing child view leaves the block with its id and ends in the exception below.
    int id;
    // id is declared outside the labeled block so it keeps the id of the failed lookup after
    // break, where the error message is built from it. Every local view variable is scoped inside
    // the block, so none of them can be used on the failure path.
    missingId: {
      id = R.id.clBottom;
      // findChildViewById searches the root's descendants, not the root itself, and returns a
      // generic type. The assignment to a ConstraintLayout variable therefore performs a runtime
      // cast, which throws ClassCastException if the view found under this id is of another class.
      // If two descendants share an id, the first one found in child order is the one bound.
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        // Leaving the block skips every remaining lookup and the constructor call; control
        // continues straight to building the error message with the current id.
        break missingId;
      }

      id = R.id.clFinishRecord;
      ConstraintLayout clFinishRecord = ViewBindings.findChildViewById(rootView, id);
      if (clFinishRecord == null) {
        break missingId;
      }

      id = R.id.clInterviewCard;
      ConstraintLayout clInterviewCard = ViewBindings.findChildViewById(rootView, id);
      if (clInterviewCard == null) {
        break missingId;
      }

      id = R.id.clRecording;
      ConstraintLayout clRecording = ViewBindings.findChildViewById(rootView, id);
      if (clRecording == null) {
        break missingId;
      }

      id = R.id.clRecordingIng;
      ConstraintLayout clRecordingIng = ViewBindings.findChildViewById(rootView, id);
      if (clRecordingIng == null) {
        break missingId;
      }

      id = R.id.flInterview;
      FrameLayout flInterview = ViewBindings.findChildViewById(rootView, id);
      if (flInterview == null) {
        break missingId;
      }

      // The Group is searched by id like any view; a Group that is present but references no views
      // still passes this check.
      id = R.id.groupAnalyzeSample;
      Group groupAnalyzeSample = ViewBindings.findChildViewById(rootView, id);
      if (groupAnalyzeSample == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBackArrow;
      AppCompatImageView ivBackArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBackArrow == null) {
        break missingId;
      }

      id = R.id.ivBackToBottom;
      FrameLayout ivBackToBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBackToBottom == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivCopy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      // A failed cast to AudioBarVisualizer surfaces as a ClassCastException here and not as the
      // NullPointerException at the end, because only a null result takes the break.
      id = R.id.ivInputIng;
      AudioBarVisualizer ivInputIng = ViewBindings.findChildViewById(rootView, id);
      if (ivInputIng == null) {
        break missingId;
      }

      id = R.id.ivMic;
      VolumeIndicatorView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRefreshIcon;
      ImageView ivRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshIcon == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivStartQaBtn;
      ImageView ivStartQaBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivStartQaBtn == null) {
        break missingId;
      }

      id = R.id.ivStatusDot;
      ImageView ivStatusDot = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusDot == null) {
        break missingId;
      }

      id = R.id.ivStatusSuccess;
      ImageView ivStatusSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusSuccess == null) {
        break missingId;
      }

      id = R.id.ivVoiceAnswerEmpty;
      ImageView ivVoiceAnswerEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceAnswerEmpty == null) {
        break missingId;
      }

      id = R.id.ivVoiceFinish;
      ImageView ivVoiceFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceFinish == null) {
        break missingId;
      }

      id = R.id.ivVoicePlay;
      ImageView ivVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePlay == null) {
        break missingId;
      }

      id = R.id.llContentInfo;
      LinearLayout llContentInfo = ViewBindings.findChildViewById(rootView, id);
      if (llContentInfo == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llFinishRecord;
      LinearLayout llFinishRecord = ViewBindings.findChildViewById(rootView, id);
      if (llFinishRecord == null) {
        break missingId;
      }

      id = R.id.llFinishRecordLoaded;
      LinearLayout llFinishRecordLoaded = ViewBindings.findChildViewById(rootView, id);
      if (llFinishRecordLoaded == null) {
        break missingId;
      }

      id = R.id.llFinishRecordLoading;
      LinearLayout llFinishRecordLoading = ViewBindings.findChildViewById(rootView, id);
      if (llFinishRecordLoading == null) {
        break missingId;
      }

      id = R.id.llInterviewAnalyze;
      ConstraintLayout llInterviewAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (llInterviewAnalyze == null) {
        break missingId;
      }

      id = R.id.llOffer;
      FrameLayout llOffer = ViewBindings.findChildViewById(rootView, id);
      if (llOffer == null) {
        break missingId;
      }

      id = R.id.llRefreshQaBtn;
      LinearLayout llRefreshQaBtn = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshQaBtn == null) {
        break missingId;
      }

      id = R.id.llVoiceContent;
      LinearLayout llVoiceContent = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceContent == null) {
        break missingId;
      }

      id = R.id.llVoiceContentCard;
      LinearLayout llVoiceContentCard = ViewBindings.findChildViewById(rootView, id);
      if (llVoiceContentCard == null) {
        break missingId;
      }

      // The three MarkdownView lookups run one after another; the first of them that is absent is
      // the one reported.
      id = R.id.markdownView;
      MarkdownView markdownView = ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = R.id.markdownViewInterview;
      MarkdownView markdownViewInterview = ViewBindings.findChildViewById(rootView, id);
      if (markdownViewInterview == null) {
        break missingId;
      }

      id = R.id.mvAnalyzeSample;
      MarkdownView mvAnalyzeSample = ViewBindings.findChildViewById(rootView, id);
      if (mvAnalyzeSample == null) {
        break missingId;
      }

      id = R.id.nsvContainer;
      NestedScrollView nsvContainer = ViewBindings.findChildViewById(rootView, id);
      if (nsvContainer == null) {
        break missingId;
      }

      id = R.id.pbLoading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rbInterview;
      RadioButton rbInterview = ViewBindings.findChildViewById(rootView, id);
      if (rbInterview == null) {
        break missingId;
      }

      id = R.id.rbReply;
      RadioButton rbReply = ViewBindings.findChildViewById(rootView, id);
      if (rbReply == null) {
        break missingId;
      }

      id = R.id.rbSummary;
      RadioButton rbSummary = ViewBindings.findChildViewById(rootView, id);
      if (rbSummary == null) {
        break missingId;
      }

      id = R.id.rbTimeOnline;
      RadioButton rbTimeOnline = ViewBindings.findChildViewById(rootView, id);
      if (rbTimeOnline == null) {
        break missingId;
      }

      // rgTab is checked only for presence. Which RadioButtons it contains is not verified here.
      id = R.id.rgTab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      // The root gets no lookup and no null check; it is cast where the rootView field falls in
      // the alphabetical sequence. A root of any other class throws ClassCastException here,
      // before rvQa is searched.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      // Lookups resume against the original rootView parameter; rootView2 is only the cast copy
      // for the constructor.
      id = R.id.rvQa;
      RecyclerView rvQa = ViewBindings.findChildViewById(rootView, id);
      if (rvQa == null) {
        break missingId;
      }

      id = R.id.rvQaList;
      RecyclerView rvQaList = ViewBindings.findChildViewById(rootView, id);
      if (rvQaList == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.slContent;
      ScrollView slContent = ViewBindings.findChildViewById(rootView, id);
      if (slContent == null) {
        break missingId;
      }

      id = R.id.slLoading;
      // The ShimmerLayout field gets the same presence check as the others; the shown code does
      // not start or stop any shimmer effect.
      ShimmerLayout slLoading = ViewBindings.findChildViewById(rootView, id);
      if (slLoading == null) {
        break missingId;
      }

      id = R.id.slPreview;
      ScrollView slPreview = ViewBindings.findChildViewById(rootView, id);
      if (slPreview == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvAnalyzeSample;
      AppCompatTextView tvAnalyzeSample = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalyzeSample == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvCurrentTime;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvDefault;
      AppCompatImageView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tvInterviewSample;
      TextView tvInterviewSample = ViewBindings.findChildViewById(rootView, id);
      if (tvInterviewSample == null) {
        break missingId;
      }

      id = R.id.tvLoadingText;
      TextView tvLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tvOffer;
      AppCompatImageView tvOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvOffer == null) {
        break missingId;
      }

      id = R.id.tvPreview;
      TextView tvPreview = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.tvPreview1;
      TextView tvPreview1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPreview1 == null) {
        break missingId;
      }

      id = R.id.tvRecodingTime;
      TextView tvRecodingTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecodingTime == null) {
        break missingId;
      }

      id = R.id.tvRecordSetting;
      AppCompatTextView tvRecordSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordSetting == null) {
        break missingId;
      }

      id = R.id.tvRecordingTitle;
      TextView tvRecordingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordingTitle == null) {
        break missingId;
      }

      id = R.id.tvRefreshText;
      TextView tvRefreshText = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshText == null) {
        break missingId;
      }

      id = R.id.tvRestTime;
      TextView tvRestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRestTime == null) {
        break missingId;
      }

      id = R.id.tvTotalTime;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.tvUpgradeVip;
      TextView tvUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVip == null) {
        break missingId;
      }

      id = R.id.tvVoiceIng;
      TextView tvVoiceIng = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceIng == null) {
        break missingId;
      }

      id = R.id.viewToPay;
      TextView viewToPay = ViewBindings.findChildViewById(rootView, id);
      if (viewToPay == null) {
        break missingId;
      }

      // Final lookup; reaching the line after this check means all required views were found and
      // the constructor can run.
      id = R.id.wlvVolume;
      WaveLineView wlvVolume = ViewBindings.findChildViewById(rootView, id);
      if (wlvVolume == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list exactly. The first argument casts
      // rootView again, and rootView2 fills the rootView slot, so both root fields get the same
      // object.
      return new ActivityVoiceAnswerBinding((ConstraintLayout) rootView, clBottom, clFinishRecord,
          clInterviewCard, clRecording, clRecordingIng, flInterview, groupAnalyzeSample, ivBack,
          ivBackArrow, ivBackToBottom, ivBg, ivCopy, ivInputIng, ivMic, ivMore, ivPlay,
          ivRefreshIcon, ivShare, ivStartQaBtn, ivStatusDot, ivStatusSuccess, ivVoiceAnswerEmpty,
          ivVoiceFinish, ivVoicePlay, llContentInfo, llEmpty, llFinishRecord, llFinishRecordLoaded,
          llFinishRecordLoading, llInterviewAnalyze, llOffer, llRefreshQaBtn, llVoiceContent,
          llVoiceContentCard, markdownView, markdownViewInterview, mvAnalyzeSample, nsvContainer,
          pbLoading, rbInterview, rbReply, rbSummary, rbTimeOnline, rgTab, rootView2, rvQa, rvQaList,
          seekbar, slContent, slLoading, slPreview, titleBar, tvAnalyzeSample, tvContent,
          tvCurrentTime, tvDefault, tvInterviewSample, tvLoadingText, tvOffer, tvPreview,
          tvPreview1, tvRecodingTime, tvRecordSetting, tvRecordingTitle, tvRefreshText, tvRestTime,
          tvTotalTime, tvUpgradeVip, tvVoiceIng, viewToPay, wlvVolume);
    }
    // Only reached through a break. getResourceName turns the numeric id into its full resource
    // name in the form package:id/entry, which is clearer in a crash log than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown for a missing view, so a caller that catches
    // ClassCastException will not see this failure. The message ends with the resolved name of the
    // first id that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
