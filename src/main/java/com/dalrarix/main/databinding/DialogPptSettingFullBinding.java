/*
 * Gives typed access to every required child of the dialog_ppt_setting_full layout so callers
 * never call findViewById themselves. Either inflate overload builds the view tree from
 * LayoutIds.dialog_ppt_setting_full and passes its root to bind, which looks up all twenty-four
 * children in a fixed order and hands them to the private constructor. If any lookup comes back
 * null, bind throws a NullPointerException naming that child's resource, so no instance ever holds
 * a missing view. The root must be a ConstraintLayout, and getRoot returns that same object.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind can create instances because the constructor is private, and every field is final, so
 * the references never change after binding.
 */
public final class DialogPptSettingFullBinding implements ViewBinding {
    /**
     * The view passed to bind; kept private and exposed only through getRoot, as the ViewBinding
     * interface expects.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group applies a visibility change to every view it references, so one
     * call on any of the four group fields can show or hide a whole section of the layout.
     */
    @NonNull
    public final Group groupPptLanguage;

    @NonNull
    public final Group groupScene;

    @NonNull
    public final Group groupStyle;

    @NonNull
    public final Group groupVoiceLanguage;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final LinearLayout llSeniorSetting;

    @NonNull
    public final NestedScrollView nsvContent;

    @NonNull
    public final RadioButton rbLevel1;

    @NonNull
    public final RadioButton rbLevel2;

    @NonNull
    public final RadioButton rbLevel3;

    @NonNull
    public final RadioGroup rgLevel;

    @NonNull
    public final RecyclerView rvPptLanguage;

    @NonNull
    public final RecyclerView rvScene;

    @NonNull
    public final RecyclerView rvStyle;

    @NonNull
    public final RecyclerView rvVoiceLanguage;

    @NonNull
    public final Space space;

    @NonNull
    public final AppCompatTextView tvIntro;

    @NonNull
    public final AppCompatTextView tvLevel;

    @NonNull
    public final AppCompatTextView tvPptLanguage;

    @NonNull
    public final AppCompatTextView tvScene;

    @NonNull
    public final AppCompatTextView tvStyle;

    @NonNull
    public final AppCompatTextView tvSure;

    @NonNull
    public final AppCompatTextView tvVoiceLanguage;

    /**
     * Held as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vShadow;

    private DialogPptSettingFullBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupPptLanguage,
            @NonNull Group groupScene, @NonNull Group groupStyle, @NonNull Group groupVoiceLanguage,
            @NonNull AppCompatImageView ivClose, @NonNull LinearLayout llSeniorSetting,
            @NonNull NestedScrollView nsvContent, @NonNull RadioButton rbLevel1, @NonNull RadioButton rbLevel2,
            @NonNull RadioButton rbLevel3, @NonNull RadioGroup rgLevel, @NonNull RecyclerView rvPptLanguage,
            @NonNull RecyclerView rvScene, @NonNull RecyclerView rvStyle, @NonNull RecyclerView rvVoiceLanguage,
            @NonNull Space space, @NonNull AppCompatTextView tvIntro, @NonNull AppCompatTextView tvLevel,
            @NonNull AppCompatTextView tvPptLanguage, @NonNull AppCompatTextView tvScene,
            @NonNull AppCompatTextView tvStyle, @NonNull AppCompatTextView tvSure,
            @NonNull AppCompatTextView tvVoiceLanguage, @NonNull View vShadow) {
        this.rootView = rootView;
        this.groupPptLanguage = groupPptLanguage;
        this.groupScene = groupScene;
        this.groupStyle = groupStyle;
        this.groupVoiceLanguage = groupVoiceLanguage;
        this.ivClose = ivClose;
        this.llSeniorSetting = llSeniorSetting;
        this.nsvContent = nsvContent;
        this.rbLevel1 = rbLevel1;
        this.rbLevel2 = rbLevel2;
        this.rbLevel3 = rbLevel3;
        this.rgLevel = rgLevel;
        this.rvPptLanguage = rvPptLanguage;
        this.rvScene = rvScene;
        this.rvStyle = rvStyle;
        this.rvVoiceLanguage = rvVoiceLanguage;
        this.space = space;
        this.tvIntro = tvIntro;
        this.tvLevel = tvLevel;
        this.tvPptLanguage = tvPptLanguage;
        this.tvScene = tvScene;
        this.tvStyle = tvStyle;
        this.tvSure = tvSure;
        this.tvVoiceLanguage = tvVoiceLanguage;
        this.vShadow = vShadow;
    }

    /**
     * Returns the same ConstraintLayout that bind received, not a copy or a child.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Each child is found with ViewBindings.findChildViewById, which searches the views under
     * rootView for the given id. The first null result breaks out of the labelled block with id
     * still holding that child's id, so all later lookups are skipped; for example, if both
     * tv_scene and tv_sure are absent, the exception names tv_scene because it is looked up first.
     */
    @NonNull
    public static DialogPptSettingFullBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so that a missing view can be named in the exception.
        int id;
        // Every failed check jumps to the single exit after this block; success leaves it only
        // through the return at its end.
        missingId: {
            id = ViewIds.group_ppt_language;
            // The result is assigned to the declared type, so a view with the right id but another
            // class fails here with ClassCastException, not the missing-view error.
            Group groupPptLanguage = ViewBindings.findChildViewById(rootView, id);
            if (groupPptLanguage == null) {
                break missingId;
            }

            id = ViewIds.group_scene;
            Group groupScene = ViewBindings.findChildViewById(rootView, id);
            if (groupScene == null) {
                break missingId;
            }

            id = ViewIds.group_style;
            Group groupStyle = ViewBindings.findChildViewById(rootView, id);
            if (groupStyle == null) {
                break missingId;
            }

            id = ViewIds.group_voice_language;
            Group groupVoiceLanguage = ViewBindings.findChildViewById(rootView, id);
            if (groupVoiceLanguage == null) {
                break missingId;
            }

            id = ViewIds.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = ViewIds.ll_senior_setting;
            LinearLayout llSeniorSetting = ViewBindings.findChildViewById(rootView, id);
            if (llSeniorSetting == null) {
                break missingId;
            }

            id = ViewIds.nsv_content;
            NestedScrollView nsvContent = ViewBindings.findChildViewById(rootView, id);
            if (nsvContent == null) {
                break missingId;
            }

            id = ViewIds.rb_level1;
            RadioButton rbLevel1 = ViewBindings.findChildViewById(rootView, id);
            if (rbLevel1 == null) {
                break missingId;
            }

            id = ViewIds.rb_level2;
            RadioButton rbLevel2 = ViewBindings.findChildViewById(rootView, id);
            if (rbLevel2 == null) {
                break missingId;
            }

            id = ViewIds.rb_level3;
            RadioButton rbLevel3 = ViewBindings.findChildViewById(rootView, id);
            if (rbLevel3 == null) {
                break missingId;
            }

            id = ViewIds.rg_level;
            RadioGroup rgLevel = ViewBindings.findChildViewById(rootView, id);
            if (rgLevel == null) {
                break missingId;
            }

            id = ViewIds.rv_ppt_language;
            RecyclerView rvPptLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rvPptLanguage == null) {
                break missingId;
            }

