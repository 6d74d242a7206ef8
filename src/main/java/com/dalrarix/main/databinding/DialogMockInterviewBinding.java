/*
 * Gives typed access to the views of the layout LayoutIds.dialog_mock_interview, so callers reach
 * them as fields instead of repeated id lookups. Both inflate methods inflate that layout and hand
 * its root to bind, and a caller with an already inflated tree can call bind directly. bind looks
 * up each required id beneath the root in a fixed order and calls the private constructor only
 * when all thirty-three child views are found. The finished object exposes those children as
 * public final fields and exposes the LinearLayout root through getRoot. The class keeps no static
 * state, so each bind call returns a new object over whatever tree it was given.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and is called only from bind after every lookup has succeeded, so
 * every field of a returned instance is non-null.
 */
public final class DialogMockInterviewBinding implements ViewBinding {
    /**
     * bind casts the view it finds for each of these ids straight to the field's type. A view of
     * another class under one of these ids fails with ClassCastException rather than with the
     * missing-view exception.
     */
    public final ConstraintLayout clFileInfo;
    public final ConstraintLayout clFileInfo2;
    public final ConstraintLayout clOptions;
    /**
     * etText keeps the AppCompat type, so callers get AppCompatEditText methods without a cast.
     * The view with id et_text must be an AppCompatEditText or one of its subclasses.
     */
    public final AppCompatEditText etText;
    public final FrameLayout flRight;
    public final FrameLayout flRight2;
    /**
     * ivBack is typed AppCompatImageView, while the other image fields are plain ImageView. Each
     * field's type fixes the cast in bind, so changing a view's class in the layout means changing
     * both the field and its cast.
     */
    public final AppCompatImageView ivBack;
    public final ImageView ivDelete;
    /**
     * Each field ending in 2 (clFileInfo2, flRight2, ivDelete2, ivType2, progressBar2,
     * tvFileInfo2, tvFileName2, tvProgress2) is found by its own id. The two members of each pair
     * are therefore separate views, and either one can be missing alone; bind reports whichever id
     * it reaches first.
     */
    public final ImageView ivDelete2;
    public final ImageView ivType;
    public final ImageView ivType2;
    /**
     * These three LinearLayout fields are children found by id. They are separate from the
     * LinearLayout root, which bind takes directly from its argument rather than looking up.
     */
    public final LinearLayout llText;
    public final LinearLayout llUploadJd;
    public final LinearLayout llUploadResume;
    public final ProgressBar progressBar;
    public final ProgressBar progressBar2;
    /**
     * Private and reached only through getRoot. It is the same object that was passed to bind,
     * cast to LinearLayout, so the layout's top element must be a LinearLayout or a subclass.
     */
    private final LinearLayout rootView;
    /**
     * This class attaches no adapter to rvInterviewerStyle or rvJob. Code that uses the binding
     * has to supply one before either list can show items.
     */
    public final RecyclerView rvInterviewerStyle;
    public final RecyclerView rvJob;
    /**
     * tvCancel and tvSave are typed AppCompatTextView, unlike the other text fields, and bind
     * casts the views under tv_cancel and tv_save to that type.
     */
    public final AppCompatTextView tvCancel;
    /**
     * The remaining text fields are typed plain TextView, so any TextView subclass in the layout
     * passes their casts.
     */
    public final TextView tvEn;
    public final TextView tvFileInfo;
    public final TextView tvFileInfo2;
    public final TextView tvFileName;
    public final TextView tvFileName2;
    public final TextView tvJd;
    public final TextView tvJdPaste;
    public final TextView tvProgress;
    public final TextView tvProgress2;
    public final TextView tvResume;
    public final TextView tvResumePaste;
    public final AppCompatTextView tvSave;
    public final TextView tvTitle;
    public final TextView tvZh;

