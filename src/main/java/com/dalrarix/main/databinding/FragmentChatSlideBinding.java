/*
 * Wraps the inflated chat slide layout, a LinearLayout root, and exposes its header, user info,
 * search, list and refresh views as final fields so callers need no repeated id lookups. Either
 * inflate overload builds the view tree from the layout resource and hands it to bind. bind
 * resolves each child by id in a fixed order and passes them all to the private constructor. A
 * missing child makes bind throw, so a binding is only ever created with every field non-null. The
 * root stays private and is reached through getRoot.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.common.databinding.LayoutSlideSearchBinding;
import com.dalrarix.common.view.CircleImageView;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChatSlideBinding implements ViewBinding {
    /**
     * Binding of the included search layout rather than a plain view; it is built from the view
     * found under cl_search.
     */
    public final LayoutSlideSearchBinding clSearch;
    public final CircleImageView ivHeader;
    public final LinearLayout llHeader;
    public final LinearLayout llUser;
    public final LinearLayout llUserinfo;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    private final LinearLayout rootView;
    public final TextView tvCombinedText;
    public final TextView tvLogin;
    public final TextView tvUpgradeVip;
    public final TextView tvUserName;

    /**
     * Private so instances come only from bind, which has already checked every argument for null;
     * the parameters follow bind's lookup order, root first.
     */
    private FragmentChatSlideBinding(LinearLayout linearLayout, LayoutSlideSearchBinding layoutSlideSearchBinding, CircleImageView circleImageView, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, RecyclerView recyclerView, SmartRefreshLayout smartRefreshLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        this.clSearch = layoutSlideSearchBinding;
        this.ivHeader = circleImageView;
        this.llHeader = linearLayout2;
        this.llUser = linearLayout3;
        this.llUserinfo = linearLayout4;
        this.recyclerView = recyclerView;
        this.refreshLayout = smartRefreshLayout;
        this.tvCombinedText = textView;
        this.tvLogin = textView2;
        this.tvUpgradeVip = textView3;
        this.tvUserName = textView4;
    }

    public static FragmentChatSlideBinding bind(View view) {
        // id is reassigned before each lookup so that when one returns null and control falls to
        // the throw, id still holds the id that failed; e.g. if iv_header is absent, the message
        // names iv_header, not cl_search.
        int id = ViewIds.cl_search;
        View searchView = ViewBindings.findChildViewById(view, id);
        if (searchView != null) {
            // The found include root is handed to the nested binding's bind, so the search views
            // are reached through clSearch.
            LayoutSlideSearchBinding bind = LayoutSlideSearchBinding.bind(searchView);
            id = ViewIds.iv_header;
            CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, id);
            if (circleImageView != null) {
                id = ViewIds.ll_header;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = ViewIds.ll_user;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout2 != null) {
                        id = ViewIds.ll_userinfo;
                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (linearLayout3 != null) {
                            id = ViewIds.recycler_view;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = ViewIds.refresh_layout;
                                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                                if (smartRefreshLayout != null) {
                                    id = ViewIds.tv_combined_text;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView != null) {
                                        id = ViewIds.tv_login;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                            id = ViewIds.tv_upgrade_vip;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView3 != null) {
                                                id = ViewIds.tv_user_name;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (textView4 != null) {
                                                    // Reached only when all eleven lookups succeeded;
                                                    // the cast needs the passed view to be a
                                                    // LinearLayout, otherwise it throws
                                                    // ClassCastException.
                                                    return new FragmentChatSlideBinding((LinearLayout) view, bind, circleImageView, linearLayout, linearLayout2, linearLayout3, recyclerView, smartRefreshLayout, textView, textView2, textView3, textView4);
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
        // Any null lookup skips all remaining ones and lands here; getResourceName turns the saved
        // id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static FragmentChatSlideBinding inflate(LayoutInflater layoutInflater) {
        // Delegates with no parent and no attaching, so the root gets no layout params from a
        // parent.
        return inflate(layoutInflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static FragmentChatSlideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so the parent only supplies layout params and the
        // addView below does the attaching; attachToParent true therefore needs a non-null
        // viewGroup.
        View inflate = layoutInflater.inflate(LayoutIds.fragment_chat_slide, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs after any addView, so the returned binding wraps the same view that is now in
        // the parent.
        return bind(inflate);
    }
}
