/*
 * Binds the fragment_bookshelf layout: a ConstraintLayout root with twenty-eight required views
 * found by id, plus the included cl_search, which is bound through its own LayoutTopSearchBinding.
 * inflate creates the tree and hands it to bind. bind looks each child up in a fixed order, builds
 * the nested binding as soon as cl_search is found, and throws at the first id that is absent.
 * Only bind reaches the private constructor, so every view looked up by id has passed a null check
 * before an instance exists.
 */
package com.dalrarix.main.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.common.databinding.LayoutTopSearchBinding;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Turns off lint's NonConstantResourceId check for every resource id used in this class.
 */
@SuppressLint("NonConstantResourceId")
public final class FragmentBookshelfBinding implements ViewBinding {
  /**
   * The layout root stays private and is exposed through getRoot; the cast in bind fixes its type
   * as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGroupEmpty;

  @NonNull
  public final ConstraintLayout clOptions;

  /**
   * Holds a binding object rather than a view: the child found under cl_search, wrapped by
   * LayoutTopSearchBinding.bind. Its inner views are reached through this object's own members.
   */
  @NonNull
  public final LayoutTopSearchBinding clSearch;

  @NonNull
  public final CardView cvEmpty;

  /**
   * Group is a ConstraintLayout helper that refers to other views by id. Being a View itself, it
   * is found and null-checked like every other child.
   */
  @NonNull
  public final Group groupBookshelf;

  @NonNull
  public final Group groupTab;

  @NonNull
  public final AppCompatImageView ivCover1;

  @NonNull
  public final AppCompatImageView ivCover2;

  @NonNull
  public final AppCompatImageView ivCover3;

  @NonNull
  public final AppCompatImageView ivCover4;

  @NonNull
  public final AppCompatImageView ivGroupEmpty;

  @NonNull
  public final LinearLayout llGroup;

  @NonNull
  public final LinearLayout llMoveOut;

  @NonNull
  public final LinearLayout llRename;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RecyclerView rvDocument;

  @NonNull
  public final SmartRefreshLayout srlContainer;

  @NonNull
  public final AppCompatTextView tvDefault;

  @NonNull
  public final TextView tvDocument;

  @NonNull
  public final TextView tvEmptyHint;

  @NonNull
  public final AppCompatTextView tvFile;

  @NonNull
  public final AppCompatTextView tvGroup;

  @NonNull
  public final AppCompatTextView tvGroupEmpty;

  @NonNull
  public final AppCompatTextView tvManage;

  @NonNull
  public final AppCompatTextView tvPpt;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvUploadEmpty;

  @NonNull
  public final View vDivider;

  /**
   * Private, so bind is the only way in; it stores all thirty arguments as given and checks none
   * of them.
   */
  private FragmentBookshelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGroupEmpty, @NonNull ConstraintLayout clOptions,
      @NonNull LayoutTopSearchBinding clSearch, @NonNull CardView cvEmpty,
      @NonNull Group groupBookshelf, @NonNull Group groupTab, @NonNull AppCompatImageView ivCover1,
      @NonNull AppCompatImageView ivCover2, @NonNull AppCompatImageView ivCover3,
      @NonNull AppCompatImageView ivCover4, @NonNull AppCompatImageView ivGroupEmpty,
      @NonNull LinearLayout llGroup, @NonNull LinearLayout llMoveOut,
      @NonNull LinearLayout llRename, @NonNull LinearLayout llShare,
      @NonNull RecyclerView rvDocument, @NonNull SmartRefreshLayout srlContainer,
      @NonNull AppCompatTextView tvDefault, @NonNull TextView tvDocument,
      @NonNull TextView tvEmptyHint, @NonNull AppCompatTextView tvFile,
      @NonNull AppCompatTextView tvGroup, @NonNull AppCompatTextView tvGroupEmpty,
      @NonNull AppCompatTextView tvManage, @NonNull AppCompatTextView tvPpt,
      @NonNull TextView tvTitle, @NonNull TextView tvUpload, @NonNull TextView tvUploadEmpty,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.clGroupEmpty = clGroupEmpty;
    this.clOptions = clOptions;
    this.clSearch = clSearch;
    this.cvEmpty = cvEmpty;
    this.groupBookshelf = groupBookshelf;
    this.groupTab = groupTab;
    this.ivCover1 = ivCover1;
    this.ivCover2 = ivCover2;
    this.ivCover3 = ivCover3;
    this.ivCover4 = ivCover4;
    this.ivGroupEmpty = ivGroupEmpty;
    this.llGroup = llGroup;
    this.llMoveOut = llMoveOut;
    this.llRename = llRename;
    this.llShare = llShare;
    this.rvDocument = rvDocument;
    this.srlContainer = srlContainer;
    this.tvDefault = tvDefault;
    this.tvDocument = tvDocument;
    this.tvEmptyHint = tvEmptyHint;
    this.tvFile = tvFile;
    this.tvGroup = tvGroup;
    this.tvGroupEmpty = tvGroupEmpty;
    this.tvManage = tvManage;
    this.tvPpt = tvPpt;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
    this.tvUploadEmpty = tvUploadEmpty;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes take effect only once a container gives it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookshelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that inflate returns the layout root rather than the parent,
    // which bind requires; attaching happens only through the explicit addView below.
    View root = inflater.inflate(LayoutIds.fragment_bookshelf, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookshelfBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks out of this block with id still naming that view, so the earliest
    // absent view is reported. For example, if rv_document and tv_title are both missing, the
    // message names rv_document because it is checked first.
    missingId: {
      id = ViewIds.cl_group_empty;
      // findChildViewById infers its return type from the assignment without checking it, so a
      // view of a different class under an id fails with ClassCastException at that assignment
      // rather than being reported as missing.
      ConstraintLayout clGroupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clGroupEmpty == null) {
        break missingId;
      }

      id = ViewIds.cl_options;
      ConstraintLayout clOptions = ViewBindings.findChildViewById(rootView, id);
      if (clOptions == null) {
        break missingId;
      }

      id = ViewIds.cl_search;
      // Read as a plain View because the nested binding decides how to interpret it; it still gets
      // the same null check as any other required child.
      View clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }
      // The nested bind runs immediately, before any later lookup, and outside the missing-id
      // path. If it throws, that exception leaves this method as it is, and none of the views
      // after cl_search are looked up.
      LayoutTopSearchBinding binding_clSearch = LayoutTopSearchBinding.bind(clSearch);

