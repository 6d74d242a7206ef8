/*
 * Binds the views of the filter card layout to typed fields: six Guidelines, a confirm text,
 * section labels for format and time, seven time-range options and six type options. The root is
 * cast to CustomCardView and returned by getRoot. Both inflate overloads inflate the layout and
 * pass the root to bind. bind checks twenty-one child IDs one after another and builds the
 * instance only if all are present, so a layout change that drops or renames any of these IDs
 * makes binding throw.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.view.CustomCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Each field is final and assigned once in the private constructor, so an instance is always fully
 * populated or never created.
 */
public final class LayoutPdfDomainFilterBinding implements ViewBinding {

    /**
     * Not found by ID; it is the view passed to bind, cast to CustomCardView only after every
     * child is found.
     */
    @NonNull
    private final CustomCardView rootView;

    /**
     * The six guideline fields are ConstraintLayout Guideline views found by ID, like the text
     * fields, and bind requires each one to be present.
     */
    @NonNull
    public final Guideline guideline0;

    @NonNull
    public final Guideline guideline1;

    @NonNull
    public final Guideline guideline2;

    @NonNull
    public final Guideline guideline3;

    @NonNull
    public final Guideline guideline4;

    @NonNull
    public final Guideline guideline5;

    /**
     * Found under tv_confirm; bind requires it, like every other field here.
     */
    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvFormat;

    /**
     * tvTime and the six tvTime* fields after it come from separate IDs; bind looks up tv_time
     * before tv_time_custom, then day, month, none, week and year.
     */
    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeCustom;

    @NonNull
    public final TextView tvTimeDay;

    @NonNull
    public final TextView tvTimeMonth;

    @NonNull
    public final TextView tvTimeNone;

    @NonNull
    public final TextView tvTimeWeek;

    @NonNull
    public final TextView tvTimeYear;

    /**
     * The six tvType* fields are checked after all time fields, in the order article, book,
     * convention, government, none, report.
     */
    @NonNull
    public final TextView tvTypeArticle;

    @NonNull
    public final TextView tvTypeBook;

    @NonNull
    public final TextView tvTypeConvention;

    @NonNull
    public final TextView tvTypeGovernment;

    @NonNull
    public final TextView tvTypeNone;

    @NonNull
    public final TextView tvTypeReport;

    /**
     * Twenty-two parameters: the root first, then the twenty-one children in the order bind finds
     * them; the argument order must stay in step with the call in bind.
     */
    private LayoutPdfDomainFilterBinding(@NonNull CustomCardView rootView, @NonNull Guideline guideline0, @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull Guideline guideline5, @NonNull TextView tvConfirm, @NonNull TextView tvFormat, @NonNull TextView tvTime, @NonNull TextView tvTimeCustom, @NonNull TextView tvTimeDay, @NonNull TextView tvTimeMonth, @NonNull TextView tvTimeNone, @NonNull TextView tvTimeWeek, @NonNull TextView tvTimeYear, @NonNull TextView tvTypeArticle, @NonNull TextView tvTypeBook, @NonNull TextView tvTypeConvention, @NonNull TextView tvTypeGovernment, @NonNull TextView tvTypeNone, @NonNull TextView tvTypeReport) {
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
        this.tvTypeArticle = tvTypeArticle;
        this.tvTypeBook = tvTypeBook;
        this.tvTypeConvention = tvTypeConvention;
        this.tvTypeGovernment = tvTypeGovernment;
        this.tvTypeNone = tvTypeNone;
        this.tvTypeReport = tvTypeReport;
    }

    @NonNull
    public static LayoutPdfDomainFilterBinding bind(@NonNull View view) {
        // id is reassigned before every lookup, so it always holds the ID just searched; if
        // guideline0 through tv_time_none are found but tv_time_week is not, thirteen lookups have
        // succeeded, the fourteenth fails, and the message names tv_time_week.
        int id = ViewIds.guideline0;
        // The Guideline cast requires the view under guideline0 to be a Guideline; a view of
        // another class would throw ClassCastException, not the missing-view exception.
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
                                // Lookups switch from guidelines to text views here; from this
                                // point each result is cast to TextView.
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
                                                                    // The type options start here, after the seven time
                                                                    // lookups have all succeeded.
                                                                    id = ViewIds.tv_type_article;
                                                                    TextView tvTypeArticle = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (tvTypeArticle != null) {
                                                                        id = ViewIds.tv_type_book;
                                                                        TextView tvTypeBook = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (tvTypeBook != null) {
                                                                            id = ViewIds.tv_type_convention;
                                                                            TextView tvTypeConvention = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (tvTypeConvention != null) {
                                                                                id = ViewIds.tv_type_government;
                                                                                TextView tvTypeGovernment = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (tvTypeGovernment != null) {
                                                                                    id = ViewIds.tv_type_none;
                                                                                    TextView tvTypeNone = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (tvTypeNone != null) {
                                                                                        id = ViewIds.tv_type_report;
                                                                                        TextView tvTypeReport = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (tvTypeReport != null) {
                                                                                            // Reached only when all twenty-one lookups are
                                                                                            // non-null; the root is cast to CustomCardView here,
                                                                                            // last, so a missing child is reported before a
                                                                                            // wrong root type would be.
                                                                                            return new LayoutPdfDomainFilterBinding((CustomCardView) view, guideline0, guideline1, guideline2, guideline3, guideline4, guideline5, tvConfirm, tvFormat, tvTime, tvTimeCustom, tvTimeDay, tvTimeMonth, tvTimeNone, tvTimeWeek, tvTimeYear, tvTypeArticle, tvTypeBook, tvTypeConvention, tvTypeGovernment, tvTypeNone, tvTypeReport);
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
            }
        }
        // Every failed null check in the nesting falls through to this single throw, and
        // getResourceName turns the failing numeric ID into its full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutPdfDomainFilterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Supplies no parent and no attachment, so the root's XML layout parameters have no parent
        // to resolve against and the caller must place the view.
        return inflate(layoutInflater, null, false);
    }

    @Override // ViewBinding
    @NonNull
    public CustomCardView getRoot() {
        // Returns the CustomCardView root itself rather than any child.
        return this.rootView;
    }

    @NonNull
    public static LayoutPdfDomainFilterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // False is always passed to the inflater so it returns the layout root rather than the
        // parent; the parent, when given, still lets the inflater build layout parameters of the
        // right type.
        View root = layoutInflater.inflate(LayoutIds.layout_pdf_domain_filter, viewGroup, false);
        if (attachToParent) {
            // attachToParent true with a null viewGroup would throw here, so callers that attach
            // must supply the parent.
            viewGroup.addView(root);
        }
        return bind(root);
    }
}
