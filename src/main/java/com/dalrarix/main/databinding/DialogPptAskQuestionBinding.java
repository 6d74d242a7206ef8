/*
 * Wraps the dialog_ppt_ask_question layout so callers reach its child views through typed final
 * fields instead of repeated lookups. A caller either uses inflate, which inflates the layout,
 * optionally adds it to a parent and hands the root to bind, or calls bind directly on an already
 * inflated root. bind looks up each child by id in a fixed order and builds the object only when
 * every required child is present; otherwise it throws an exception naming the missing id. The
 * private constructor assigns every field exactly once, so the references never change after bind
 * returns.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.ViewIds;
import com.dalrarix.main.LayoutIds;

public final class DialogPptAskQuestionBinding implements ViewBinding {
    /**
     * Holds the view passed to bind and is exposed only through getRoot; bind casts that view to
     * ConstraintLayout, so a root of another class fails with ClassCastException.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout clAsk;
    public final ConstraintLayout clBottom;
    public final ConstraintLayout clIKnow;
    public final ConstraintLayout clSendAsk;
    public final EditText etText;
    public final ImageView iconPptAskSend;
    public final ImageView iconPptAskVoice;
    /**
     * Typed as plain View because bind stores the ll_button lookup without a cast, so any view
     * class is accepted under that id.
     */
    public final View llButton;
    public final RecyclerView recyclerView;
    public final TextView tvAsk;
    public final ImageView vCancelBg;
    public final ImageView vVoiceBg;

    /**
     * Only bind calls this, and only after every argument except tvAsk has passed its null check.
     */
    private DialogPptAskQuestionBinding(ConstraintLayout rootView, ConstraintLayout clAsk, ConstraintLayout clBottom, ConstraintLayout clIKnow, ConstraintLayout clSendAsk, EditText etText, ImageView iconPptAskSend, ImageView iconPptAskVoice, View llButton, RecyclerView recyclerView, TextView tvAsk, ImageView vCancelBg, ImageView vVoiceBg) {
        this.rootView = rootView;
        this.clAsk = clAsk;
        this.clBottom = clBottom;
        this.clIKnow = clIKnow;
        this.clSendAsk = clSendAsk;
        this.etText = etText;
        this.iconPptAskSend = iconPptAskSend;
        this.iconPptAskVoice = iconPptAskVoice;
        this.llButton = llButton;
        this.recyclerView = recyclerView;
        this.tvAsk = tvAsk;
        this.vCancelBg = vCancelBg;
        this.vVoiceBg = vVoiceBg;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the inflater has no parent to turn the root's layout_ attributes
     * into LayoutParams, and the root stays detached.
     */
    public static DialogPptAskQuestionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogPptAskQuestionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachment off even when attachToParent is true, because attaching during
        // inflation would return the parent instead of the inflated root. The parent still
        // supplies the root's LayoutParams, and the add is done explicitly below.
        View root = layoutInflater.inflate(LayoutIds.dialog_ppt_ask_question, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    public static DialogPptAskQuestionBinding bind(View view) {
        // id is reassigned just before each required lookup, so the exception at the end reports
        // the lookup that failed. For example, if cl_ask and cl_bottom are found but cl_i_know is
        // not, id still holds cl_i_know.
        int id = ViewIds.cl_ask;
        // The cast assumes the found view is a ConstraintLayout; a view of another class under
        // this id throws ClassCastException instead of reaching the null branch.
        ConstraintLayout clAsk = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (clAsk != null) {
            id = ViewIds.cl_bottom;
            ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (clBottom != null) {
                id = ViewIds.cl_i_know;
                ConstraintLayout clIKnow = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (clIKnow != null) {
                    id = ViewIds.cl_send_ask;
                    ConstraintLayout clSendAsk = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (clSendAsk != null) {
                        id = ViewIds.et_text;
                        EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                        if (editText != null) {
                            id = ViewIds.icon_ppt_ask_send;
                            ImageView iconPptAskSend = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (iconPptAskSend != null) {
                                id = ViewIds.icon_ppt_ask_voice;
                                ImageView iconPptAskVoice = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (iconPptAskVoice != null) {
                                    id = ViewIds.ll_button;
                                    View llButton = ViewBindings.findChildViewById(view, id);
                                    if (llButton != null) {
                                        id = ViewIds.recycler_view;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                        if (recyclerView != null) {
                                            // tvAsk is optional and may be null
                                            TextView tvAsk = (TextView) ViewBindings.findChildViewById(view, ViewIds.tv_ask);
                                            // The tv_ask lookup above does not assign id, so a
                                            // later failure reports v_cancel_bg or v_voice_bg, and
                                            // tv_ask is never named in the message.
                                            id = ViewIds.v_cancel_bg;
                                            ImageView vCancelBg = (ImageView) ViewBindings.findChildViewById(view, id);
                                            if (vCancelBg != null) {
                                                id = ViewIds.v_voice_bg;
                                                ImageView vVoiceBg = (ImageView) ViewBindings.findChildViewById(view, id);
                                                if (vVoiceBg != null) {
                                                    // Reached only when every required lookup succeeded;
                                                    // the root itself is not looked up, only cast to
                                                    // ConstraintLayout.
                                                    return new DialogPptAskQuestionBinding((ConstraintLayout) view, clAsk, clBottom, clIKnow, clSendAsk, editText, iconPptAskSend, iconPptAskVoice, llButton, recyclerView, tvAsk, vCancelBg, vVoiceBg);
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
        // Reached by falling out of any failed null check; getResourceName turns the int id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