      id = ViewIds.cv_empty;
      CardView cvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cvEmpty == null) {
        break missingId;
      }

      id = ViewIds.group_bookshelf;
      Group groupBookshelf = ViewBindings.findChildViewById(rootView, id);
      if (groupBookshelf == null) {
        break missingId;
      }

      id = ViewIds.group_tab;
      Group groupTab = ViewBindings.findChildViewById(rootView, id);
      if (groupTab == null) {
        break missingId;
      }

      id = ViewIds.iv_cover1;
      AppCompatImageView ivCover1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover1 == null) {
        break missingId;
      }

      id = ViewIds.iv_cover2;
      AppCompatImageView ivCover2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover2 == null) {
        break missingId;
      }

      id = ViewIds.iv_cover3;
      AppCompatImageView ivCover3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover3 == null) {
        break missingId;
      }

      id = ViewIds.iv_cover4;
      AppCompatImageView ivCover4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCover4 == null) {
        break missingId;
      }

      id = ViewIds.iv_group_empty;
      AppCompatImageView ivGroupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupEmpty == null) {
        break missingId;
      }

      id = ViewIds.ll_group;
      LinearLayout llGroup = ViewBindings.findChildViewById(rootView, id);
      if (llGroup == null) {
        break missingId;
      }

      id = ViewIds.ll_move_out;
      LinearLayout llMoveOut = ViewBindings.findChildViewById(rootView, id);
      if (llMoveOut == null) {
        break missingId;
      }

      id = ViewIds.ll_rename;
      LinearLayout llRename = ViewBindings.findChildViewById(rootView, id);
      if (llRename == null) {
        break missingId;
      }

      id = ViewIds.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = ViewIds.rv_document;
      RecyclerView rvDocument = ViewBindings.findChildViewById(rootView, id);
      if (rvDocument == null) {
        break missingId;
      }

      id = ViewIds.srl_container;
      // SmartRefreshLayout comes from an outside library but is a View like the rest, so the same
      // generic lookup and null check apply to it.
      SmartRefreshLayout srlContainer = ViewBindings.findChildViewById(rootView, id);
      if (srlContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_default;
      AppCompatTextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = ViewIds.tv_document;
      TextView tvDocument = ViewBindings.findChildViewById(rootView, id);
      if (tvDocument == null) {
        break missingId;
      }

      id = ViewIds.tv_empty_hint;
      TextView tvEmptyHint = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyHint == null) {
        break missingId;
      }

      id = ViewIds.tv_file;
      AppCompatTextView tvFile = ViewBindings.findChildViewById(rootView, id);
      if (tvFile == null) {
        break missingId;
      }

      id = ViewIds.tv_group;
      AppCompatTextView tvGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_group_empty;
      AppCompatTextView tvGroupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupEmpty == null) {
        break missingId;
      }

      id = ViewIds.tv_manage;
      AppCompatTextView tvManage = ViewBindings.findChildViewById(rootView, id);
      if (tvManage == null) {
        break missingId;
      }

      id = ViewIds.tv_ppt;
      AppCompatTextView tvPpt = ViewBindings.findChildViewById(rootView, id);
      if (tvPpt == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = ViewIds.tv_upload_empty;
      TextView tvUploadEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadEmpty == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only when all twenty-nine lookups have succeeded. The cast then requires the root
      // itself to be a ConstraintLayout, and the nested search binding is stored in place of its
      // raw view.
      return new FragmentBookshelfBinding((ConstraintLayout) rootView, clGroupEmpty, clOptions,
          binding_clSearch, cvEmpty, groupBookshelf, groupTab, ivCover1, ivCover2, ivCover3,
          ivCover4, ivGroupEmpty, llGroup, llMoveOut, llRename, llShare, rvDocument, srlContainer,
          tvDefault, tvDocument, tvEmptyHint, tvFile, tvGroup, tvGroupEmpty, tvManage, tvPpt,
          tvTitle, tvUpload, tvUploadEmpty, vDivider);
    }
    // Reached only through a break. getResourceName expands the numeric id into its
    // package:type/entry name, and it throws Resources.NotFoundException if these resources do not
    // know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view therefore fails at bind time, not at the first use of
    // a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