            id = ViewIds.rv_scene;
            RecyclerView rvScene = ViewBindings.findChildViewById(rootView, id);
            if (rvScene == null) {
                break missingId;
            }

            id = ViewIds.rv_style;
            RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
            if (rvStyle == null) {
                break missingId;
            }

            id = ViewIds.rv_voice_language;
            RecyclerView rvVoiceLanguage = ViewBindings.findChildViewById(rootView, id);
            if (rvVoiceLanguage == null) {
                break missingId;
            }

            id = ViewIds.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = ViewIds.tv_intro;
            AppCompatTextView tvIntro = ViewBindings.findChildViewById(rootView, id);
            if (tvIntro == null) {
                break missingId;
            }

            id = ViewIds.tv_level;
            AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = ViewIds.tv_ppt_language;
            AppCompatTextView tvPptLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvPptLanguage == null) {
                break missingId;
            }

            id = ViewIds.tv_scene;
            AppCompatTextView tvScene = ViewBindings.findChildViewById(rootView, id);
            if (tvScene == null) {
                break missingId;
            }

            id = ViewIds.tv_style;
            AppCompatTextView tvStyle = ViewBindings.findChildViewById(rootView, id);
            if (tvStyle == null) {
                break missingId;
            }

            id = ViewIds.tv_sure;
            AppCompatTextView tvSure = ViewBindings.findChildViewById(rootView, id);
            if (tvSure == null) {
                break missingId;
            }

            id = ViewIds.tv_voice_language;
            AppCompatTextView tvVoiceLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceLanguage == null) {
                break missingId;
            }

            id = ViewIds.v_shadow;
            View vShadow = ViewBindings.findChildViewById(rootView, id);
            if (vShadow == null) {
                break missingId;
            }

            // The root cast comes after all twenty-four lookups, so a root that is not a
            // ConstraintLayout but has every child still fails, with ClassCastException, only at
            // this point.
            return new DialogPptSettingFullBinding((ConstraintLayout) rootView, groupPptLanguage, groupScene,
                    groupStyle, groupVoiceLanguage, ivClose, llSeniorSetting, nsvContent, rbLevel1, rbLevel2, rbLevel3,
                    rgLevel, rvPptLanguage, rvScene, rvStyle, rvVoiceLanguage, space, tvIntro, tvLevel, tvPptLanguage,
                    tvScene, tvStyle, tvSure, tvVoiceLanguage, vShadow);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form and throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name from the line above, so a crash log shows which
        // child the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is
     * attached nowhere.
     */
    @NonNull
    public static DialogPptSettingFullBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent lets the inflater build the root's layout parameters for that container
     * type; when attachToParent is true the parent must be non-null, since addView is called on
     * it.
     */
    @NonNull
    public static DialogPptSettingFullBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root itself rather than parent,
        // which is what bind must receive.
        View root = inflater.inflate(LayoutIds.dialog_ppt_setting_full, parent, false);
        if (attachToParent) {
            // Attaching happens before bind, so the views are already in the parent's hierarchy
            // when the binding is returned.
            parent.addView(root);
        }
        return bind(root);
    }
}
