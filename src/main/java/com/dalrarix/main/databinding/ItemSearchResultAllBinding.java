/*
 * Binds the views of a LayoutIds.item_search_result_all tree to final fields, so callers get typed
 * references. inflate builds the tree and passes it to bind, which finds each child by its ViewIds
 * constant. Seven of the ten fields are nested bindings built from the found container. The other
 * three are views cast directly to LinearLayout, MarkdownView and TextView. If a child is absent,
 * bind throws a NullPointerException naming that ID, and the root must be a LinearLayout.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSearchResultAllBinding implements ViewBinding {
  /**
   * Same object bind received, cast there to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding wrapped around the layout_answer_status container rather than the view itself,
   * as do the next six layout fields.
   */
  @NonNull
  public final LayoutAnswerStatusBinding layoutAnswerStatus;

  @NonNull
  public final LayoutExtensionBinding layoutExtension;

  @NonNull
  public final LayoutMoreShareBinding layoutMoreShare;

  @NonNull
  public final LayoutRelatedEventBinding layoutRelatedEvent;

  @NonNull
  public final LayoutRelatedOrganizationBinding layoutRelatedOrganization;

  @NonNull
  public final LayoutRelatedPeopleBinding layoutRelatedPeople;

  @NonNull
  public final LayoutRelatedSourceBinding layoutRelatedSource;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final MarkdownView markdownView;

  @NonNull
  public final TextView tvSearchTitle;

  /**
   * Private, so instances come only from bind; the arguments are stored without checks after bind
   * has ruled out null.
   */
  private ItemSearchResultAllBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutAnswerStatusBinding layoutAnswerStatus,
      @NonNull LayoutExtensionBinding layoutExtension,
      @NonNull LayoutMoreShareBinding layoutMoreShare,
      @NonNull LayoutRelatedEventBinding layoutRelatedEvent,
      @NonNull LayoutRelatedOrganizationBinding layoutRelatedOrganization,
      @NonNull LayoutRelatedPeopleBinding layoutRelatedPeople,
      @NonNull LayoutRelatedSourceBinding layoutRelatedSource, @NonNull LinearLayout llContent,
      @NonNull MarkdownView markdownView, @NonNull TextView tvSearchTitle) {
    this.rootView = rootView;
    this.layoutAnswerStatus = layoutAnswerStatus;
    this.layoutExtension = layoutExtension;
    this.layoutMoreShare = layoutMoreShare;
    this.layoutRelatedEvent = layoutRelatedEvent;
    this.layoutRelatedOrganization = layoutRelatedOrganization;
    this.layoutRelatedPeople = layoutRelatedPeople;
    this.layoutRelatedSource = layoutRelatedSource;
    this.llContent = llContent;
    this.markdownView = markdownView;
    this.tvSearchTitle = tvSearchTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root itself comes back, while parent still supplies
    // LayoutParams; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_search_result_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultAllBinding bind(@NonNull View rootView) {
    // Looks up every required child in turn; the first one missing is reported by its ID.
    int id;
    // A break lands at the throw with id still set to the ID that just returned null.
    missingId: {
      id = ViewIds.layout_answer_status;
      View layoutAnswerStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswerStatus == null) {
        break missingId;
      }
      // Built immediately after its container is found; if a later lookup fails, it is discarded
      // with everything else.
      LayoutAnswerStatusBinding binding_layoutAnswerStatus = LayoutAnswerStatusBinding.bind(layoutAnswerStatus);

      id = ViewIds.layout_extension;
      View layoutExtension = ViewBindings.findChildViewById(rootView, id);
      if (layoutExtension == null) {
        break missingId;
      }
      LayoutExtensionBinding binding_layoutExtension = LayoutExtensionBinding.bind(layoutExtension);

      id = ViewIds.layout_more_share;
      View layoutMoreShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreShare == null) {
        break missingId;
      }
      LayoutMoreShareBinding binding_layoutMoreShare = LayoutMoreShareBinding.bind(layoutMoreShare);

      id = ViewIds.layout_related_event;
      View layoutRelatedEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelatedEvent == null) {
        break missingId;
      }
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

      id = ViewIds.layout_related_source;
      View layoutRelatedSource = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelatedSource == null) {
        break missingId;
      }
      LayoutRelatedSourceBinding binding_layoutRelatedSource = LayoutRelatedSourceBinding.bind(layoutRelatedSource);

      id = ViewIds.ll_content;
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = ViewIds.markdown_view;
      // A view of another class under markdown_view throws ClassCastException here, not the
      // missing-view error.
      MarkdownView markdownView = (MarkdownView) ViewBindings.findChildViewById(rootView, id);
      if (markdownView == null) {
        break missingId;
      }

      id = ViewIds.tv_search_title;
      TextView tvSearchTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTitle == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor's parameter order; the root and
      // llContent are both LinearLayout, so swapping those two would still compile.
      return new ItemSearchResultAllBinding((LinearLayout) rootView, binding_layoutAnswerStatus,
          binding_layoutExtension, binding_layoutMoreShare, binding_layoutRelatedEvent,
          binding_layoutRelatedOrganization, binding_layoutRelatedPeople,
          binding_layoutRelatedSource, llContent, markdownView, tvSearchTitle);
    }
    // getResourceName converts the int ID into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
