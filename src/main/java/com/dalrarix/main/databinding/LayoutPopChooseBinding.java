/*
 * Binds the pop-choose layout to typed references: a CustomCardView root, six Guidelines and
 * thirteen TextViews. inflate expands the layout resource and passes its root to bind. bind looks
 * up the nineteen child IDs in a fixed order and constructs the binding only when all of them are
 * found; otherwise it throws, naming the first missing ID. The class keeps only view references
 * and holds no selection or other state of its own.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;
import com.dalrarix.view.CustomCardView;

public final class LayoutPopChooseBinding implements ViewBinding {
    /**
     * Guidelines are positioning helpers that draw nothing, but they are still required children.
     * Removing one from the layout makes bind throw.
     */
    public final Guideline guideline0;
    public final Guideline guideline1;
    public final Guideline guideline2;
    public final Guideline guideline3;
    public final Guideline guideline4;
    public final Guideline guideline5;
    /**
     * Typed as CustomCardView, so the layout root must be that class or a subclass. bind casts to
     * it without checking.
     */
    private final CustomCardView rootView;
    public final TextView tvConfirm;
    public final TextView tvFormat;
    public final TextView tvTime;
    public final TextView tvTimeCustom;
    /**
     * tvTimeNone, tvTimeDay, tvTimeWeek, tvTimeMonth, tvTimeYear and tvTimeCustom are independent
     * views. The binding records no choice among them, so whichever is selected must be tracked
     * outside this class.
     */
    public final TextView tvTimeDay;
    public final TextView tvTimeMonth;
    public final TextView tvTimeNone;
    public final TextView tvTimeWeek;
    public final TextView tvTimeYear;
    /**
     * tvTypeCn, tvTypeEn, tvTypeNone and tvTypePubmed are likewise plain views with no shared
     * selection state here.
     */
    public final TextView tvTypeCn;
    public final TextView tvTypeEn;
    public final TextView tvTypeNone;
    public final TextView tvTypePubmed;

    /**
     * Parameters follow the root in alphabetical field-name order, the same order bind uses.
     * Thirteen of them are TextView, so swapping two arguments in bind would still compile but
     * would wire views to the wrong fields.
     */
    private LayoutPopChooseBinding(CustomCardView rootView, Guideline guideline0, Guideline guideline1, Guideline guideline2, Guideline guideline3, Guideline guideline4, Guideline guideline5, TextView tvConfirm, TextView tvFormat, TextView tvTime, TextView tvTimeCustom, TextView tvTimeDay, TextView tvTimeMonth, TextView tvTimeNone, TextView tvTimeWeek, TextView tvTimeYear, TextView tvTypeCn, TextView tvTypeEn, TextView tvTypeNone, TextView tvTypePubmed) {
        this.rootView = rootView;
        this.guideline0 = guideline0;
        this.guideline1 = guideline1;
        this.guideline2 = guideline2;
        this.guideline3 = guideline3;
        this.guideline4 = guideline4;
        this.guideline5 = guideline5;
        this.tvConfirm = tvConfirm;
        this.tvFormat = tvFormat;
        this.tvTime = tvTime;
        this.tvTimeCustom = tvTimeCustom;
        this.tvTimeDay = tvTimeDay;
        this.tvTimeMonth = tvTimeMonth;
        this.tvTimeNone = tvTimeNone;
        this.tvTimeWeek = tvTimeWeek;
        this.tvTimeYear = tvTimeYear;
        this.tvTypeCn = tvTypeCn;
        this.tvTypeEn = tvTypeEn;
        this.tvTypeNone = tvTypeNone;
        this.tvTypePubmed = tvTypePubmed;
    }

    /**
     * The narrowed return type lets callers use CustomCardView methods on the root without a cast.
     */
    @Override // androidx.viewbinding.ViewBinding
    public CustomCardView getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no parent-derived layout params and is not
     * attached anywhere.
     */
    public static LayoutPopChooseBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * If attachToParent is true, viewGroup must be non-null, because addView is called on it.
     */
    public static LayoutPopChooseBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Attaching is kept false so the inflater returns the root itself; with attachToRoot true
        // it would return viewGroup, and bind would cast the wrong view. The parent is still
        // passed so the root's layout_ attributes produce matching layout params.
        View inflate = layoutInflater.inflate(LayoutIds.layout_pop_choose, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind receives the inflated root whether or not it was added to viewGroup.
        return bind(inflate);
    }

    /**
     * view must be the inflated root of this layout. id tracks the lookup in progress so the
     * failure message can name it.
     */
    public static LayoutPopChooseBinding bind(View view) {
        // Guidelines are checked first, so a missing guideline is reported before any missing
        // TextView.
        int id = ViewIds.guideline0;
        Guideline guideline0 = (Guideline) ViewBindings.findChildViewById(view, id);
        if (guideline0 != null) {
            id = ViewIds.guideline1;
            Guideline guideline1 = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline1 != null) {
                id = ViewIds.guideline2;
                Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(view, id);
                if (guideline2 != null) {
                    id = ViewIds.guideline3;
                    Guideline guideline3 = (Guideline) ViewBindings.findChildViewById(view, id);
                    if (guideline3 != null) {
                        id = ViewIds.guideline4;
                        Guideline guideline4 = (Guideline) ViewBindings.findChildViewById(view, id);
                        if (guideline4 != null) {
                            id = ViewIds.guideline5;
                            Guideline guideline5 = (Guideline) ViewBindings.findChildViewById(view, id);
                            if (guideline5 != null) {
                                // From here the TextViews are checked in alphabetical order. If
                                // several are missing, only the earliest in that order appears in
                                // the message.
                                id = ViewIds.tv_confirm;
                                TextView tvConfirm = (TextView) ViewBindings.findChildViewById(view, id);
                                if (tvConfirm != null) {
                                    id = ViewIds.tv_format;
                                    TextView tvFormat = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvFormat != null) {
                                        id = ViewIds.tv_time;
                                        TextView tvTime = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvTime != null) {
                                            id = ViewIds.tv_time_custom;
                                            TextView tvTimeCustom = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvTimeCustom != null) {
                                                id = ViewIds.tv_time_day;
                                                TextView tvTimeDay = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvTimeDay != null) {
                                                    id = ViewIds.tv_time_month;
                                                    TextView tvTimeMonth = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvTimeMonth != null) {
                                                        id = ViewIds.tv_time_none;
                                                        TextView tvTimeNone = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (tvTimeNone != null) {
                                                            id = ViewIds.tv_time_week;
                                                            TextView tvTimeWeek = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (tvTimeWeek != null) {
                                                                id = ViewIds.tv_time_year;
                                                                TextView tvTimeYear = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (tvTimeYear != null) {
                                                                    id = ViewIds.tv_type_cn;
                                                                    TextView tvTypeCn = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (tvTypeCn != null) {
                                                                        id = ViewIds.tv_type_en;
                                                                        TextView tvTypeEn = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (tvTypeEn != null) {
                                                                            id = ViewIds.tv_type_none;
                                                                            TextView tvTypeNone = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (tvTypeNone != null) {
                                                                                id = ViewIds.tv_type_pubmed;
                                                                                TextView tvTypePubmed = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (tvTypePubmed != null) {
                                                                                    // The root is cast only after all nineteen lookups
                                                                                    // pass. If a child is missing, the
                                                                                    // NullPointerException is thrown first; a root of
                                                                                    // the wrong type causes a ClassCastException only
                                                                                    // when every child exists.
                                                                                    return new LayoutPopChooseBinding((CustomCardView) view, guideline0, guideline1, guideline2, guideline3, guideline4, guideline5, tvConfirm, tvFormat, tvTime, tvTimeCustom, tvTimeDay, tvTimeMonth, tvTimeNone, tvTimeWeek, tvTimeYear, tvTypeCn, tvTypeEn, tvTypeNone, tvTypePubmed);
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
        }
        // For example, with only tv_time_week absent, the first thirteen lookups succeed, id ends
        // as ViewIds.tv_time_week, and the message gives that resource's full name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
