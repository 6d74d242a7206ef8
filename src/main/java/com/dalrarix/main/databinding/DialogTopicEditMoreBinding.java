/*
 * Collects fourteen required child views of the LayoutIds.dialog_topic_edit_more layout, plus its
 * ConstraintLayout root, into final public fields. inflate produces the view tree without letting
 * the inflater attach it, optionally adds it to a parent, then delegates to bind. bind performs
 * the lookups in a fixed order and either returns a complete instance or throws naming the first
 * missing id. No state is shared between instances; each binding refers only to the tree it was
 * bound from.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogTopicEditMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group is a helper that shares visibility among the views it references. It
   * is stored here like any other child and must be present for bind to succeed.
   */
  @NonNull
  public final Group gLayout;

  @NonNull
  public final LinearLayout llAddQuota;

  /**
   * The declared type is what matters at runtime: the view found under ll_api must be a
   * ConstraintLayout, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llApi;

  @NonNull
  public final ConstraintLayout llAuthor;

  @NonNull
  public final ConstraintLayout llDesc;

  @NonNull
  public final ConstraintLayout llName;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llVisit;

  @NonNull
  public final SwitchCompat scLayout;

  @NonNull
  public final AppCompatTextView tvLayout;

  @NonNull
  public final AppCompatTextView tvQuota;

  @NonNull
  public final AppCompatTextView tvSearchCount;

  @NonNull
  public final AppCompatTextView tvVisitCount;

  @NonNull
  public final View vDivider;

  private DialogTopicEditMoreBinding(@NonNull ConstraintLayout rootView, @NonNull Group gLayout,
      @NonNull LinearLayout llAddQuota, @NonNull ConstraintLayout llApi,
      @NonNull ConstraintLayout llAuthor, @NonNull ConstraintLayout llDesc,
      @NonNull ConstraintLayout llName, @NonNull LinearLayout llSearch, @NonNull LinearLayout llVisit,
      @NonNull SwitchCompat scLayout, @NonNull AppCompatTextView tvLayout,
      @NonNull AppCompatTextView tvQuota, @NonNull AppCompatTextView tvSearchCount,
      @NonNull AppCompatTextView tvVisitCount, @NonNull View vDivider) {
    this.rootView = rootView;
    this.gLayout = gLayout;
    this.llAddQuota = llAddQuota;
    this.llApi = llApi;
    this.llAuthor = llAuthor;
    this.llDesc = llDesc;
    this.llName = llName;
    this.llSearch = llSearch;
    this.llVisit = llVisit;
    this.scLayout = scLayout;
    this.tvLayout = tvLayout;
    this.tvQuota = tvQuota;
    this.tvSearchCount = tvSearchCount;
    this.tvVisitCount = tvVisitCount;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTopicEditMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes a null parent and no attachment. The result's root has no
    // parent until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicEditMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView gives the same tree as letting the
    // inflater attach, but it leaves the root in hand for bind. Passing parent still lets the
    // inflater derive the root's layout params from it.
    View root = inflater.inflate(LayoutIds.dialog_topic_edit_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicEditMoreBinding bind(@NonNull View rootView) {
    int id;
    // Every one of the fourteen steps first stores its id, then searches. So when a break happens,
    // id already holds the id that failed. For example, a layout lacking only sc_layout runs eight
    // successful lookups and stops with id equal to ViewIds.sc_layout.
    missingId: {
      id = ViewIds.g_layout;
      Group gLayout = ViewBindings.findChildViewById(rootView, id);
      if (gLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_add_quota;
      LinearLayout llAddQuota = ViewBindings.findChildViewById(rootView, id);
      if (llAddQuota == null) {
        break missingId;
      }

      id = ViewIds.ll_api;
      ConstraintLayout llApi = ViewBindings.findChildViewById(rootView, id);
      if (llApi == null) {
        break missingId;
      }

      id = ViewIds.ll_author;
      ConstraintLayout llAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llAuthor == null) {
        break missingId;
      }

      id = ViewIds.ll_desc;
      ConstraintLayout llDesc = ViewBindings.findChildViewById(rootView, id);
      if (llDesc == null) {
        break missingId;
      }

      id = ViewIds.ll_name;
      ConstraintLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = ViewIds.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = ViewIds.ll_visit;
      LinearLayout llVisit = ViewBindings.findChildViewById(rootView, id);
      if (llVisit == null) {
        break missingId;
      }

      id = ViewIds.sc_layout;
      // The found view must be a SwitchCompat; any other class fails the assignment.
      SwitchCompat scLayout = ViewBindings.findChildViewById(rootView, id);
      if (scLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_layout;
      AppCompatTextView tvLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_quota;
      AppCompatTextView tvQuota = ViewBindings.findChildViewById(rootView, id);
      if (tvQuota == null) {
        break missingId;
      }

      id = ViewIds.tv_search_count;
      AppCompatTextView tvSearchCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCount == null) {
        break missingId;
      }

      id = ViewIds.tv_visit_count;
      AppCompatTextView tvVisitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitCount == null) {
        break missingId;
      }

      id = ViewIds.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // All fourteen children were found, so every argument is non-null. The root cast still
      // requires the layout's top view to be a ConstraintLayout.
      return new DialogTopicEditMoreBinding((ConstraintLayout) rootView, gLayout, llAddQuota,
          llApi, llAuthor, llDesc, llName, llSearch, llVisit, scLayout, tvLayout, tvQuota,
          tvSearchCount, tvVisitCount, vDivider);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
