/*
 * Gives typed access to the search form dialog, whose LinearLayout root holds a header, a back
 * icon and three included layouts. bind looks up the root of each included layout by id and at
 * once binds it with that layout's own binding class. The result therefore exposes nested bindings
 * rather than plain views. A failure anywhere, in this layout or inside an included one, throws
 * before any binding is returned.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSearchV2FormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final AppCompatImageView ivBack;

  /**
   * A nested binding over the included layout's root rather than the View itself; reach that
   * layout's children through this object.
   */
  @NonNull
  public final LayoutRelatedEventBinding layoutRelatedEvent;

  @NonNull
  public final LayoutRelatedOrganizationBinding layoutRelatedOrganization;

  @NonNull
  public final LayoutRelatedPeopleBinding layoutRelatedPeople;

  private DialogSearchV2FormBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull AppCompatImageView ivBack,
      @NonNull LayoutRelatedEventBinding layoutRelatedEvent,
      @NonNull LayoutRelatedOrganizationBinding layoutRelatedOrganization,
      @NonNull LayoutRelatedPeopleBinding layoutRelatedPeople) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivBack = ivBack;
    this.layoutRelatedEvent = layoutRelatedEvent;
    this.layoutRelatedOrganization = layoutRelatedOrganization;
    this.layoutRelatedPeople = layoutRelatedPeople;
  }

  /**
   * Returns LinearLayout, unlike the ConstraintLayout roots of the other dialog bindings, so bind
   * requires a LinearLayout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchV2FormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchV2FormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the layout root; a non-null parent only
    // contributes layout params until addView attaches it.
    View root = inflater.inflate(LayoutIds.dialog_search_v2_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchV2FormBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out and reports its id.
    int id;
    missingId: {
      id = ViewIds.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = ViewIds.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = ViewIds.layout_related_event;
      // Fetched as a plain View because the include's root type belongs to the included layout;
      // only its presence is checked here.
      View layoutRelatedEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelatedEvent == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and throws its own missing-view
      // exception, so a failure inside this include is reported before layout_related_organization
      // is even looked up.
      LayoutRelatedEventBinding binding_layoutRelatedEvent = LayoutRelatedEventBinding.bind(layoutRelatedEvent);

      id = ViewIds.layout_related_organization;
      View layoutRelatedOrganization = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelatedOrganization == null) {
        break missingId;
      }
      LayoutRelatedOrganizationBinding binding_layoutRelatedOrganization = LayoutRelatedOrganizationBinding.bind(layoutRelatedOrganization);

      id = ViewIds.layout_related_people;
      View layoutRelatedPeople = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelatedPeople == null) {
        break missingId;
      }
      LayoutRelatedPeopleBinding binding_layoutRelatedPeople = LayoutRelatedPeopleBinding.bind(layoutRelatedPeople);

      // The root cast to LinearLayout happens last, after all lookups and nested binds have
      // succeeded.
      return new DialogSearchV2FormBinding((LinearLayout) rootView, clHeader, ivBack,
          binding_layoutRelatedEvent, binding_layoutRelatedOrganization,
          binding_layoutRelatedPeople);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
