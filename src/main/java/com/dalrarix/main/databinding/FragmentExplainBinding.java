/*
 * Exposes the views of the explain layout as final fields: text views, a markdown view, a list,
 * icon buttons and two ConstraintLayout Group helpers. inflate builds the tree from the layout
 * resource, optionally attaches it, then passes it to bind. bind resolves the eleven children one
 * by one in a fixed order and gives them to the private constructor. Any null lookup ends in an
 * exception, so a returned binding never has a null field. Callers work through the fields and
 * reach the root through getRoot.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.CustomTextView;
import com.dalrarix.view.VerticalMarkdownView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentExplainBinding implements ViewBinding {
    /**
     * Group is a ConstraintLayout helper that applies its visibility to the views it references,
     * so setting visibility on these fields shows or hides several views together.
     */
    public final Group groupExplain;
    public final Group groupSource;
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivDelete;
    public final AppCompatImageView ivSource;
    public final VerticalMarkdownView mvContent;
    public final RecyclerView rvSource;
    /**
     * The same view given to bind, kept private and returned by getRoot typed as ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final AppCompatTextView tvDate;
    public final AppCompatTextView tvExplain;
    public final CustomTextView tvTitle;

    /**
     * After the root, the arguments follow bind's lookup order and are assigned in that order, so
     * swapping two parameters of the same type, such as the four image views, would mismatch the
     * fields without any error.
     */
    private FragmentExplainBinding(ConstraintLayout constraintLayout, Group group, Group group2, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, VerticalMarkdownView verticalMarkdownView, RecyclerView recyclerView, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2, CustomTextView customTextView) {
        this.rootView = constraintLayout;
        this.groupExplain = group;
        this.groupSource = group2;
        this.ivBack = appCompatImageView;
        this.ivClose = appCompatImageView2;
        this.ivDelete = appCompatImageView3;
        this.ivSource = appCompatImageView4;
        this.mvContent = verticalMarkdownView;
        this.rvSource = recyclerView;
        this.tvDate = appCompatTextView;
        this.tvExplain = appCompatTextView2;
        this.tvTitle = customTextView;
    }

    public static FragmentExplainBinding bind(View view) {
        // id is updated before every lookup so the exception names the first id that came back
        // null; e.g. if iv_delete is missing, the two groups, iv_back and iv_close were found, and
        // the message reports iv_delete.
        int id = ViewIds.group_explain;
        Group group = (Group) ViewBindings.findChildViewById(view, id);
        if (group != null) {
            id = ViewIds.group_source;
            Group group2 = (Group) ViewBindings.findChildViewById(view, id);
            if (group2 != null) {
                id = ViewIds.iv_back;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (appCompatImageView != null) {
                    id = ViewIds.iv_close;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                    if (appCompatImageView2 != null) {
                        id = ViewIds.iv_delete;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (appCompatImageView3 != null) {
                            id = ViewIds.iv_source;
                            AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (appCompatImageView4 != null) {
                                id = ViewIds.mv_content;
                                // Cast to the project's markdown view type; a view of another type
                                // under mv_content throws ClassCastException instead of taking the
                                // missing-view path.
                                VerticalMarkdownView verticalMarkdownView = (VerticalMarkdownView) ViewBindings.findChildViewById(view, id);
                                if (verticalMarkdownView != null) {
                                    id = ViewIds.rv_source;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                    if (recyclerView != null) {
                                        id = ViewIds.tv_date;
                                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                        if (appCompatTextView != null) {
                                            id = ViewIds.tv_explain;
                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                            if (appCompatTextView2 != null) {
                                                id = ViewIds.tv_title;
                                                // tv_title must be a CustomTextView, not a plain
                                                // AppCompatTextView like tv_date and tv_explain.
                                                CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, id);
                                                if (customTextView != null) {
                                                    // All eleven lookups succeeded; the root cast needs
                                                    // the passed view to be a ConstraintLayout.
                                                    return new FragmentExplainBinding((ConstraintLayout) view, group, group2, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, verticalMarkdownView, recyclerView, appCompatTextView, appCompatTextView2, customTextView);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName expands the integer id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentExplainBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with no parent, so no parent layout params are used and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentExplainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false whatever attachToParent says; attaching happens only through
        // addView, which needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_explain, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
