/*
 * Wraps the editor layout with no child views bound, only its ConstraintLayout root. inflate
 * creates the tree and calls bind, which checks only that the view is non-null and casts it.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class FragmentEditorBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private FragmentEditorBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    public static FragmentEditorBinding bind(View view) {
        // With no child ids to look up, the only check is on the view itself: a null view throws
        // with the message rootView, and a view that is not a ConstraintLayout fails the cast.
        if (view != null) {
            return new FragmentEditorBinding((ConstraintLayout) view);
        }
        throw new NullPointerException("rootView");
    }

    public static FragmentEditorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentEditorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(LayoutIds.fragment_editor, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
