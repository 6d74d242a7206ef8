/*
 * Holds typed references to the views of the layout_pdf_setting layout, whose root is a
 * ConstraintLayout, so callers can reach its rows, icons, labels and switches without looking
 * views up by ID. Instances come only from bind, which inflate calls after inflating the layout.
 * bind looks up each required ID under the root in a fixed order and passes all results to the
 * private constructor. If a lookup returns null, bind stops at that ID and throws a
 * NullPointerException that names it, so a returned binding never has a null field. The object
 * keeps no state beyond these final references, which stay tied to one inflated view tree.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.R;

/**
 * Implements ViewBinding so shared code can take any binding and call getRoot on it; every field
 * is final and set once in the constructor.
 */
public final class LayoutPdfSettingBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; bind casts it to ConstraintLayout, so a root
   * of another class fails binding with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each cl field is a ConstraintLayout found by the ID of the same name; bind requires all
   * sixteen, and a layout change that removes or retypes one makes every bind of this layout fail.
   */
  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final ConstraintLayout clFileInfo;

  @NonNull
  public final ConstraintLayout clHighlight;

  @NonNull
  public final ConstraintLayout clMl;

  @NonNull
  public final ConstraintLayout clMove;

  @NonNull
  public final ConstraintLayout clMoveTopic;

  @NonNull
  public final ConstraintLayout clReader;

  @NonNull
  public final ConstraintLayout clRename;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout clTeach;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ConstraintLayout clTransSetting;

  @NonNull
  public final ConstraintLayout clTransSwitch;

  @NonNull
  public final ConstraintLayout clTs;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here rather than looking
   * up a child with its own ID.
   */
  @NonNull
  public final ConstraintLayout contentView;

  /**
   * One of three SwitchCompat fields, with scReader and transSwtich; the field and its ID keep
   * this spelling, so code and layout must both use hightlightSwtich.
   */
  @NonNull
  public final SwitchCompat hightlightSwtich;

  /**
   * Typed as plain ImageView, unlike most iv fields, which are AppCompatImageView; the view the
   * layout creates for this ID must be an ImageView or subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView ivChevron;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivFileInfo;

  @NonNull
  public final AppCompatImageView ivHighlight;

  @NonNull
  public final AppCompatImageView ivMl;

  @NonNull
  public final AppCompatImageView ivMove;

  @NonNull
  public final AppCompatImageView ivMoveTopic;

  /**
   * Also a plain ImageView, like ivChevron, so only ImageView methods are available on it without
   * a cast.
   */
  @NonNull
  public final ImageView ivPdfType;

  @NonNull
  public final AppCompatImageView ivReader;

  @NonNull
  public final AppCompatImageView ivRename;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivSetting;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivTeach;

  @NonNull
  public final AppCompatImageView ivTrans;

  @NonNull
  public final AppCompatImageView ivTransSetting;

  @NonNull
  public final AppCompatImageView ivTs;

  /**
   * Typed as View, so any view class with this ID passes binding, and only View methods are
   * available without a cast.
   */
  @NonNull
  public final View lineAuthor;

  /**
   * The only LinearLayout field; its ID must resolve to a LinearLayout or subclass for bind to
   * succeed.
   */
  @NonNull
  public final LinearLayout llAuthor;

  /**
   * Found as a child of the root rather than being the root itself, since bind searches below
   * rootView for it.
   */
  @NonNull
  public final NestedScrollView ntdScroll;

  @NonNull
  public final SwitchCompat scReader;

  @NonNull
  public final SwitchCompat transSwtich;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvFileAuthor;

  @NonNull
  public final TextView tvFileInfo;

  @NonNull
  public final TextView tvFileTime;

  @NonNull
  public final TextView tvHighlight;

  @NonNull
  public final TextView tvMl;

  /**
   * tvMove, tvTeach and tvTopicName are typed AppCompatTextView while the other tv fields are
   * TextView, so only these three expose AppCompat text methods without a cast.
   */
  @NonNull
  public final AppCompatTextView tvMove;

  @NonNull
  public final TextView tvMoveTopic;

  @NonNull
  public final TextView tvPdfSource;

  @NonNull
  public final TextView tvPdfTitle;

  @NonNull
  public final TextView tvReaderTitle;

  @NonNull
  public final TextView tvRename;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final AppCompatTextView tvTeach;

  @NonNull
  public final AppCompatTextView tvTopicName;

  @NonNull
  public final TextView tvTrans;

  @NonNull
  public final TextView tvTransSetting;

  @NonNull
  public final TextView tvTransSettingNext;

  @NonNull
  public final TextView tvTs;

  /**
   * Private, so bind is the only way to get an instance; it receives every view already
   * null-checked and cast, in the same order as the fields.
   */
  private LayoutPdfSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDownload, @NonNull ConstraintLayout clFileInfo,
      @NonNull ConstraintLayout clHighlight, @NonNull ConstraintLayout clMl,
      @NonNull ConstraintLayout clMove, @NonNull ConstraintLayout clMoveTopic,
      @NonNull ConstraintLayout clReader, @NonNull ConstraintLayout clRename,
      @NonNull ConstraintLayout clSearch, @NonNull ConstraintLayout clSetting,
      @NonNull ConstraintLayout clShare, @NonNull ConstraintLayout clTeach,
      @NonNull ConstraintLayout clTime, @NonNull ConstraintLayout clTransSetting,
      @NonNull ConstraintLayout clTransSwitch, @NonNull ConstraintLayout clTs,
      @NonNull ConstraintLayout contentView, @NonNull SwitchCompat hightlightSwtich,
      @NonNull ImageView ivChevron, @NonNull AppCompatImageView ivDownload,
      @NonNull AppCompatImageView ivFileInfo, @NonNull AppCompatImageView ivHighlight,
      @NonNull AppCompatImageView ivMl, @NonNull AppCompatImageView ivMove,
      @NonNull AppCompatImageView ivMoveTopic, @NonNull ImageView ivPdfType,
      @NonNull AppCompatImageView ivReader, @NonNull AppCompatImageView ivRename,
      @NonNull AppCompatImageView ivSearch, @NonNull AppCompatImageView ivSetting,
      @NonNull AppCompatImageView ivShare, @NonNull AppCompatImageView ivTeach,
      @NonNull AppCompatImageView ivTrans, @NonNull AppCompatImageView ivTransSetting,
      @NonNull AppCompatImageView ivTs, @NonNull View lineAuthor, @NonNull LinearLayout llAuthor,
      @NonNull NestedScrollView ntdScroll, @NonNull SwitchCompat scReader,
      @NonNull SwitchCompat transSwtich, @NonNull TextView tvDownload, @NonNull TextView tvFileAuthor,
      @NonNull TextView tvFileInfo, @NonNull TextView tvFileTime, @NonNull TextView tvHighlight,
      @NonNull TextView tvMl, @NonNull AppCompatTextView tvMove, @NonNull TextView tvMoveTopic,
      @NonNull TextView tvPdfSource, @NonNull TextView tvPdfTitle, @NonNull TextView tvReaderTitle,
      @NonNull TextView tvRename, @NonNull TextView tvSearch, @NonNull TextView tvSetting,
      @NonNull TextView tvShare, @NonNull AppCompatTextView tvTeach,
      @NonNull AppCompatTextView tvTopicName, @NonNull TextView tvTrans,
      @NonNull TextView tvTransSetting, @NonNull TextView tvTransSettingNext,
      @NonNull TextView tvTs) {
    // Copies each argument into its field; rootView and contentView receive the same object from
    // bind.
    this.rootView = rootView;
    this.clDownload = clDownload;
    this.clFileInfo = clFileInfo;
    this.clHighlight = clHighlight;
    this.clMl = clMl;
    this.clMove = clMove;
    this.clMoveTopic = clMoveTopic;
    this.clReader = clReader;
    this.clRename = clRename;
    this.clSearch = clSearch;
    this.clSetting = clSetting;
    this.clShare = clShare;
    this.clTeach = clTeach;
    this.clTime = clTime;
    this.clTransSetting = clTransSetting;
    this.clTransSwitch = clTransSwitch;
    this.clTs = clTs;
    this.contentView = contentView;
    this.hightlightSwtich = hightlightSwtich;
    this.ivChevron = ivChevron;
    this.ivDownload = ivDownload;
    this.ivFileInfo = ivFileInfo;
    this.ivHighlight = ivHighlight;
    this.ivMl = ivMl;
    this.ivMove = ivMove;
    this.ivMoveTopic = ivMoveTopic;
    this.ivPdfType = ivPdfType;
    this.ivReader = ivReader;
    this.ivRename = ivRename;
    this.ivSearch = ivSearch;
    this.ivSetting = ivSetting;
    this.ivShare = ivShare;
    this.ivTeach = ivTeach;
    this.ivTrans = ivTrans;
    this.ivTransSetting = ivTransSetting;
    this.ivTs = ivTs;
    this.lineAuthor = lineAuthor;
    this.llAuthor = llAuthor;
    this.ntdScroll = ntdScroll;
    this.scReader = scReader;
    this.transSwtich = transSwtich;
    this.tvDownload = tvDownload;
    this.tvFileAuthor = tvFileAuthor;
    this.tvFileInfo = tvFileInfo;
    this.tvFileTime = tvFileTime;
    this.tvHighlight = tvHighlight;
    this.tvMl = tvMl;
    this.tvMove = tvMove;
    this.tvMoveTopic = tvMoveTopic;
    this.tvPdfSource = tvPdfSource;
    this.tvPdfTitle = tvPdfTitle;
    this.tvReaderTitle = tvReaderTitle;
    this.tvRename = tvRename;
    this.tvSearch = tvSearch;
    this.tvSetting = tvSetting;
    this.tvShare = tvShare;
    this.tvTeach = tvTeach;
    this.tvTopicName = tvTopicName;
    this.tvTrans = tvTrans;
    this.tvTransSetting = tvTransSetting;
    this.tvTransSettingNext = tvTransSettingNext;
    this.tvTs = tvTs;
  }

  /**
   * Returns the root passed to bind, which is the same object as contentView; for a binding from
   * inflate it is the freshly inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no LayoutParams from a parent and the width and
   * height declared on it take effect only once a caller adds it to a ViewGroup; the result is not
   * attached anywhere.
   */
  @NonNull
  public static LayoutPdfSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates layout_pdf_setting and binds it; parent may be null only when attachToParent is
   * false, since the attach step calls addView on it.
   */
  @NonNull
  public static LayoutPdfSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies LayoutParams for the root, and
    // the call returns the root itself instead of the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.layout_pdf_setting, parent, false);
    // Attaching here instead of through inflate keeps root as the value passed to bind; with
    // attachToParent true and a null parent, the next line throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing ID, the root may already have been added to parent when
    // attachToParent was true.
    return bind(root);
  }

  /**
   * Looks up every required view under rootView, checks each for null and builds the binding;
   * fails with NullPointerException at the first missing ID and with ClassCastException if a
   * view's class does not fit its variable.
   */
  @NonNull
  public static LayoutPdfSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // The only successful exit is the return at the bottom of this block; break missingId skips
    // that return and lands on the code that builds the error message.
    missingId: {
      // The ID is stored before each lookup, so if clDownload is absent, id equals R.id.clDownload
      // when control reaches the throw.
      id = R.id.clDownload;
      // findChildViewById searches below rootView and returns null when no view there has this ID;
      // its generic result is cast to the variable's type, so a view of an unrelated class fails
      // at this assignment rather than later.
      ConstraintLayout clDownload = ViewBindings.findChildViewById(rootView, id);
      if (clDownload == null) {
        break missingId;
      }

      id = R.id.clFileInfo;
      ConstraintLayout clFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (clFileInfo == null) {
        break missingId;
      }

      id = R.id.clHighlight;
      ConstraintLayout clHighlight = ViewBindings.findChildViewById(rootView, id);
      if (clHighlight == null) {
        break missingId;
      }

      id = R.id.clMl;
      ConstraintLayout clMl = ViewBindings.findChildViewById(rootView, id);
      if (clMl == null) {
        break missingId;
      }

      id = R.id.clMove;
      ConstraintLayout clMove = ViewBindings.findChildViewById(rootView, id);
      if (clMove == null) {
        break missingId;
      }

      id = R.id.clMoveTopic;
      ConstraintLayout clMoveTopic = ViewBindings.findChildViewById(rootView, id);
      if (clMoveTopic == null) {
        break missingId;
      }

      id = R.id.clReader;
      ConstraintLayout clReader = ViewBindings.findChildViewById(rootView, id);
      if (clReader == null) {
        break missingId;
      }

      id = R.id.clRename;
      ConstraintLayout clRename = ViewBindings.findChildViewById(rootView, id);
      if (clRename == null) {
        break missingId;
      }

      id = R.id.clSearch;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.clSetting;
      ConstraintLayout clSetting = ViewBindings.findChildViewById(rootView, id);
      if (clSetting == null) {
        break missingId;
      }

      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.clTeach;
      ConstraintLayout clTeach = ViewBindings.findChildViewById(rootView, id);
      if (clTeach == null) {
        break missingId;
      }

      id = R.id.clTime;
      ConstraintLayout clTime = ViewBindings.findChildViewById(rootView, id);
      if (clTime == null) {
        break missingId;
      }

      id = R.id.clTransSetting;
      ConstraintLayout clTransSetting = ViewBindings.findChildViewById(rootView, id);
      if (clTransSetting == null) {
        break missingId;
      }

      id = R.id.clTransSwitch;
      ConstraintLayout clTransSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clTransSwitch == null) {
        break missingId;
      }

      id = R.id.clTs;
      ConstraintLayout clTs = ViewBindings.findChildViewById(rootView, id);
      if (clTs == null) {
        break missingId;
      }

      // No lookup and no id update here, because contentView is the root itself; if rootView is
      // not a ConstraintLayout this cast throws ClassCastException, but only after the sixteen cl
      // lookups above have succeeded.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      // Lookups resume after the root cast; from here to tvTs each one follows the same set-id,
      // find, null-check steps, so a new required view needs all three plus a matching constructor
      // argument.
      id = R.id.hightlightSwtich;
      SwitchCompat hightlightSwtich = ViewBindings.findChildViewById(rootView, id);
      if (hightlightSwtich == null) {
        break missingId;
      }

      id = R.id.ivChevron;
      ImageView ivChevron = ViewBindings.findChildViewById(rootView, id);
      if (ivChevron == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivFileInfo;
      AppCompatImageView ivFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivFileInfo == null) {
        break missingId;
      }

      id = R.id.ivHighlight;
      AppCompatImageView ivHighlight = ViewBindings.findChildViewById(rootView, id);
      if (ivHighlight == null) {
        break missingId;
      }

      id = R.id.ivMl;
      AppCompatImageView ivMl = ViewBindings.findChildViewById(rootView, id);
      if (ivMl == null) {
        break missingId;
      }

      id = R.id.ivMove;
      AppCompatImageView ivMove = ViewBindings.findChildViewById(rootView, id);
      if (ivMove == null) {
        break missingId;
      }

      id = R.id.ivMoveTopic;
      AppCompatImageView ivMoveTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivMoveTopic == null) {
        break missingId;
      }

      id = R.id.ivPdfType;
      ImageView ivPdfType = ViewBindings.findChildViewById(rootView, id);
      if (ivPdfType == null) {
        break missingId;
      }

      id = R.id.ivReader;
      AppCompatImageView ivReader = ViewBindings.findChildViewById(rootView, id);
      if (ivReader == null) {
        break missingId;
      }

      id = R.id.ivRename;
      AppCompatImageView ivRename = ViewBindings.findChildViewById(rootView, id);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivSetting;
      AppCompatImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivTeach;
      AppCompatImageView ivTeach = ViewBindings.findChildViewById(rootView, id);
      if (ivTeach == null) {
        break missingId;
      }

      id = R.id.ivTrans;
      AppCompatImageView ivTrans = ViewBindings.findChildViewById(rootView, id);
      if (ivTrans == null) {
        break missingId;
      }

      id = R.id.ivTransSetting;
      AppCompatImageView ivTransSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivTransSetting == null) {
        break missingId;
      }

      id = R.id.ivTs;
      AppCompatImageView ivTs = ViewBindings.findChildViewById(rootView, id);
      if (ivTs == null) {
        break missingId;
      }

      // Read as a bare View, so only a missing ID can fail this step, never a type mismatch.
      id = R.id.lineAuthor;
      View lineAuthor = ViewBindings.findChildViewById(rootView, id);
      if (lineAuthor == null) {
        break missingId;
      }

      id = R.id.llAuthor;
      LinearLayout llAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llAuthor == null) {
        break missingId;
      }

      id = R.id.ntdScroll;
      NestedScrollView ntdScroll = ViewBindings.findChildViewById(rootView, id);
      if (ntdScroll == null) {
        break missingId;
      }

      // scReader is a SwitchCompat like hightlightSwtich and transSwtich; binding only finds it
      // and never reads or sets its checked state.
      id = R.id.scReader;
      SwitchCompat scReader = ViewBindings.findChildViewById(rootView, id);
      if (scReader == null) {
        break missingId;
      }

      id = R.id.transSwtich;
      SwitchCompat transSwtich = ViewBindings.findChildViewById(rootView, id);
      if (transSwtich == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvFileAuthor;
      TextView tvFileAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvFileAuthor == null) {
        break missingId;
      }

      id = R.id.tvFileInfo;
      TextView tvFileInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvFileInfo == null) {
        break missingId;
      }

      id = R.id.tvFileTime;
      TextView tvFileTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFileTime == null) {
        break missingId;
      }

      id = R.id.tvHighlight;
      TextView tvHighlight = ViewBindings.findChildViewById(rootView, id);
      if (tvHighlight == null) {
        break missingId;
      }

      id = R.id.tvMl;
      TextView tvMl = ViewBindings.findChildViewById(rootView, id);
      if (tvMl == null) {
        break missingId;
      }

      // The view created for this ID must be an AppCompatTextView or subclass, or this assignment
      // throws ClassCastException.
      id = R.id.tvMove;
      AppCompatTextView tvMove = ViewBindings.findChildViewById(rootView, id);
      if (tvMove == null) {
        break missingId;
      }

      id = R.id.tvMoveTopic;
      TextView tvMoveTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvMoveTopic == null) {
        break missingId;
      }

      id = R.id.tvPdfSource;
      TextView tvPdfSource = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfSource == null) {
        break missingId;
      }

      id = R.id.tvPdfTitle;
      TextView tvPdfTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPdfTitle == null) {
        break missingId;
      }

      id = R.id.tvReaderTitle;
      TextView tvReaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReaderTitle == null) {
        break missingId;
      }

      id = R.id.tvRename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      id = R.id.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tvSetting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tvShare;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tvTeach;
      AppCompatTextView tvTeach = ViewBindings.findChildViewById(rootView, id);
      if (tvTeach == null) {
        break missingId;
      }

      id = R.id.tvTopicName;
      AppCompatTextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      id = R.id.tvTrans;
      TextView tvTrans = ViewBindings.findChildViewById(rootView, id);
      if (tvTrans == null) {
        break missingId;
      }

      id = R.id.tvTransSetting;
      TextView tvTransSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvTransSetting == null) {
        break missingId;
      }

      id = R.id.tvTransSettingNext;
      TextView tvTransSettingNext = ViewBindings.findChildViewById(rootView, id);
      if (tvTransSettingNext == null) {
        break missingId;
      }

      // Last lookup; getting past its null check means every required ID resolved and the binding
      // can be built.
      id = R.id.tvTs;
      TextView tvTs = ViewBindings.findChildViewById(rootView, id);
      if (tvTs == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field, matching the contentView value above;
      // arguments must follow the constructor's parameter order exactly, since many neighbours
      // share a type and a swap would still compile.
      return new LayoutPdfSettingBinding((ConstraintLayout) rootView, clDownload, clFileInfo,
          clHighlight, clMl, clMove, clMoveTopic, clReader, clRename, clSearch, clSetting, clShare,
          clTeach, clTime, clTransSetting, clTransSwitch, clTs, contentView, hightlightSwtich,
          ivChevron, ivDownload, ivFileInfo, ivHighlight, ivMl, ivMove, ivMoveTopic, ivPdfType,
          ivReader, ivRename, ivSearch, ivSetting, ivShare, ivTeach, ivTrans, ivTransSetting, ivTs,
          lineAuthor, llAuthor, ntdScroll, scReader, transSwtich, tvDownload, tvFileAuthor,
          tvFileInfo, tvFileTime, tvHighlight, tvMl, tvMove, tvMoveTopic, tvPdfSource, tvPdfTitle,
          tvReaderTitle, tvRename, tvSearch, tvSetting, tvShare, tvTeach, tvTopicName, tvTrans,
          tvTransSetting, tvTransSettingNext, tvTs);
    }
    // Reached only through a break; getResourceName turns the failed id into its full resource
    // name in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a caller sees a missing required view when binding,
    // instead of meeting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
