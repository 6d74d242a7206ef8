/*
 * Binds a layout whose LinearLayout root also serves as the cvOrg field, alongside a RecyclerView,
 * three AppCompatTextViews and a TextView. Every path goes through bind, which reuses the root for
 * cvOrg, then resolves the five remaining children by id in order. If any child is missing, bind
 * throws a NullPointerException carrying that child's resource name.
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

public final class LayoutRelatedOrganizationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final LinearLayout cvOrg;

  @NonNull
  public final RecyclerView rvOrg;

  @NonNull
  public final AppCompatTextView tvOrg;

  @NonNull
  public final AppCompatTextView tvOrgEmpty;

  @NonNull
  public final AppCompatTextView tvOrgExpand;

  @NonNull
  public final TextView tvOrgNum;

  private LayoutRelatedOrganizationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cvOrg, @NonNull RecyclerView rvOrg, @NonNull AppCompatTextView tvOrg,
      @NonNull AppCompatTextView tvOrgEmpty, @NonNull AppCompatTextView tvOrgExpand,
      @NonNull TextView tvOrgNum) {
    this.rootView = rootView;
    this.cvOrg = cvOrg;
    this.rvOrg = rvOrg;
    this.tvOrg = tvOrg;
    this.tvOrgEmpty = tvOrgEmpty;
    this.tvOrgExpand = tvOrgExpand;
    this.tvOrgNum = tvOrgNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRelatedOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRelatedOrganizationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters here; attaching through addView afterwards
    // means bind still receives this layout's root, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.layout_related_organization, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRelatedOrganizationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // The root is this container, so it is cast rather than looked up. findChildViewById
      // searches only the root's descendants and would not match the root's own id.
      LinearLayout cvOrg = (LinearLayout) rootView;

      // Five lookups follow, each setting id first. If, say, tv_org_expand is absent, rv_org,
      // tv_org and tv_org_empty have already passed and the error names tv_org_expand.
      id = ViewIds.rv_org;
      RecyclerView rvOrg = ViewBindings.findChildViewById(rootView, id);
      if (rvOrg == null) {
        break missingId;
      }

      id = ViewIds.tv_org;
      AppCompatTextView tvOrg = ViewBindings.findChildViewById(rootView, id);
      if (tvOrg == null) {
        break missingId;
      }

      id = ViewIds.tv_org_empty;
      AppCompatTextView tvOrgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgEmpty == null) {
        break missingId;
      }

      id = ViewIds.tv_org_expand;
      AppCompatTextView tvOrgExpand = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgExpand == null) {
        break missingId;
      }

      id = ViewIds.tv_org_num;
      TextView tvOrgNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgNum == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; rootView and cvOrg are the same
      // LinearLayout.
      return new LayoutRelatedOrganizationBinding((LinearLayout) rootView, cvOrg, rvOrg, tvOrg,
          tvOrgEmpty, tvOrgExpand, tvOrgNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
