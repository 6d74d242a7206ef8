/*
 * Wraps the activity_learn_history layout and binds only its ConstraintLayout root, which getRoot
 * and the public main field both return. The inflate overloads inflate the layout, attach it when
 * asked, and pass it to bind.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ActivityLearnHistoryBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout main;

    private ActivityLearnHistoryBinding(ConstraintLayout rootView, ConstraintLayout main) {
        this.rootView = rootView;
        this.main = main;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLearnHistoryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityLearnHistoryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.activity_learn_history, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * bind looks up no children. It rejects a null view with a NullPointerException naming
     * rootView, and casts anything else to ConstraintLayout, so both fields end up as that same
     * object.
     */
    public static ActivityLearnHistoryBinding bind(View view) {
        if (view != null) {
            ConstraintLayout main = (ConstraintLayout) view;
            return new ActivityLearnHistoryBinding(main, main);
        }
        throw new NullPointerException("rootView");
    }
}
