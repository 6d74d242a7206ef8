/*
 * Binds a layout whose LinearLayout root is also exposed as cvPeople, together with a
 * RecyclerView, three AppCompatTextViews and a TextView. The inflate overloads hand the new root
 * to bind. bind reuses the root for cvPeople, then looks up the other five children in order and
 * throws, naming the first one not found, so a returned holder always has every field filled.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class LayoutRelatedPeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView; it is never searched for by id.
   */
  @NonNull
  public final LinearLayout cvPeople;

  @NonNull
  public final RecyclerView rvPeople;

  @NonNull
  public final AppCompatTextView tvPeople;

  @NonNull
  public final AppCompatTextView tvPeopleEmpty;

  @NonNull
  public final AppCompatTextView tvPeopleExpand;

  @NonNull
  public final TextView tvPeopleNum;

  private LayoutRelatedPeopleBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cvPeople, @NonNull RecyclerView rvPeople,
      @NonNull AppCompatTextView tvPeople, @NonNull AppCompatTextView tvPeopleEmpty,
      @NonNull AppCompatTextView tvPeopleExpand, @NonNull TextView tvPeopleNum) {
    this.rootView = rootView;
    this.cvPeople = cvPeople;
    this.rvPeople = rvPeople;
    this.tvPeople = tvPeople;
    this.tvPeopleEmpty = tvPeopleEmpty;
    this.tvPeopleExpand = tvPeopleExpand;
    this.tvPeopleNum = tvPeopleNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRelatedPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRelatedPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the view passed to bind is always this layout's root;
    // addView then attaches it on request, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.layout_related_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRelatedPeopleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // Taken from the root by casting, because findChildViewById looks only below the root and
      // could not return the root itself. A non-LinearLayout root fails here with a
      // ClassCastException.
      LinearLayout cvPeople = (LinearLayout) rootView;

      // id is updated before each of the five lookups. For example, if tv_people_num is the only
      // missing view, the first four pass and the exception names tv_people_num.
      id = ViewIds.rv_people;
      RecyclerView rvPeople = ViewBindings.findChildViewById(rootView, id);
      if (rvPeople == null) {
        break missingId;
      }

      id = ViewIds.tv_people;
      AppCompatTextView tvPeople = ViewBindings.findChildViewById(rootView, id);
      if (tvPeople == null) {
        break missingId;
      }

      id = ViewIds.tv_people_empty;
      AppCompatTextView tvPeopleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleEmpty == null) {
        break missingId;
      }

      id = ViewIds.tv_people_expand;
      AppCompatTextView tvPeopleExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleExpand == null) {
        break missingId;
      }

      id = ViewIds.tv_people_num;
      TextView tvPeopleNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleNum == null) {
        break missingId;
      }

      // rootView and cvPeople are passed as the same object; this is reached only when no lookup
      // broke out.
      return new LayoutRelatedPeopleBinding((LinearLayout) rootView, cvPeople, rvPeople, tvPeople,
          tvPeopleEmpty, tvPeopleExpand, tvPeopleNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
