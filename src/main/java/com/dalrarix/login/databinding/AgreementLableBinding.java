/*
 * Binds a two-view agreement label layout whose views are inflated straight into a caller-supplied
 * parent. inflate attaches the layout to that parent, and bind then searches the parent for the
 * image button and the agreement text. Both views are required: the button is checked first, and
 * bind throws a NullPointerException naming the first one not found.
 */
package com.dalrarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.login.LayoutIds;
import com.dalrarix.login.LoginIdRes;

public final class AgreementLableBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnCheckBox;

  @NonNull
  public final TextView tvAgreement;

  private AgreementLableBinding(@NonNull View rootView, @NonNull ImageButton btnCheckBox,
      @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.btnCheckBox = btnCheckBox;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever view bind received; after inflate this is the parent itself rather than a
    // separate layout root.
    return rootView;
  }

  @NonNull
  public static AgreementLableBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a failure reports which one is missing.
    int id;
    missingId: {
      id = LoginIdRes.btnCheckBox;
      ImageButton btnCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckBox == null) {
        break missingId;
      }

      id = LoginIdRes.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      return new AgreementLableBinding(rootView, btnCheckBox, tvAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AgreementLableBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this call attaches the inflated views to parent, so no separate root
    // is returned or kept.
    inflater.inflate(LayoutIds.agreementLable, parent);
    return bind(parent);
  }
}
