/*
 * Typed view binding for the editor's option bar, which has a LinearLayout root. bind resolves
 * twelve child views in a fixed order, one lookup each, and builds the binding only when every
 * lookup succeeds. The first absent view ends the search, and its resource name goes into a
 * NullPointerException. inflate ends in bind, so a layout change that drops any of these ids makes
 * both inflate and bind throw.
 */
package com.lib.picture_editor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lib.picture_editor.IMGColorGroup;
import com.lib.picture_editor.IMGColorRadio;
import com.lib.picture_editor.LayoutIds;
import com.lib.picture_editor.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PeEditOptLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnClip;

  @NonNull
  public final ImageButton btnText;

  @NonNull
  public final ImageButton btnUndo;

  @NonNull
  public final IMGColorGroup cgColors;

  @NonNull
  public final IMGColorRadio crRed;

  @NonNull
  public final LinearLayout layoutOpSub;

  @NonNull
  public final RadioButton rbDoodle;

  @NonNull
  public final RadioButton rbMosaic;

  @NonNull
  public final RadioGroup rgModes;

  /**
   * Held as ImageButton, while the text dialog binding holds the view with the same id as a
   * TextView; each cast follows its own layout.
   */
  @NonNull
  public final ImageButton tvCancel;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final ViewSwitcher vsOpSub;

  /**
   * Private, so instances come only from bind, which has already checked that every field is
   * non-null.
   */
  private PeEditOptLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnClip,
      @NonNull ImageButton btnText, @NonNull ImageButton btnUndo, @NonNull IMGColorGroup cgColors,
      @NonNull IMGColorRadio crRed, @NonNull LinearLayout layoutOpSub, @NonNull RadioButton rbDoodle,
      @NonNull RadioButton rbMosaic, @NonNull RadioGroup rgModes, @NonNull ImageButton tvCancel,
      @NonNull TextView tvDone, @NonNull ViewSwitcher vsOpSub) {
    this.rootView = rootView;
    this.btnClip = btnClip;
    this.btnText = btnText;
    this.btnUndo = btnUndo;
    this.cgColors = cgColors;
    this.crRed = crRed;
    this.layoutOpSub = layoutOpSub;
    this.rbDoodle = rbDoodle;
    this.rbMosaic = rbMosaic;
    this.rgModes = rgModes;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.vsOpSub = vsOpSub;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeEditOptLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeEditOptLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root is returned and bound; with
    // attachToParent true, the parent must be non-null.
    View root = inflater.inflate(LayoutIds.editOptLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeEditOptLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run alphabetically by field name; the order only decides which id is reported when
      // several are missing.
      id = ViewIds.btnClip;
      ImageButton btnClip = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClip == null) {
        break missingId;
      }

      id = ViewIds.btnText;
      ImageButton btnText = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = ViewIds.btnUndo;
      ImageButton btnUndo = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = ViewIds.cgColors;
      // ViewBindings.findChildViewById searches below the root, so these views need not be direct
      // children, but the root itself is never matched.
      IMGColorGroup cgColors = (IMGColorGroup) ViewBindings.findChildViewById(rootView, id);
      if (cgColors == null) {
        break missingId;
      }

      id = ViewIds.crRed;
      // A view of the wrong type under a found id fails here with a ClassCastException, not with
      // the missing-id message.
      IMGColorRadio crRed = (IMGColorRadio) ViewBindings.findChildViewById(rootView, id);
      if (crRed == null) {
        break missingId;
      }

      id = ViewIds.layoutOpSub;
      LinearLayout layoutOpSub = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOpSub == null) {
        break missingId;
      }

      id = ViewIds.rbDoodle;
      RadioButton rbDoodle = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbDoodle == null) {
        break missingId;
      }

      id = ViewIds.rbMosaic;
      RadioButton rbMosaic = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbMosaic == null) {
        break missingId;
      }

      id = ViewIds.rgModes;
      RadioGroup rgModes = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgModes == null) {
        break missingId;
      }

      id = ViewIds.tvCancel;
      ImageButton tvCancel = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tvDone;
      TextView tvDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = ViewIds.vsOpSub;
      ViewSwitcher vsOpSub = (ViewSwitcher) ViewBindings.findChildViewById(rootView, id);
      if (vsOpSub == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the root cast assumes the layout's top
      // view is a LinearLayout.
      return new PeEditOptLayoutBinding((LinearLayout) rootView, btnClip, btnText, btnUndo,
          cgColors, crRed, layoutOpSub, rbDoodle, rbMosaic, rgModes, tvCancel, tvDone, vsOpSub);
    }
    // id still holds the lookup that broke out. For example, if rgModes is absent but every
    // earlier view was found, the name reported is the one for rgModes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
