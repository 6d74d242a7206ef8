/*
 * Wraps the activity_image_view_base64 layout, whose only bound view is its ConstraintLayout root.
 * The root is exposed both through getRoot and through the public main field. inflate builds the
 * tree, and bind casts it without looking up any child ids.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;

public final class ActivityImageViewBase64Binding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout main;

    private ActivityImageViewBase64Binding(ConstraintLayout rootView, ConstraintLayout main) {
        this.rootView = rootView;
        this.main = main;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityImageViewBase64Binding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityImageViewBase64Binding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(LayoutIds.activity_image_view_base64, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * With no children to check, there are two ways this can fail. A null view throws
     * NullPointerException with the message rootView, and a root of another class fails the cast.
     * Otherwise both fields refer to the same object.
     */
    public static ActivityImageViewBase64Binding bind(View view) {
        if (view != null) {
            ConstraintLayout main = (ConstraintLayout) view;
            return new ActivityImageViewBase64Binding(main, main);
        }
        throw new NullPointerException("rootView");
    }
}
