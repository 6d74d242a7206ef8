/*
 * Wraps the activity_import_file layout and binds only its ConstraintLayout root, which getRoot
 * and the public main field both return. The inflate overloads inflate the layout, attach it to a
 * parent if asked, and hand it to bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ActivityImportFileBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout main;

    private ActivityImportFileBinding(ConstraintLayout rootView, ConstraintLayout main) {
        this.rootView = rootView;
        this.main = main;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityImportFileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityImportFileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.activity_import_file, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * No child ids are checked. A null view throws NullPointerException with the message rootView,
     * and a root of another class fails the cast, so main and rootView are one non-null layout.
     */
    public static ActivityImportFileBinding bind(View view) {
        if (view != null) {
            ConstraintLayout main = (ConstraintLayout) view;
            return new ActivityImportFileBinding(main, main);
        }
        throw new NullPointerException("rootView");
    }
}