    /**
     * Only stores its arguments and does no lookups or null checks; those all happen in bind
     * before this is called. Arguments are matched by position, and neighbours share types
     * (clFileInfo and clFileInfo2, many TextViews). Swapping two of them in the call inside bind
     * would still compile but would wire fields to the wrong views.
     */
    private DialogMockInterviewBinding(LinearLayout rootView, ConstraintLayout clFileInfo, ConstraintLayout clFileInfo2,
                                       ConstraintLayout clOptions, AppCompatEditText etText, FrameLayout flRight,
                                       FrameLayout flRight2, AppCompatImageView ivBack, ImageView ivDelete,
                                       ImageView ivDelete2, ImageView ivType, ImageView ivType2, LinearLayout llText,
                                       LinearLayout llUploadJd, LinearLayout llUploadResume, ProgressBar progressBar,
                                       ProgressBar progressBar2, RecyclerView rvInterviewerStyle, RecyclerView rvJob,
                                       AppCompatTextView tvCancel, TextView tvEn, TextView tvFileInfo, TextView tvFileInfo2,
                                       TextView tvFileName, TextView tvFileName2, TextView tvJd, TextView tvJdPaste,
                                       TextView tvProgress, TextView tvProgress2, TextView tvResume, TextView tvResumePaste,
                                       AppCompatTextView tvSave, TextView tvTitle, TextView tvZh) {
        // rootView is the only field not supplied by an id lookup.
        this.rootView = rootView;
        this.clFileInfo = clFileInfo;
        this.clFileInfo2 = clFileInfo2;
        this.clOptions = clOptions;
        this.etText = etText;
        this.flRight = flRight;
        this.flRight2 = flRight2;
        this.ivBack = ivBack;
        this.ivDelete = ivDelete;
        this.ivDelete2 = ivDelete2;
        this.ivType = ivType;
        this.ivType2 = ivType2;
        this.llText = llText;
        this.llUploadJd = llUploadJd;
        this.llUploadResume = llUploadResume;
        this.progressBar = progressBar;
        this.progressBar2 = progressBar2;
        this.rvInterviewerStyle = rvInterviewerStyle;
        this.rvJob = rvJob;
        this.tvCancel = tvCancel;
        this.tvEn = tvEn;
        this.tvFileInfo = tvFileInfo;
        this.tvFileInfo2 = tvFileInfo2;
        this.tvFileName = tvFileName;
        this.tvFileName2 = tvFileName2;
        this.tvJd = tvJd;
        this.tvJdPaste = tvJdPaste;
        this.tvProgress = tvProgress;
        this.tvProgress2 = tvProgress2;
        this.tvResume = tvResume;
        this.tvResumePaste = tvResumePaste;
        this.tvSave = tvSave;
        this.tvTitle = tvTitle;
        this.tvZh = tvZh;
    }

