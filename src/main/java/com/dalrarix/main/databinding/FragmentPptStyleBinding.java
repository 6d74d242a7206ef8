/*
 * Binds the fragment_ppt_style layout, the largest of these bindings, holding fifteen child views
 * under a ConstraintLayout root as typed final fields. The inflate overloads create the root and
 * call bind. bind resolves each id in alphabetical order and throws a NullPointerException naming
 * the first one it cannot find. The fields include two RecyclerViews, a ConstraintLayout Group
 * helper and several AppCompatTextViews. Because each is looked up independently, each id must be
 * unique in the layout and its view must match the declared class.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPptStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * A ConstraintLayout Group is a View whose visibility is applied to the views it references, so
   * changing this field's visibility shows or hides those views together.
   */
  @NonNull
  public final Group groupImageStyle;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llGenerate;

  /**
   * rvImageStyle and rvWebStyle share a type, so the compiler cannot catch them being swapped in
   * the constructor call; each is tied to its own id in bind.
   */
  @NonNull
  public final RecyclerView rvImageStyle;

  @NonNull
  public final RecyclerView rvWebStyle;

  @NonNull
  public final AppCompatTextView tvApply;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvImagePpt;

  @NonNull
  public final AppCompatTextView tvImagePptHint;

  @NonNull
  public final AppCompatTextView tvPoints;

  @NonNull
  public final AppCompatTextView tvWebPpt;

  @NonNull
  public final AppCompatTextView tvWebPptHint;

  /**
   * Declared as a plain View, so any view class with the v_divider id passes the lookup's cast.
   */
  @NonNull
  public final View vDivider;

  /**
   * Takes sixteen arguments in field order. Several neighbours share a type, such as tvApply and
   * tvCancel or tvWebPpt and tvWebPptHint, so a swapped pair would compile but wire the wrong
   * views.
   */
  private FragmentPptStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clHeader,
      @NonNull Group groupImageStyle, @NonNull AppCompatImageView ivBack,
      @NonNull LinearLayout llGenerate, @NonNull RecyclerView rvImageStyle,
      @NonNull RecyclerView rvWebStyle, @NonNull AppCompatTextView tvApply,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvImagePpt,
      @NonNull AppCompatTextView tvImagePptHint, @NonNull AppCompatTextView tvPoints,
      @NonNull AppCompatTextView tvWebPpt, @NonNull AppCompatTextView tvWebPptHint,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clHeader = clHeader;
    this.groupImageStyle = groupImageStyle;
    this.ivBack = ivBack;
    this.llGenerate = llGenerate;
    this.rvImageStyle = rvImageStyle;
    this.rvWebStyle = rvWebStyle;
    this.tvApply = tvApply;
    this.tvCancel = tvCancel;
    this.tvImagePpt = tvImagePpt;
    this.tvImagePptHint = tvImagePptHint;
    this.tvPoints = tvPoints;
    this.tvWebPpt = tvWebPpt;
    this.tvWebPptHint = tvWebPptHint;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPptStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPptStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here; when attachToParent is true the addView below attaches the root
    // and needs a non-null parent, which also supplies the root's layout params.
    View root = inflater.inflate(LayoutIds.fragment_ppt_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPptStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups follow the ids alphabetically, not their place in the layout. If both v_divider
      // and cl_header are missing, the break happens at cl_header and only that id is reported.
      id = ViewIds.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = ViewIds.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = ViewIds.group_image_style;
      // Found by id like any other child because Group is itself a View subclass.
      Group groupImageStyle = ViewBindings.findChildViewById(rootView, id);
      if (groupImageStyle == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.ll_generate;
      LinearLayout llGenerate = ViewBindings.findChildViewById(rootView, id);
      if (llGenerate == null) {
        break missingId;
      }

      id = ViewIds.rv_image_style;
      RecyclerView rvImageStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvImageStyle == null) {
        break missingId;
      }

      id = ViewIds.rv_web_style;
      // A layout with rv_image_style but no rv_web_style fails here even though a RecyclerView was
      // already bound.
      RecyclerView rvWebStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvWebStyle == null) {
        break missingId;
      }

      id = ViewIds.tv_apply;
      AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_image_ppt;
      AppCompatTextView tvImagePpt = ViewBindings.findChildViewById(rootView, id);
      if (tvImagePpt == null) {
        break missingId;
      }

      id = ViewIds.tv_image_ppt_hint;
      // tv_image_ppt and tv_image_ppt_hint are separate ids; having only the first still fails at
      // this lookup.
      AppCompatTextView tvImagePptHint = ViewBindings.findChildViewById(rootView, id);
      if (tvImagePptHint == null) {
        break missingId;
      }

      id = ViewIds.tv_points;
      AppCompatTextView tvPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvPoints == null) {
        break missingId;
      }

      id = ViewIds.tv_web_ppt;
      AppCompatTextView tvWebPpt = ViewBindings.findChildViewById(rootView, id);
      if (tvWebPpt == null) {
        break missingId;
      }

      id = ViewIds.tv_web_ppt_hint;
      AppCompatTextView tvWebPptHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWebPptHint == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      // Last of the fifteen lookups; reaching the constructor below means all fifteen found a view
      // of a castable type.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the given view is not a ConstraintLayout,
      // regardless of its children.
      return new FragmentPptStyleBinding((ConstraintLayout) rootView, clBottom, clHeader,
          groupImageStyle, ivBack, llGenerate, rvImageStyle, rvWebStyle, tvApply, tvCancel,
          tvImagePpt, tvImagePptHint, tvPoints, tvWebPpt, tvWebPptHint, vDivider);
    }
    // id holds the id assigned just before the break, so the name is the first missing view in
    // alphabetical order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
