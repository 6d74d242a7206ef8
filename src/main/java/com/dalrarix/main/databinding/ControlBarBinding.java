/*
 * Binds the control bar's six buttons, its divider, its underline and three nested panels to typed
 * fields. Unlike the single-root bindings, inflate adds the layout straight into a parent supplied
 * by the caller and then binds that parent, so the parent becomes the binding's root. bind looks
 * up eleven children in a fixed order. It hands each panel's view to that panel's own bind, so the
 * panel's inner children are checked too, and it reports the first id it cannot find.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

public final class ControlBarBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or the view given to bind; it is typed as View and never
   * cast, so a root of any view type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageButton btnFont;

  @NonNull
  public final ImageButton btnKeyboard;

  @NonNull
  public final ImageButton btnPlus;

  @NonNull
  public final ImageButton btnRedo;

  @NonNull
  public final ImageButton btnTypesetting;

  @NonNull
  public final ImageButton btnUndo;

  @NonNull
  public final View divider;

  /**
   * Stored as the panel's own binding rather than as a view, so the panel's inner rows are reached
   * through it.
   */
  @NonNull
  public final ControlBarFontPanelBinding llFontPanel;

  @NonNull
  public final ControlBarInsertPanelBinding llInsertPanel;

  @NonNull
  public final ControlBarTypesettingPanelBinding llTypesettingPanel;

  @NonNull
  public final View selectUnderline;

  private ControlBarBinding(@NonNull View rootView, @NonNull ImageButton btnFont,
      @NonNull ImageButton btnKeyboard, @NonNull ImageButton btnPlus, @NonNull ImageButton btnRedo,
      @NonNull ImageButton btnTypesetting, @NonNull ImageButton btnUndo, @NonNull View divider,
      @NonNull ControlBarFontPanelBinding llFontPanel,
      @NonNull ControlBarInsertPanelBinding llInsertPanel,
      @NonNull ControlBarTypesettingPanelBinding llTypesettingPanel, @NonNull View selectUnderline) {
    this.rootView = rootView;
    this.btnFont = btnFont;
    this.btnKeyboard = btnKeyboard;
    this.btnPlus = btnPlus;
    this.btnRedo = btnRedo;
    this.btnTypesetting = btnTypesetting;
    this.btnUndo = btnUndo;
    this.divider = divider;
    this.llFontPanel = llFontPanel;
    this.llInsertPanel = llInsertPanel;
    this.llTypesettingPanel = llTypesettingPanel;
    this.selectUnderline = selectUnderline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A runtime check as well as the annotation, because the parent is both where the views go and
    // the root handed to bind, and the annotation alone does not stop a null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent, so the new views become children of
    // parent and no separate root is kept for binding.
    inflater.inflate(LayoutIds.controlBar, parent);
    // Binding the parent means the lookups cover the views just added and also anything parent
    // already held.
    return bind(parent);
  }

  @NonNull
  public static ControlBarBinding bind(@NonNull View rootView) {
    // Leaving the block means the view with the current id is missing.
    int id;
    // Ids are checked in field order and id is set before each search, so the error names the
    // first one missing. Example: with every button present but divider absent, the break leaves
    // ViewIds.divider in id and none of the panels are searched or bound.
    missingId: {
      id = ViewIds.btnFont;
      ImageButton btnFont = ViewBindings.findChildViewById(rootView, id);
      if (btnFont == null) {
        break missingId;
      }

      id = ViewIds.btnKeyboard;
      ImageButton btnKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnKeyboard == null) {
        break missingId;
      }

      id = ViewIds.btnPlus;
      ImageButton btnPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnPlus == null) {
        break missingId;
      }

      id = ViewIds.btnRedo;
      ImageButton btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = ViewIds.btnTypesetting;
      ImageButton btnTypesetting = ViewBindings.findChildViewById(rootView, id);
      if (btnTypesetting == null) {
        break missingId;
      }

      id = ViewIds.btnUndo;
      ImageButton btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.llFontPanel;
      View llFontPanel = ViewBindings.findChildViewById(rootView, id);
      if (llFontPanel == null) {
        break missingId;
      }
      // The panel's bind throws its own missing-view exception, which names an inner id, instead
      // of returning null; that exception passes up from here unchanged, and the panels after it
      // are not searched.
      ControlBarFontPanelBinding binding_llFontPanel = ControlBarFontPanelBinding.bind(llFontPanel);

      id = ViewIds.llInsertPanel;
      View llInsertPanel = ViewBindings.findChildViewById(rootView, id);
      if (llInsertPanel == null) {
        break missingId;
      }
      ControlBarInsertPanelBinding binding_llInsertPanel = ControlBarInsertPanelBinding.bind(llInsertPanel);

      id = ViewIds.llTypesettingPanel;
      View llTypesettingPanel = ViewBindings.findChildViewById(rootView, id);
      if (llTypesettingPanel == null) {
        break missingId;
      }
      ControlBarTypesettingPanelBinding binding_llTypesettingPanel = ControlBarTypesettingPanelBinding.bind(llTypesettingPanel);

      id = ViewIds.selectUnderline;
      View selectUnderline = ViewBindings.findChildViewById(rootView, id);
      if (selectUnderline == null) {
        break missingId;
      }

      // rootView is passed without a cast, so building the binding cannot fail on the root's type.
      return new ControlBarBinding(rootView, btnFont, btnKeyboard, btnPlus, btnRedo,
          btnTypesetting, btnUndo, divider, binding_llFontPanel, binding_llInsertPanel,
          binding_llTypesettingPanel, selectUnderline);
    }
    // Resolves the id left by the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
