/*
 * Provides the concrete calendar-dialog binding: it maps the layout's tagged and id'd views into
 * an array, hands them to the abstract base and tracks whether a rebind is pending. The layout has
 * no variables or observable fields, so executeBindings only clears the dirty flag.
 */
package com.dalrarix.user.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import res.ViewIds;

public class DialogPickerCalendarBindingImpl extends DialogPickerCalendarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so six
        // slots are needed in total.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.calendarView, 1);
        sViewsWithIds.put(ViewIds.viewLine1, 2);
        sViewsWithIds.put(ViewIds.tvCancel, 3);
        sViewsWithIds.put(ViewIds.viewLine2, 4);
        sViewsWithIds.put(ViewIds.tvComplete, 5);
    }
    /**
     * Starts with every bit set, and invalidateAll overwrites it right away in the constructor; it
     * is read and written only under this instance's lock.
     */
    private long mDirtyFlags = -1L;

    public DialogPickerCalendarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's tree and fills the six-slot array, putting clRoot at index
        // 0 and the views above at indexes 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogPickerCalendarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.CalendarView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            );
        // Clears the tag data binding relies on to locate this view, so the view no longer carries
        // it after mapping.
        this.clRoot.setTag(null);
        // Stores this binding on the root so a later bind call on the same view returns this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is nothing finer to track. Any nonzero
                // value makes hasPendingBindings report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The variable id and value are ignored, and true is returned.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the pending state with no views to update, so hasPendingBindings returns
            // false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
