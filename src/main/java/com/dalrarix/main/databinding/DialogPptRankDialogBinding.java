/*
 * Wraps a layout whose ConstraintLayout root holds a back image, a ConstraintLayout around a
 * TabLayout, and a ViewPager2, and exposes them as typed fields. contentView is not looked up by
 * id: bind casts the root view itself, so contentView and the root returned by getRoot are the
 * same object. The other four children are found by id in order, and the first one missing
 * triggers a NullPointerException naming it.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

/**
 * Fields are final and set only by the private constructor that bind calls.
 */
public final class DialogPptRankDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final AppCompatImageView iconBack;

    @NonNull
    public final ConstraintLayout lltabLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Receives the same ConstraintLayout twice, as rootView and as contentView, because bind
     * passes the cast root for both.
     */
    private DialogPptRankDialogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentView, @NonNull AppCompatImageView iconBack,
            @NonNull ConstraintLayout lltabLayout, @NonNull TabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.iconBack = iconBack;
        this.lltabLayout = lltabLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPptRankDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPptRankDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params during inflation. Attaching happens
        // explicitly afterward and needs a non-null parent.
        View root = inflater.inflate(LayoutIds.dialog_ppt_rank_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPptRankDialogBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root of the wrong type throws ClassCastException
        // even if every child id is present.
        ConstraintLayout contentView = (ConstraintLayout) rootView;

        int id;
        // Any break below exits here to the throw, with id naming the child that was not found.
        missingId: {
            id = ViewIds.icon_back;
            AppCompatImageView iconBack = ViewBindings.findChildViewById(rootView, id);
            if (iconBack == null) {
                break missingId;
            }

            id = ViewIds.ll_tab_layout;
            ConstraintLayout lltabLayout = ViewBindings.findChildViewById(rootView, id);
            if (lltabLayout == null) {
                break missingId;
            }

            id = ViewIds.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The id constant is named viewPager and is found the same way as the others; its
            // absence is reported like any other missing child.
            id = ViewIds.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // rootView is cast again for the first argument; it refers to the same object as
            // contentView.
            return new DialogPptRankDialogBinding((ConstraintLayout) rootView, contentView, iconBack, lltabLayout,
                    tabLayout, viewPager);
        }
        // Turns the failing int id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
