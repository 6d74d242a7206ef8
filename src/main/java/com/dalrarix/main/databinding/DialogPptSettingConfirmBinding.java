/*
 * Wraps a layout whose ConstraintLayout root holds 25 views: a ConstraintLayout container, three
 * ConstraintLayout Group helpers, a close image and twenty text views. Most text fields come in
 * triples sharing a stem with value, Colon and Title forms, plus a few standalone ones. Both
 * inflate overloads end in bind, which looks up every child by id in the same order as the
 * constructor's parameters. bind returns a binding only when all 25 are found; otherwise it throws
 * a NullPointerException naming the first missing id. Callers reach the children through public
 * final fields and the root through getRoot.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

/**
 * Only bind creates instances, so each of the 25 public fields is known to be non-null once a
 * binding exists.
 */
public final class DialogPptSettingConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout flContainer;

    /**
     * A constraintlayout Group is a helper, not a container. Setting its visibility applies to the
     * views it references in the layout, so callers can show or hide several views with one call.
     */
    @NonNull
    public final Group groupPptLanguage;

    /**
     * Like the other two Group fields, this must be found by id in bind. A layout without it fails
     * binding even if every text view is present.
     */
    @NonNull
    public final Group groupPptStyle;

    @NonNull
    public final Group groupScene;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatTextView tvChange;

    @NonNull
    public final AppCompatTextView tvConfirm;

    /**
     * The text fields from here on come in triples sharing a stem: the bare name, a Colon variant
     * and a Title variant. The triples have the stems Level, PptLanguage, PptStyle, Scene and
     * VoiceLanguage.
     */
    @NonNull
    public final AppCompatTextView tvLevel;

    @NonNull
    public final AppCompatTextView tvLevelColon;

    @NonNull
    public final AppCompatTextView tvLevelTitle;

    @NonNull
    public final AppCompatTextView tvPptLanguage;

    @NonNull
    public final AppCompatTextView tvPptLanguageColon;

    @NonNull
    public final AppCompatTextView tvPptLanguageTitle;

    @NonNull
    public final AppCompatTextView tvPptStyle;

    @NonNull
    public final AppCompatTextView tvPptStyleColon;

    @NonNull
    public final AppCompatTextView tvPptStyleTitle;

    @NonNull
    public final AppCompatTextView tvScene;

    @NonNull
    public final AppCompatTextView tvSceneColon;

    @NonNull
    public final AppCompatTextView tvSceneTitle;

    /**
     * tvTempTitle and tvTitle are standalone text views and belong to none of the triples.
     */
    @NonNull
    public final AppCompatTextView tvTempTitle;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvVoiceLanguage;

    @NonNull
    public final AppCompatTextView tvVoiceLanguageColon;

    @NonNull
    public final AppCompatTextView tvVoiceLanguageTitle;

    /**
     * With 25 parameters, 20 of them AppCompatTextView, the compiler cannot detect two text views
     * passed in swapped positions. The call in bind must keep exactly this order.
     */
    private DialogPptSettingConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout flContainer, @NonNull Group groupPptLanguage,
            @NonNull Group groupPptStyle, @NonNull Group groupScene,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatTextView tvChange,
            @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvLevel,
            @NonNull AppCompatTextView tvLevelColon, @NonNull AppCompatTextView tvLevelTitle,
            @NonNull AppCompatTextView tvPptLanguage, @NonNull AppCompatTextView tvPptLanguageColon,
            @NonNull AppCompatTextView tvPptLanguageTitle, @NonNull AppCompatTextView tvPptStyle,
            @NonNull AppCompatTextView tvPptStyleColon, @NonNull AppCompatTextView tvPptStyleTitle,
            @NonNull AppCompatTextView tvScene, @NonNull AppCompatTextView tvSceneColon,
            @NonNull AppCompatTextView tvSceneTitle, @NonNull AppCompatTextView tvTempTitle,
            @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvVoiceLanguage,
            @NonNull AppCompatTextView tvVoiceLanguageColon,
            @NonNull AppCompatTextView tvVoiceLanguageTitle) {
        // Assignments follow parameter order one to one, and no field is computed or defaulted.
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.groupPptLanguage = groupPptLanguage;
        this.groupPptStyle = groupPptStyle;
        this.groupScene = groupScene;
        this.ivClose = ivClose;
        this.tvChange = tvChange;
        this.tvConfirm = tvConfirm;
        this.tvLevel = tvLevel;
        this.tvLevelColon = tvLevelColon;
        this.tvLevelTitle = tvLevelTitle;
        this.tvPptLanguage = tvPptLanguage;
        this.tvPptLanguageColon = tvPptLanguageColon;
        this.tvPptLanguageTitle = tvPptLanguageTitle;
        this.tvPptStyle = tvPptStyle;
        this.tvPptStyleColon = tvPptStyleColon;
        this.tvPptStyleTitle = tvPptStyleTitle;
        this.tvScene = tvScene;
        this.tvSceneColon = tvSceneColon;
        this.tvSceneTitle = tvSceneTitle;
        this.tvTempTitle = tvTempTitle;
        this.tvTitle = tvTitle;
        this.tvVoiceLanguage = tvVoiceLanguage;
        this.tvVoiceLanguageColon = tvVoiceLanguageColon;
        this.tvVoiceLanguageTitle = tvVoiceLanguageTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPptSettingConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving the caller to place the root, for
        // example as a dialog's content view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPptSettingConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params to the inflater. When attachToParent is true, parent
        // must be non-null for addView below.
        View root = inflater.inflate(LayoutIds.dialog_ppt_setting_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws with the root already added to
        // parent.
        return bind(root);
    }

    @NonNull
    public static DialogPptSettingConfirmBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the code after the labeled block can report which one
        // was missing.
        int id;
        // Each of the 25 checks below can break out of this block. Normal completion happens only
        // through the return, after all 25 succeed.
        missingId: {
            id = ViewIds.fl_container;
            // findChildViewById searches below rootView and does not match rootView itself.
            ConstraintLayout flContainer = ViewBindings.findChildViewById(rootView, id);
            if (flContainer == null) {
                break missingId;
            }

            // The three Group lookups come before any text view, so a missing Group is reported
            // even if text views are missing too.
            id = ViewIds.group_ppt_language;
            Group groupPptLanguage = ViewBindings.findChildViewById(rootView, id);
            if (groupPptLanguage == null) {
                break missingId;
            }

            id = ViewIds.group_ppt_style;
            Group groupPptStyle = ViewBindings.findChildViewById(rootView, id);
            if (groupPptStyle == null) {
                break missingId;
            }

            id = ViewIds.group_scene;
            Group groupScene = ViewBindings.findChildViewById(rootView, id);
            if (groupScene == null) {
                break missingId;
            }

            // The close image is looked up between the Groups and the text views, matching its
            // place in the constructor.
            id = ViewIds.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            // The text views are fetched in alphabetical order of field name, the same order as
            // the constructor's parameters.
            id = ViewIds.tv_change;
            AppCompatTextView tvChange = ViewBindings.findChildViewById(rootView, id);
            if (tvChange == null) {
                break missingId;
            }

            id = ViewIds.tv_confirm;
            AppCompatTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            // First of the level triple. Each triple member has its own lookup, so one absent
            // member of a triple is enough to fail.
            id = ViewIds.tv_level;
            AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
            if (tvLevel == null) {
                break missingId;
            }

            id = ViewIds.tv_level_colon;
            AppCompatTextView tvLevelColon = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelColon == null) {
                break missingId;
            }

            id = ViewIds.tv_level_title;
            AppCompatTextView tvLevelTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLevelTitle == null) {
                break missingId;
            }

            // The ppt-language triple is checked as value, colon, title, the same order used for
            // every triple.
            id = ViewIds.tv_ppt_language;
            AppCompatTextView tvPptLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvPptLanguage == null) {
                break missingId;
            }

            id = ViewIds.tv_ppt_language_colon;
            AppCompatTextView tvPptLanguageColon = ViewBindings.findChildViewById(rootView, id);
            if (tvPptLanguageColon == null) {
                break missingId;
            }

            id = ViewIds.tv_ppt_language_title;
            AppCompatTextView tvPptLanguageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPptLanguageTitle == null) {
                break missingId;
            }

            // The ppt-style triple follows the same value, colon, title order.
            id = ViewIds.tv_ppt_style;
            AppCompatTextView tvPptStyle = ViewBindings.findChildViewById(rootView, id);
            if (tvPptStyle == null) {
                break missingId;
            }

            id = ViewIds.tv_ppt_style_colon;
            AppCompatTextView tvPptStyleColon = ViewBindings.findChildViewById(rootView, id);
            if (tvPptStyleColon == null) {
                break missingId;
            }

            id = ViewIds.tv_ppt_style_title;
            AppCompatTextView tvPptStyleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPptStyleTitle == null) {
                break missingId;
            }

            // The scene triple comes next in the same fixed order.
            id = ViewIds.tv_scene;
            AppCompatTextView tvScene = ViewBindings.findChildViewById(rootView, id);
            if (tvScene == null) {
                break missingId;
            }

            id = ViewIds.tv_scene_colon;
            AppCompatTextView tvSceneColon = ViewBindings.findChildViewById(rootView, id);
            if (tvSceneColon == null) {
                break missingId;
            }

            id = ViewIds.tv_scene_title;
            AppCompatTextView tvSceneTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSceneTitle == null) {
                break missingId;
            }

            // The two standalone titles fall between the scene and voice-language triples because
            // lookups follow field-name order.
            id = ViewIds.tv_temp_title;
            AppCompatTextView tvTempTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTempTitle == null) {
                break missingId;
            }

            id = ViewIds.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The voice-language triple comes last, so it is checked only after all earlier views
            // were found.
            id = ViewIds.tv_voice_language;
            AppCompatTextView tvVoiceLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceLanguage == null) {
                break missingId;
            }

            id = ViewIds.tv_voice_language_colon;
            AppCompatTextView tvVoiceLanguageColon = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceLanguageColon == null) {
                break missingId;
            }

            // Final lookup. Passing this check means all 25 children were found and the
            // constructor call below will run.
            id = ViewIds.tv_voice_language_title;
            AppCompatTextView tvVoiceLanguageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVoiceLanguageTitle == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout, but only after every child lookup succeeded.
            return new DialogPptSettingConfirmBinding((ConstraintLayout) rootView, flContainer, groupPptLanguage,
                    groupPptStyle, groupScene, ivClose, tvChange, tvConfirm, tvLevel, tvLevelColon, tvLevelTitle,
                    tvPptLanguage, tvPptLanguageColon, tvPptLanguageTitle, tvPptStyle, tvPptStyleColon, tvPptStyleTitle,
                    tvScene, tvSceneColon, tvSceneTitle, tvTempTitle, tvTitle, tvVoiceLanguage, tvVoiceLanguageColon,
                    tvVoiceLanguageTitle);
        }
        // Example: if everything through tv_scene_title is found but tv_temp_title is not, id
        // still equals ViewIds.tv_temp_title at the break, and its resource name appears in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
