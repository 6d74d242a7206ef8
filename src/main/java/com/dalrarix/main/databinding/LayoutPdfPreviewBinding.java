/*
 * Gives typed access to the PDF preview layout. inflate builds it from
 * LayoutIds.layout_pdf_preview and passes the root to bind. bind looks up the RecyclerView and the
 * related-report TextView by id and builds the binding only when both exist. A missing view ends
 * in a NullPointerException naming its resource.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPdfPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvPdfPreview;

  @NonNull
  public final TextView tvRelatedReport;

  private LayoutPdfPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvPdfPreview, @NonNull TextView tvRelatedReport) {
    this.rootView = rootView;
    this.rvPdfPreview = rvPdfPreview;
    this.tvRelatedReport = tvRelatedReport;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; the view is added by hand below so that bind
    // gets the layout root, not the parent.
    View root = inflater.inflate(LayoutIds.layout_pdf_preview, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in this order, so when both views are absent the error names rv_pdf_preview.
    missingId: {
      id = ViewIds.rv_pdf_preview;
      RecyclerView rvPdfPreview = ViewBindings.findChildViewById(rootView, id);
      if (rvPdfPreview == null) {
        break missingId;
      }

      id = ViewIds.tv_related_report;
      TextView tvRelatedReport = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedReport == null) {
        break missingId;
      }

      // This cast is the only type check on the root. It runs after both lookups succeed, so a
      // root of another class fails here with ClassCastException.
      return new LayoutPdfPreviewBinding((ConstraintLayout) rootView, rvPdfPreview,
          tvRelatedReport);
    }
    // id is the resource of the failed lookup; getResourceName turns it into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
