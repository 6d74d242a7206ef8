/*
 * Holds direct references to the child views of one inflated layout, so callers can reach them
 * without repeated ID searches. The inflate overloads build the view tree from
 * LayoutIds.layoutHomeSettingNew and pass its root to bind. bind can also be called directly on a
 * view that already exists. bind resolves each required child by its ViewIds entry, in a fixed
 * order, and passes the results to the private constructor, which stores them in final fields. The
 * first ID that cannot be found stops the process with a NullPointerException naming that
 * resource, so no instance ever holds a null view.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are built only through bind, since the constructor is private. Each one is tied to the
 * single view tree it was bound to, and a new tree needs a new binding.
 */
public final class LayoutHomeSettingNewBinding implements ViewBinding {
  /**
   * Every public field below is assigned exactly once in the constructor. Each one holds a view
   * that bind found under the root, so it is non-null in any instance that bind returns.
   */
  @NonNull
  public final ConstraintLayout clAll;

  @NonNull
  public final ConstraintLayout clBk;

  @NonNull
  public final ConstraintLayout clCanIDo;

  @NonNull
  public final ConstraintLayout clCustom;

  @NonNull
  public final ConstraintLayout clFlow;

  @NonNull
  public final ConstraintLayout clImage;

  @NonNull
  public final ConstraintLayout clOptions;

  @NonNull
  public final ConstraintLayout clTopic;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final ConstraintLayout clWk;

  @NonNull
  public final ConstraintLayout clXs;

  /**
   * Unlike the other fields, this is not found by ID. bind fills it with the root view itself, so
   * it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentView;

  /**
   * Only the container view is looked up here. This class puts nothing inside it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final AppCompatImageView ivAllDot;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBkDot;

  @NonNull
  public final AppCompatImageView ivImageDot;

  @NonNull
  public final AppCompatImageView ivTopicDot;

  @NonNull
  public final AppCompatImageView ivVideoDot;

  @NonNull
  public final AppCompatImageView ivWkDot;

  @NonNull
  public final AppCompatImageView ivXsDot;

  @NonNull
  public final LinearLayout llEngine;

  @NonNull
  public final LinearLayout llInputLength;

  @NonNull
  public final LinearLayout llLanguageStyle;

  @NonNull
  public final LinearLayout llMode;

  @NonNull
  public final LinearLayout llTopic;

  /**
   * This field is only a reference to the list view. No adapter or layout manager is set here, so
   * the caller must supply both before the list can show anything.
   */
  @NonNull
  public final RecyclerView rvNewModels;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvBk;

  /**
   * Several fields are declared as AppCompat subclasses rather than plain TextView or ImageView.
   * Because the lookup result is cast to the declared type, the layout must use a compatible class
   * at that ID.
   */
  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final TextView tvConcise;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvEngine;

  @NonNull
  public final AppCompatTextView tvFlow;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final AppCompatTextView tvLanguageSetting;

  @NonNull
  public final TextView tvLanguageStyleContent;

  @NonNull
  public final TextView tvLanguageStyleTitle;

  @NonNull
  public final AppCompatTextView tvSave;

  @NonNull
  public final AppCompatTextView tvThinkModeTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final AppCompatTextView tvTopic;

  @NonNull
  public final TextView tvTopicTitle;

  @NonNull
  public final TextView tvVideo;

  @NonNull
  public final TextView tvWk;

  @NonNull
  public final AppCompatTextView tvXs;

  @NonNull
  public final TextView tvXsTitle;

