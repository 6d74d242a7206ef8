/*
 * Gives the learn-bookshelf screen typed, non-null references to eighteen children of a
 * ConstraintLayout root, one of them wrapped in the shared LayoutTopSearchBinding. Either inflate
 * method creates the layout unattached, optionally adds it to a parent, and hands it to bind. bind
 * looks the children up one at a time in ID-name order, stops at the first absent one and throws a
 * NullPointerException naming its ID. Only a complete lookup reaches the private constructor, so
 * each field is set once and the returned object is fully populated.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.common.databinding.LayoutTopSearchBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;
import resources.LayoutIds;

public final class FragmentLearnBookshelfBinding implements ViewBinding {

    /**
     * Found under cv_empty and cast to CardView. Like every field here, it is non-null once bind
     * has returned.
     */
    public final CardView cvEmpty;

    /**
     * A ConstraintLayout Group, a helper that applies visibility to the views it references rather
     * than containing them.
     */
    public final Group groupBookshelf;

    /**
     * The four cover images are found in order iv_cover1 to iv_cover4 and stored in matching
     * fields, so ivCover1 refers to iv_cover1 and so on.
     */
    public final AppCompatImageView ivCover1;

    public final AppCompatImageView ivCover2;

    public final AppCompatImageView ivCover3;

    public final AppCompatImageView ivCover4;

    public final LinearLayout llMoveOut;

    public final LinearLayout llRename;

    public final LinearLayout llShare;

    /**
     * The view bind received, not a looked-up child. It is private and read through getRoot.
     */
    private final ConstraintLayout rootView;

    public final RecyclerView rvDocument;

    public final SmartRefreshLayout srlContainer;

    public final TextView tvDocument;

    public final TextView tvEmptyHint;

    public final TextView tvTitle;

    public final TextView tvUpload;

    public final TextView tvUploadEmpty;

    /**
     * Declared near the end but passed second to the constructor. The constructor's parameter
     * order, not the field order, is what the argument list in bind must match.
     */
    public final ConstraintLayout clOptions;

    /**
     * Holds a nested binding object rather than a view. The included search layout's views are
     * reached through it.
     */
    public final LayoutTopSearchBinding clSearch;

    /**
     * The 19 parameters are assigned positionally: the root, then clOptions and clSearch, then the
     * rest in the order bind finds them. Adding a view means adding a field, a parameter here, a
     * lookup in bind and an argument at the same position.
     */
    private FragmentLearnBookshelfBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, LayoutTopSearchBinding layoutTopSearchBinding, CardView cardView, Group group, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = constraintLayout;
        this.clOptions = constraintLayout2;
        this.clSearch = layoutTopSearchBinding;
        this.cvEmpty = cardView;
        this.groupBookshelf = group;
        this.ivCover1 = appCompatImageView;
        this.ivCover2 = appCompatImageView2;
        this.ivCover3 = appCompatImageView3;
        this.ivCover4 = appCompatImageView4;
        this.llMoveOut = linearLayout;
        this.llRename = linearLayout2;
        this.llShare = linearLayout3;
        this.rvDocument = recyclerView;
        this.srlContainer = smartRefreshLayout;
        this.tvDocument = textView;
        this.tvEmptyHint = textView2;
        this.tvTitle = textView3;
        this.tvUpload = textView4;
        this.tvUploadEmpty = textView5;
    }

    public static FragmentLearnBookshelfBinding bind(View view) {
        // id is overwritten just before each lookup. When a null check fails, control falls
        // through to the throw with id still naming the failed view, and later lookups are never
        // attempted.
        int id = ViewIds.cl_options;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (constraintLayout != null) {
            id = ViewIds.cl_search;
            // The found view is not cast here. It is handed to LayoutTopSearchBinding.bind, which
            // builds the nested binding from it.
            View searchView = ViewBindings.findChildViewById(view, id);
            if (searchView != null) {
                LayoutTopSearchBinding layoutTopSearchBinding = LayoutTopSearchBinding.bind(searchView);
                id = ViewIds.cv_empty;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
                if (cardView != null) {
                    id = ViewIds.group_bookshelf;
                    Group group = (Group) ViewBindings.findChildViewById(view, id);
                    if (group != null) {
                        id = ViewIds.iv_cover1;
                        // Each cast is checked at runtime. A view with the right ID but an
                        // unrelated class raises ClassCastException instead of the
                        // NullPointerException at the end.
                        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = ViewIds.iv_cover2;
                            AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView2 != null) {
                                id = ViewIds.iv_cover3;
                                AppCompatImageView imageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView3 != null) {
                                    id = ViewIds.iv_cover4;
                                    AppCompatImageView imageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                    if (imageView4 != null) {
                                        id = ViewIds.ll_move_out;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout != null) {
                                            id = ViewIds.ll_rename;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout2 != null) {
                                                id = ViewIds.ll_share;
                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (linearLayout3 != null) {
                                                    id = ViewIds.rv_document;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                    if (recyclerView != null) {
                                                        id = ViewIds.srl_container;
                                                        // SmartRefreshLayout is the refresh container class
                                                        // from the imported com.scwang library, and the view
                                                        // found under srl_container must be of that class.
                                                        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                                                        if (smartRefreshLayout != null) {
                                                            id = ViewIds.tv_document;
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView != null) {
                                                                id = ViewIds.tv_empty_hint;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView2 != null) {
                                                                    id = ViewIds.tv_title;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView3 != null) {
                                                                        id = ViewIds.tv_upload;
                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView4 != null) {
                                                                            id = ViewIds.tv_upload_empty;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView5 != null) {
                                                                                // The root is cast only here, after all 18 children
                                                                                // were found, so a root of the wrong class shows up
                                                                                // only when every child exists.
                                                                                return new FragmentLearnBookshelfBinding((ConstraintLayout) view, constraintLayout, layoutTopSearchBinding, cardView, group, imageView, imageView2, imageView3, imageView4, linearLayout, linearLayout2, linearLayout3, recyclerView, smartRefreshLayout, textView, textView2, textView3, textView4, textView5);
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
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName yields a "package:id/name"
        // string; for example, a missing tv_upload gives a message ending in "id/tv_upload".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentLearnBookshelfBinding inflate(LayoutInflater layoutInflater) {
        // For callers that attach the view themselves: no parent and no attaching.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentLearnBookshelfBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // With attachToParent false, the returned view is the layout root that bind casts. A
        // non-null viewGroup still supplies the root's layout parameters.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_learn_bookshelf, viewGroup, false);
        // A true flag with a null viewGroup fails at addView with a NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