    /**
     * Each lookup sits inside the previous null check, so the first id that is not found ends the
     * walk. The local id is overwritten before every lookup and so still holds the failing id when
     * control falls out of the nesting to the throw. Example: if the layout lacked tv_file_name,
     * the twenty-two lookups before it succeed, the twenty-third returns null, and the ten after
     * it are never tried.
     */
    public static DialogMockInterviewBinding bind(View rootView) {
        // Lookup order decides only which missing id is reported when several are absent. It does
        // not affect the constructor call, which receives the locals by position.
        int id = ViewIds.cl_file_info;
        // findChildViewById searches beneath rootView. A null result passes the cast and is caught
        // by the check on the next line, but a found view of the wrong class throws
        // ClassCastException here.
        ConstraintLayout clFileInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (clFileInfo != null) {
            id = ViewIds.cl_file_info2;
            ConstraintLayout clFileInfo2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clFileInfo2 != null) {
                id = ViewIds.cl_options;
                ConstraintLayout clOptions = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (clOptions != null) {
                    id = ViewIds.et_text;
                    AppCompatEditText etText = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                    if (etText != null) {
                        id = ViewIds.fl_right;
                        FrameLayout flRight = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (flRight != null) {
                            id = ViewIds.fl_right2;
                            FrameLayout flRight2 = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                            if (flRight2 != null) {
                                id = ViewIds.iv_back;
                                AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                                if (ivBack != null) {
                                    id = ViewIds.iv_delete;
                                    ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (ivDelete != null) {
                                        id = ViewIds.iv_delete2;
                                        ImageView ivDelete2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                        if (ivDelete2 != null) {
                                            id = ViewIds.iv_type;
                                            ImageView ivType = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (ivType != null) {
                                                id = ViewIds.iv_type2;
                                                ImageView ivType2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                if (ivType2 != null) {
                                                    // From here through tv_zh the pattern is the same:
                                                    // assign id, look up, cast, and test for null before
                                                    // going one level deeper.
                                                    id = ViewIds.ll_text;
                                                    LinearLayout llText = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                    if (llText != null) {
                                                        id = ViewIds.ll_upload_jd;
                                                        LinearLayout llUploadJd = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                        if (llUploadJd != null) {
                                                            id = ViewIds.ll_upload_resume;
                                                            LinearLayout llUploadResume = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                            if (llUploadResume != null) {
                                                                id = ViewIds.progress_bar;
                                                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                                if (progressBar != null) {
                                                                    id = ViewIds.progress_bar2;
                                                                    ProgressBar progressBar2 = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                                    if (progressBar2 != null) {
                                                                        // The two RecyclerViews are found here like any
                                                                        // other view. bind touches neither their adapters
                                                                        // nor their layout managers.
                                                                        id = ViewIds.rv_interviewer_style;
                                                                        RecyclerView rvInterviewerStyle = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (rvInterviewerStyle != null) {
                                                                            id = ViewIds.rv_job;
                                                                            RecyclerView rvJob = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (rvJob != null) {
                                                                                // tv_cancel is also looked up by the other dialog
                                                                                // bindings, but each search is confined to the tree
                                                                                // under the root it is given. A tv_cancel in another
                                                                                // inflated layout cannot satisfy this lookup.
                                                                                id = ViewIds.tv_cancel;
                                                                                AppCompatTextView tvCancel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvCancel != null) {
                                                                                    id = ViewIds.tv_en;
                                                                                    TextView tvEn = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvEn != null) {
                                                                                        id = ViewIds.tv_file_info;
                                                                                        TextView tvFileInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvFileInfo != null) {
                                                                                            id = ViewIds.tv_file_info2;
                                                                                            TextView tvFileInfo2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvFileInfo2 != null) {
                                                                                                id = ViewIds.tv_file_name;
                                                                                                TextView tvFileName = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvFileName != null) {
                                                                                                    id = ViewIds.tv_file_name2;
                                                                                                    TextView tvFileName2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvFileName2 != null) {
                                                                                                        id = ViewIds.tv_jd;
                                                                                                        TextView tvJd = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvJd != null) {
                                                                                                            id = ViewIds.tv_jd_paste;
                                                                                                            TextView tvJdPaste = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvJdPaste != null) {
                                                                                                                id = ViewIds.tv_progress;
                                                                                                                TextView tvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvProgress != null) {
                                                                                                                    id = ViewIds.tv_progress2;
                                                                                                                    TextView tvProgress2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvProgress2 != null) {
                                                                                                                        id = ViewIds.tv_resume;
                                                                                                                        TextView tvResume = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tvResume != null) {
                                                                                                                            id = ViewIds.tv_resume_paste;
                                                                                                                            TextView tvResumePaste = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (tvResumePaste != null) {
                                                                                                                                id = ViewIds.tv_save;
                                                                                                                                AppCompatTextView tvSave = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (tvSave != null) {
                                                                                                                                    // tv_title and tv_zh are the last two ids. Control
                                                                                                                                    // reaches the constructor call only if the final
                                                                                                                                    // null check also passes.
                                                                                                                                    id = ViewIds.tv_title;
                                                                                                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (tvTitle != null) {
                                                                                                                                        id = ViewIds.tv_zh;
                                                                                                                                        TextView tvZh = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (tvZh != null) {
                                                                                                                                            // The root is cast to LinearLayout only here, after
                                                                                                                                            // every child has been found. A tree whose top
                                                                                                                                            // element is another ViewGroup class therefore
                                                                                                                                            // passes all thirty-three lookups and then fails
                                                                                                                                            // with ClassCastException instead of the
                                                                                                                                            // missing-view message. If rootView is not a
                                                                                                                                            // ViewGroup at all, findChildViewById finds nothing,
                                                                                                                                            // so the very first lookup leads to the throw.
                                                                                                                                            return new DialogMockInterviewBinding((LinearLayout) rootView, clFileInfo, clFileInfo2, clOptions,
                                                                                                                                                    etText, flRight, flRight2, ivBack, ivDelete, ivDelete2, ivType, ivType2, llText, llUploadJd,
                                                                                                                                                    llUploadResume, progressBar, progressBar2, rvInterviewerStyle, rvJob, tvCancel, tvEn,
                                                                                                                                                    tvFileInfo, tvFileInfo2, tvFileName, tvFileName2, tvJd, tvJdPaste, tvProgress, tvProgress2,
                                                                                                                                                    tvResume, tvResumePaste, tvSave, tvTitle, tvZh);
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
        // Reached only when some lookup returned null. id still holds that lookup's value, so
        // getResourceName supplies the full resource name for the message; a missing tv_zh, for
        // example, is reported under its tv_zh entry. The exception is a NullPointerException
        // although nothing was dereferenced, so callers handling a missing view must catch that
        // type.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Shorthand for the three-argument form with no parent and no attaching.
     */
    public static DialogMockInterviewBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflater has nothing to build the root's layout parameters from,
        // so the root has none until it is added to some container.
        return inflate(inflater, null, false);
    }

    /**
     * Always passes false as the inflater's own attach flag and adds the view by hand instead.
     * Attaching through the inflater would return the parent rather than the inflated root, and
     * bind needs the root. The parent is still passed so the root gets layout parameters generated
     * for that parent's type. When attachToParent is true, parent must be non-null because addView
     * is called on it directly.
     */
    public static DialogMockInterviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutIds.dialog_mock_interview, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after any addView. If a required view is missing, the root has already been
        // added to the parent when the exception is thrown.
        return bind(view);
    }

    /**
     * Narrows the ViewBinding return type from View to LinearLayout, so callers get the root
     * without a cast. It returns the same object bind received.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