  /**
   * The same view serves as the constructor's first argument and as contentView. It is kept
   * private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The parameter order must match the argument order in bind exactly. Many parameters share a
   * type, such as TextView or ConstraintLayout, so swapping two of them would still compile but
   * would bind the wrong views.
   */
  private LayoutHomeSettingNewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clAll,
      @NonNull ConstraintLayout clBk, @NonNull ConstraintLayout clCanIDo,
      @NonNull ConstraintLayout clCustom, @NonNull ConstraintLayout clFlow,
      @NonNull ConstraintLayout clImage, @NonNull ConstraintLayout clOptions,
      @NonNull ConstraintLayout clTopic, @NonNull ConstraintLayout clVideo,
      @NonNull ConstraintLayout clWk, @NonNull ConstraintLayout clXs,
      @NonNull ConstraintLayout contentView, @NonNull FrameLayout fragmentContainer,
      @NonNull AppCompatImageView ivAllDot, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivBkDot, @NonNull AppCompatImageView ivImageDot,
      @NonNull AppCompatImageView ivTopicDot, @NonNull AppCompatImageView ivVideoDot,
      @NonNull AppCompatImageView ivWkDot, @NonNull AppCompatImageView ivXsDot,
      @NonNull LinearLayout llEngine, @NonNull LinearLayout llInputLength,
      @NonNull LinearLayout llLanguageStyle, @NonNull LinearLayout llMode,
      @NonNull LinearLayout llTopic, @NonNull RecyclerView rvNewModels, @NonNull TextView tvAll,
      @NonNull TextView tvBk, @NonNull AppCompatTextView tvCancel, @NonNull TextView tvConcise,
      @NonNull TextView tvDetail, @NonNull TextView tvEngine, @NonNull AppCompatTextView tvFlow,
      @NonNull TextView tvImage, @NonNull AppCompatTextView tvLanguageSetting,
      @NonNull TextView tvLanguageStyleContent, @NonNull TextView tvLanguageStyleTitle,
      @NonNull AppCompatTextView tvSave, @NonNull AppCompatTextView tvThinkModeTitle,
      @NonNull TextView tvTitle, @NonNull AppCompatTextView tvTopic,
      @NonNull TextView tvTopicTitle, @NonNull TextView tvVideo, @NonNull TextView tvWk,
      @NonNull AppCompatTextView tvXs, @NonNull TextView tvXsTitle) {
    // Only plain field stores happen here, with no checks. bind has already rejected any null
    // before calling this constructor.
    this.rootView = rootView;
    this.clAll = clAll;
    this.clBk = clBk;
    this.clCanIDo = clCanIDo;
    this.clCustom = clCustom;
    this.clFlow = clFlow;
    this.clImage = clImage;
    this.clOptions = clOptions;
    this.clTopic = clTopic;
    this.clVideo = clVideo;
    this.clWk = clWk;
    this.clXs = clXs;
    this.contentView = contentView;
    this.fragmentContainer = fragmentContainer;
    this.ivAllDot = ivAllDot;
    this.ivBack = ivBack;
    this.ivBkDot = ivBkDot;
    this.ivImageDot = ivImageDot;
    this.ivTopicDot = ivTopicDot;
    this.ivVideoDot = ivVideoDot;
    this.ivWkDot = ivWkDot;
    this.ivXsDot = ivXsDot;
    this.llEngine = llEngine;
    this.llInputLength = llInputLength;
    this.llLanguageStyle = llLanguageStyle;
    this.llMode = llMode;
    this.llTopic = llTopic;
    this.rvNewModels = rvNewModels;
    this.tvAll = tvAll;
    this.tvBk = tvBk;
    this.tvCancel = tvCancel;
    this.tvConcise = tvConcise;
    this.tvDetail = tvDetail;
    this.tvEngine = tvEngine;
    this.tvFlow = tvFlow;
    this.tvImage = tvImage;
    this.tvLanguageSetting = tvLanguageSetting;
    this.tvLanguageStyleContent = tvLanguageStyleContent;
    this.tvLanguageStyleTitle = tvLanguageStyleTitle;
    this.tvSave = tvSave;
    this.tvThinkModeTitle = tvThinkModeTitle;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
    this.tvTopicTitle = tvTopicTitle;
    this.tvVideo = tvVideo;
    this.tvWk = tvWk;
    this.tvXs = tvXs;
    this.tvXsTitle = tvXsTitle;
  }

  /**
   * This returns the top-level view of the inflated layout. For the two-argument inflate path with
   * attachToParent false, this is the view the caller still has to add to a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with no parent means the root's layout parameters cannot be resolved against a
   * container. The returned root is also not attached to anything.
   */
  @NonNull
  public static LayoutHomeSettingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeSettingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always passed as false, even when the caller asks to attach. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind would then run its
    // lookups and root cast against the wrong view.
    View root = inflater.inflate(LayoutIds.layoutHomeSettingNew, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. Adding happens before binding, so if bind then throws, the view has already been
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This works on any existing view, not only on one made by inflate. rootView must contain every
   * required ID among its children and must itself be a ConstraintLayout, or this method throws.
   */
  @NonNull
  public static LayoutHomeSettingNewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends the lookup
    // and its resource name is reported.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, landing at the
    // throw below. The variable id always holds the ID of the lookup that failed, because it is
    // reassigned before each lookup.
    missingId: {
      id = ViewIds.clAll;
      // The lookup method is generic, so the result is cast to the declared local type on
      // assignment. A view with this ID but of an unrelated class raises a ClassCastException
      // rather than taking the missing-view path.
      ConstraintLayout clAll = ViewBindings.findChildViewById(rootView, id);
      if (clAll == null) {
        break missingId;
      }

      // Lookups run in the order written, so when several IDs are missing, only the first in this
      // sequence is reported. For example, if clBk and clXs are both absent, the message names
      // clBk.
      id = ViewIds.clBk;
      ConstraintLayout clBk = ViewBindings.findChildViewById(rootView, id);
      if (clBk == null) {
        break missingId;
      }

      id = ViewIds.clCanIDo;
      ConstraintLayout clCanIDo = ViewBindings.findChildViewById(rootView, id);
      if (clCanIDo == null) {
        break missingId;
      }

      id = ViewIds.clCustom;
      ConstraintLayout clCustom = ViewBindings.findChildViewById(rootView, id);
      if (clCustom == null) {
        break missingId;
      }

      id = ViewIds.clFlow;
      ConstraintLayout clFlow = ViewBindings.findChildViewById(rootView, id);
      if (clFlow == null) {
        break missingId;
      }

      id = ViewIds.clImage;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = ViewIds.clOptions;
      ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = ViewIds.clTopic;
      ConstraintLayout clTopic = ViewBindings.findChildViewById(rootView, id);
      if (clTopic == null) {
        break missingId;
      }

      id = ViewIds.clVideo;
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      id = ViewIds.clWk;
      ConstraintLayout clWk = ViewBindings.findChildViewById(rootView, id);
      if (clWk == null) {
        break missingId;
      }

      id = ViewIds.clXs;
      ConstraintLayout clXs = ViewBindings.findChildViewById(rootView, id);
      if (clXs == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and this happens only after the eleven
      // ConstraintLayout lookups above have succeeded. A root of any other class therefore fails
      // here with a ClassCastException, and the missing-ID message is never produced.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      // From this point on, a failed lookup reports its ID as before. Because contentView comes
      // from a cast that cannot yield null, it has no ID check of its own.
      id = ViewIds.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = ViewIds.ivAllDot;
      AppCompatImageView ivAllDot = ViewBindings.findChildViewById(rootView, id);
      if (ivAllDot == null) {
        break missingId;
      }

      id = ViewIds.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ivBkDot;
      AppCompatImageView ivBkDot = ViewBindings.findChildViewById(rootView, id);
      if (ivBkDot == null) {
        break missingId;
      }

      id = ViewIds.ivImageDot;
      AppCompatImageView ivImageDot = ViewBindings.findChildViewById(rootView, id);
      if (ivImageDot == null) {
        break missingId;
      }

      id = ViewIds.ivTopicDot;
      AppCompatImageView ivTopicDot = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicDot == null) {
        break missingId;
      }

      id = ViewIds.ivVideoDot;
      AppCompatImageView ivVideoDot = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoDot == null) {
        break missingId;
      }

      id = ViewIds.ivWkDot;
      AppCompatImageView ivWkDot = ViewBindings.findChildViewById(rootView, id);
      if (ivWkDot == null) {
        break missingId;
      }

      id = ViewIds.ivXsDot;
      AppCompatImageView ivXsDot = ViewBindings.findChildViewById(rootView, id);
      if (ivXsDot == null) {
        break missingId;
      }

      // These five LinearLayout lookups follow the same pattern. Each sets id first, so a failure
      // among them reports the correct name.
      id = ViewIds.llEngine;
      LinearLayout llEngine = ViewBindings.findChildViewById(rootView, id);
      if (llEngine == null) {
        break missingId;
      }

      id = ViewIds.llInputLength;
      LinearLayout llInputLength = ViewBindings.findChildViewById(rootView, id);
      if (llInputLength == null) {
        break missingId;
      }

      id = ViewIds.llLanguageStyle;
      LinearLayout llLanguageStyle = ViewBindings.findChildViewById(rootView, id);
      if (llLanguageStyle == null) {
        break missingId;
      }

      id = ViewIds.llMode;
      LinearLayout llMode = ViewBindings.findChildViewById(rootView, id);
      if (llMode == null) {
        break missingId;
      }

      id = ViewIds.llTopic;
      LinearLayout llTopic = ViewBindings.findChildViewById(rootView, id);
      if (llTopic == null) {
        break missingId;
      }

      // One RecyclerView is found here. The field is later filled with exactly this instance, so
      // any setup the caller does on binding.rvNewModels applies to the view in the tree.
      id = ViewIds.rvNewModels;
      RecyclerView rvNewModels = ViewBindings.findChildViewById(rootView, id);
      if (rvNewModels == null) {
        break missingId;
      }

      id = ViewIds.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = ViewIds.tvBk;
      TextView tvBk = ViewBindings.findChildViewById(rootView, id);
      if (tvBk == null) {
        break missingId;
      }

      // If tvCancel were missing while tvAll and tvBk were present, id would equal
      // ViewIds.tvCancel when the block exits. That name would then appear in the exception.
      id = ViewIds.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tvConcise;
      TextView tvConcise = ViewBindings.findChildViewById(rootView, id);
      if (tvConcise == null) {
        break missingId;
      }

      id = ViewIds.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = ViewIds.tvEngine;
      TextView tvEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvEngine == null) {
        break missingId;
      }

      id = ViewIds.tvFlow;
      AppCompatTextView tvFlow = ViewBindings.findChildViewById(rootView, id);
      if (tvFlow == null) {
        break missingId;
      }

      id = ViewIds.tvImage;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = ViewIds.tvLanguageSetting;
      AppCompatTextView tvLanguageSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageSetting == null) {
        break missingId;
      }

      id = ViewIds.tvLanguageStyleContent;
      TextView tvLanguageStyleContent = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageStyleContent == null) {
        break missingId;
      }

      id = ViewIds.tvLanguageStyleTitle;
      TextView tvLanguageStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageStyleTitle == null) {
        break missingId;
      }

      id = ViewIds.tvSave;
      AppCompatTextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // This lookup and tvSave above expect AppCompatTextView. A plain TextView at either ID fails
      // the cast on assignment.
      id = ViewIds.tvThinkModeTitle;
      AppCompatTextView tvThinkModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThinkModeTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTopic;
      AppCompatTextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = ViewIds.tvTopicTitle;
      TextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = ViewIds.tvVideo;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      id = ViewIds.tvWk;
      TextView tvWk = ViewBindings.findChildViewById(rootView, id);
      if (tvWk == null) {
        break missingId;
      }

      id = ViewIds.tvXs;
      AppCompatTextView tvXs = ViewBindings.findChildViewById(rootView, id);
      if (tvXs == null) {
        break missingId;
      }

      // This is the last of the 46 ID lookups. Reaching the return below means every required
      // child was found.
      id = ViewIds.tvXsTitle;
      TextView tvXsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvXsTitle == null) {
        break missingId;
      }

      // The root is cast again here for the first parameter, and contentView repeats it. Both
      // therefore refer to the same object.
      return new LayoutHomeSettingNewBinding((ConstraintLayout) rootView, clAll, clBk, clCanIDo,
          clCustom, clFlow, clImage, clOptions, clTopic, clVideo, clWk, clXs, contentView,
          fragmentContainer, ivAllDot, ivBack, ivBkDot, ivImageDot, ivTopicDot, ivVideoDot, ivWkDot,
          ivXsDot, llEngine, llInputLength, llLanguageStyle, llMode, llTopic, rvNewModels, tvAll,
          tvBk, tvCancel, tvConcise, tvDetail, tvEngine, tvFlow, tvImage, tvLanguageSetting,
          tvLanguageStyleContent, tvLanguageStyleTitle, tvSave, tvThinkModeTitle, tvTitle, tvTopic,
          tvTopicTitle, tvVideo, tvWk, tvXs, tvXsTitle);
    }
    // This line is reached only through a break, with id holding the failed ID. getResourceName
    // turns it into the full package:type/entry form and throws Resources.NotFoundException if the
    // ID is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing-view failure surfaces as a NullPointerException, not as a checked exception. The
    // message is the fixed prefix followed by the resource name found just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
