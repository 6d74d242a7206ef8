/*
 * Concrete binding for the registration layout. The static table gives each of the fourteen views
 * with ids a slot from 1 to 14, mapBindings fills a fifteen-entry array from the root, and the
 * constructor passes those entries to the parent in field order while keeping slot 0 as the root
 * ConstraintLayout. There are no variables or observed fields, so setVariable, onFieldChange and
 * executeBindings change no views. The class only tracks one dirty bit, which invalidateAll sets
 * and executeBindings clears.
 */
package com.dalrarix.login.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrarix.common.view.TitleBar;
import com.dalrarix.framework.weights.ClearEditText;
import com.zallara.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // These slot numbers are the indices the constructor reads, so changing one means changing the
    // matching bindings[...] cast too; otherwise a view is bound to the wrong field or a cast
    // fails.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_bar, 1);
    sViewsWithIds.put(R.id.tv_register_title, 2);
    sViewsWithIds.put(R.id.cl_register_phone, 3);
    sViewsWithIds.put(R.id.tv_phone_prefix, 4);
    sViewsWithIds.put(R.id.view_middle_line, 5);
    sViewsWithIds.put(R.id.et_phone, 6);
    sViewsWithIds.put(R.id.view_phone_line, 7);
    sViewsWithIds.put(R.id.cl_register_password, 8);
    sViewsWithIds.put(R.id.et_password, 9);
    sViewsWithIds.put(R.id.cl_register_repassword, 10);
    sViewsWithIds.put(R.id.et_repassword, 11);
    sViewsWithIds.put(R.id.cl_register_agreement, 12);
    sViewsWithIds.put(R.id.cb_agreement, 13);
    sViewsWithIds.put(R.id.tv_register, 14);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x1.
   */
  private long mDirtyFlags = -1L;
  public ActivityRegisterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 15 is one slot for the root plus the fourteen entries of sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the parent's field order, not slot order: the first goes to cbAgreement
    // from slot 13, then clRegisterAgreement from slot 12, then clRegisterPassword from slot 8.
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatCheckBox) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (com.dalrarix.framework.weights.ClearEditText) bindings[9]
        , (com.dalrarix.framework.weights.ClearEditText) bindings[6]
        , (com.dalrarix.framework.weights.ClearEditText) bindings[11]
        , (com.dalrarix.common.view.TitleBar) bindings[1]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
        , (android.view.View) bindings[5]
        , (android.view.View) bindings[7]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
