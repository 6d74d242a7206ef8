/*
 * Wraps the views of the LayoutIds.activityTopicChat layout in typed final fields, so callers
 * reach them without their own findViewById calls and casts. inflate builds the view tree from
 * that layout, can add it to a parent, and hands the new root to bind. bind looks up each required
 * child by its ViewIds constant, casts it to the field's widget type, and passes the results and
 * the root to the private constructor in one positional call. If any child is absent, bind throws
 * and no instance is made, so every field of a returned binding is non-null. getRoot and the
 * public rootView field give back the same top-level ConstraintLayout.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.view.DraggableConstraintLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

/**
 * Implements ViewBinding so that code written against that interface can take this binding and
 * call getRoot. The constructor is private, so instances come only from bind or from the two
 * inflate overloads, and all of those go through bind's checks.
 */
public final class ActivityTopicChatBinding implements ViewBinding {
    /**
     * Private reference returned by getRoot. bind passes the same root object here and again as
     * the argument that fills rootView, so this field and rootView always refer to one view.
     */
    private final ConstraintLayout rootLayout;
    /**
     * Every public field is final and assigned exactly once in the constructor. bind constructs
     * only after all its lookups succeed, so none of these is null in a returned binding.
     * btnCredit is typed TextView, so bind's cast accepts TextView or any subclass of it at
     * ViewIds.btnCredit; a widget outside that hierarchy fails the cast.
     */
    public final TextView btnCredit;
    /**
     * The six ConstraintLayout fields found by id (clBottom through clSendAsk) are checked only
     * for presence and type. Where they sit in the tree relative to each other is not checked.
     */
    public final ConstraintLayout clBottom;
    public final ConstraintLayout clContainer;
    public final ConstraintLayout clEmptyDes;
    public final ConstraintLayout clErrorContainer;
    public final ConstraintLayout clNoCredit;
    public final ConstraintLayout clSendAsk;
    /**
     * Typed as the project's DraggableConstraintLayout from com.dalrarix.common.view. The layout
     * must declare that class, or a subclass, at ViewIds.dclKnowledgeMap. A plain ConstraintLayout
     * there makes bind's cast throw ClassCastException.
     */
    public final DraggableConstraintLayout dclKnowledgeMap;
    /**
     * The only field typed EditText. tvInput and tvHoldSpeak are plain TextView fields, so
     * editable-text APIs such as getText returning an Editable come only through etText.
     */
    public final EditText etText;
    public final FrameLayout flContainer;
    /**
     * A ConstraintLayout Group is a ConstraintHelper, not a container. Setting its visibility or
     * elevation applies to the views it references in the layout, not to children of its own.
     */
    public final Group groupTopButtons;
    /**
     * Declared as bare View, so any widget class with this id is accepted. The same holds for
     * limitClickView, vDivider and vKnowledgeDotTop.
     */
    public final View hideKeyboardView;
    public final ImageView iconModeSetting;
    public final ImageView ivAddFile;
    /**
     * Typed AppCompatImageView, while iconModeSetting, ivAddFile, ivClose, ivSend, ivSendMode and
     * ivStop are plain ImageView. The AppCompat fields need an AppCompatImageView or subclass at
     * their id; the ImageView fields accept any ImageView subclass.
     */
    public final AppCompatImageView ivBack;
    /**
     * Typed FrameLayout, unlike the image fields around it. Code using it must treat it as a
     * ViewGroup, and bind's cast requires a FrameLayout or subclass at ViewIds.ivBackToBottom.
     */
    public final FrameLayout ivBackToBottom;
    public final ImageView ivClose;
    public final AppCompatImageView ivError;
    public final AppCompatImageView ivMore;
    public final AppCompatImageView ivNewChat;
    public final ImageView ivSend;
    public final ImageView ivSendMode;
    public final AppCompatImageView ivShare;
    public final ImageView ivStop;
    public final View limitClickView;
    /**
     * The eight LinearLayout fields, llKnowledge through llTokensInfo, are found one after another
     * in bind in this same order.
     */
    public final LinearLayout llKnowledge;
    public final LinearLayout llOperation;
    public final LinearLayout llPaidSubscribe;
    public final LinearLayout llRunning;
    public final LinearLayout llSend;
    public final LinearLayout llSource;
    public final LinearLayout llTime;
    public final LinearLayout llTokensInfo;
    /**
     * The only RecyclerView field. No adapter or layout manager is set anywhere in this binding,
     * so the caller must supply both before any items can be shown.
     */
    public final RecyclerView recyclerView;
    /**
     * Holds the same ConstraintLayout object as rootLayout, exposed publicly. It is the view
     * handed to bind, not one found by id, so there is no ViewIds lookup for it.
     */
    public final ConstraintLayout rootView;
    /**
     * Found by ViewIds.titleBar, unlike rootView, so it is a separate ConstraintLayout somewhere
     * below the root.
     */
    public final ConstraintLayout titleBar;
    /**
     * AppCompatTextView fields such as this one need an AppCompatTextView or subclass at their id.
     * TextView fields accept any TextView subclass, AppCompatTextView included.
     */
    public final AppCompatTextView tvAiTips;
    public final TextView tvArticleValue1;
    public final TextView tvCreditContent;
    public final TextView tvCreditTitle;
    public final AppCompatTextView tvDailyPrice;
    public final TextView tvEmptyDes;
    public final AppCompatTextView tvErrorAction;
    public final AppCompatTextView tvErrorMsg;
    public final TextView tvHoldSpeak;
    public final TextView tvInput;
    public final TextView tvInterlocutionValue1;
    public final AppCompatTextView tvKnowledgeMap;
    public final TextView tvKnowledgeValue1;
    public final TextView tvMemberValue1;
    public final AppCompatTextView tvPaidSubscribe;
    public final AppCompatTextView tvRelatedRecommend;
    public final AppCompatTextView tvSubscribe;
    public final AppCompatTextView tvTellMe;
    public final View vDivider;
    public final View vKnowledgeDotTop;

    /**
     * Does nothing but assign 57 positional parameters, with no checks; bind is its only caller
     * and supplies non-null views. Several parameters share a type, so the mapping holds by
     * position only. The 36th argument, constraintLayout8, becomes rootView, and the 37th,
     * constraintLayout9, becomes titleBar. Adding a view means adding a parameter here and an
     * argument at the same position in bind, or same-typed views compile but land in the wrong
     * fields.
     */
    private ActivityTopicChatBinding(ConstraintLayout constraintLayout, TextView textView, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3, ConstraintLayout constraintLayout4, ConstraintLayout constraintLayout5, ConstraintLayout constraintLayout6, ConstraintLayout constraintLayout7, DraggableConstraintLayout draggableConstraintLayout, EditText editText, FrameLayout frameLayout, Group group, View view, ImageView imageView, ImageView imageView2, AppCompatImageView appCompatImageView, FrameLayout frameLayout2, ImageView imageView3, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, ImageView imageView4, ImageView imageView5, AppCompatImageView appCompatImageView5, ImageView imageView6, View view2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, RecyclerView recyclerView, ConstraintLayout constraintLayout8, ConstraintLayout constraintLayout9, AppCompatTextView appCompatTextView, TextView textView2, TextView textView3, TextView textView4, AppCompatTextView appCompatTextView2, TextView textView5, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, TextView textView6, TextView textView7, TextView textView8, AppCompatTextView appCompatTextView5, TextView textView9, TextView textView10, AppCompatTextView appCompatTextView6, AppCompatTextView appCompatTextView7, AppCompatTextView appCompatTextView8, AppCompatTextView appCompatTextView9, View view3, View view4) {
        // rootLayout takes the first argument. bind passes the root here and again as the 36th
        // argument, which is stored in rootView.
        this.rootLayout = constraintLayout;
        this.btnCredit = textView;
        // bind's local named constraintLayout, the clBottom view, arrives here as
        // constraintLayout2. For ConstraintLayouts, bind's local numbers run one lower than these
        // parameter numbers because bind has no separate local for the first parameter.
        this.clBottom = constraintLayout2;
        this.clContainer = constraintLayout3;
        this.clEmptyDes = constraintLayout4;
        this.clErrorContainer = constraintLayout5;
        this.clNoCredit = constraintLayout6;
        this.clSendAsk = constraintLayout7;
        // Receives the lookup result already cast in bind, so this field holds a
        // DraggableConstraintLayout without a second check here.
        this.dclKnowledgeMap = draggableConstraintLayout;
        this.etText = editText;
        this.flContainer = frameLayout;
        this.groupTopButtons = group;
        this.hideKeyboardView = view;
        this.iconModeSetting = imageView;
        this.ivAddFile = imageView2;
        this.ivBack = appCompatImageView;
        // The second FrameLayout parameter, frameLayout2, goes to ivBackToBottom; the first,
        // frameLayout, went to flContainer.
        this.ivBackToBottom = frameLayout2;
        this.ivClose = imageView3;
        this.ivError = appCompatImageView2;
        this.ivMore = appCompatImageView3;
        this.ivNewChat = appCompatImageView4;
        this.ivSend = imageView4;
        this.ivSendMode = imageView5;
        this.ivShare = appCompatImageView5;
        this.ivStop = imageView6;
        // view2 here is limitClickView. The three other bare View parameters are view for
        // hideKeyboardView and view3 and view4 for the two views at the end.
        this.limitClickView = view2;
        this.llKnowledge = linearLayout;
        this.llOperation = linearLayout2;
        this.llPaidSubscribe = linearLayout3;
        this.llRunning = linearLayout4;
        this.llSend = linearLayout5;
        this.llSource = linearLayout6;
        this.llTime = linearLayout7;
        this.llTokensInfo = linearLayout8;
        // The parameter has the same name as the field, so this.recyclerView is needed; without it
        // the parameter would be assigned to itself and the field left unset, which the compiler
        // rejects for a final field.
        this.recyclerView = recyclerView;
        // constraintLayout8 here is the root view, not the titleBar view that bind keeps in its
        // own local named constraintLayout8. Keeping the offset in mind matters when reordering
        // either list.
        this.rootView = constraintLayout8;
        // constraintLayout9 is the view bind found at ViewIds.titleBar.
        this.titleBar = constraintLayout9;
        this.tvAiTips = appCompatTextView;
        this.tvArticleValue1 = textView2;
        this.tvCreditContent = textView3;
        this.tvCreditTitle = textView4;
        this.tvDailyPrice = appCompatTextView2;
        this.tvEmptyDes = textView5;
        this.tvErrorAction = appCompatTextView3;
        this.tvErrorMsg = appCompatTextView4;
        this.tvHoldSpeak = textView6;
        this.tvInput = textView7;
        this.tvInterlocutionValue1 = textView8;
        this.tvKnowledgeMap = appCompatTextView5;
        this.tvKnowledgeValue1 = textView9;
        this.tvMemberValue1 = textView10;
        this.tvPaidSubscribe = appCompatTextView6;
        this.tvRelatedRecommend = appCompatTextView7;
        this.tvSubscribe = appCompatTextView8;
        this.tvTellMe = appCompatTextView9;
        // view3 and view4, the last two arguments, fill vDivider and vKnowledgeDotTop, the last
        // two lookups in bind.
        this.vDivider = view3;
        this.vKnowledgeDotTop = view4;
    }

    /**
     * Requires view to be the root of an activityTopicChat layout: a ConstraintLayout with all 55
     * id'd children below it. Lookups run in a fixed order through nested ifs. The first null
     * result skips every remaining branch and falls through to the throw at the end, so only one
     * missing view is reported even when several are absent. A child whose id matches but whose
     * class does not throws ClassCastException from the cast instead of the NullPointerException.
     */
    public static ActivityTopicChatBinding bind(View view) {
        // id is reassigned before each lookup so that, when control falls out of the nesting, it
        // still holds the id of the lookup that just returned null; the throw builds its message
        // from it.
        int id = ViewIds.btnCredit;
        // ViewBindings.findChildViewById returns null when view is not a ViewGroup. Otherwise it
        // calls findViewById on each direct child in order and returns the first match, so the
        // root's own id is never matched. When two descendants share an id, the one under the
        // earliest child wins. Casting null succeeds, so the null check after the cast still
        // catches a missing view.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = ViewIds.clBottom;
            // clBottom is the first ConstraintLayout found by id. It goes to the constructor's
            // second ConstraintLayout parameter because the first is taken by the root.
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (constraintLayout != null) {
                id = ViewIds.clContainer;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout2 != null) {
                    id = ViewIds.clEmptyDes;
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                    if (constraintLayout3 != null) {
                        id = ViewIds.clErrorContainer;
                        ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                        if (constraintLayout4 != null) {
                            id = ViewIds.clNoCredit;
                            ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                            if (constraintLayout5 != null) {
                                id = ViewIds.clSendAsk;
                                // clSendAsk, the sixth ConstraintLayout lookup, becomes
                                // constraintLayout7 in the constructor.
                                ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                if (constraintLayout6 != null) {
                                    id = ViewIds.dclKnowledgeMap;
                                    // The cast target is DraggableConstraintLayout. If the layout
                                    // declared a plain ConstraintLayout at this id, this line
                                    // throws ClassCastException before the null check runs.
                                    DraggableConstraintLayout draggableConstraintLayout = (DraggableConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (draggableConstraintLayout != null) {
                                        id = ViewIds.etText;
                                        // Presence is all that is checked; the EditText's content,
                                        // input type and listeners are left as the layout and
                                        // later code set them.
                                        EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                                        if (editText != null) {
                                            id = ViewIds.flContainer;
                                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                            if (frameLayout != null) {
                                                id = ViewIds.groupTopButtons;
                                                // A Group is found like any other view because
                                                // ConstraintHelper extends View and carries its own
                                                // id.
                                                Group group = (Group) ViewBindings.findChildViewById(view, id);
                                                if (group != null) {
                                                    id = ViewIds.hideKeyboardView;
                                                    // The local is typed View, matching the field, so no
                                                    // cast narrows what may sit at this id.
                                                    View hideKeyboardView = ViewBindings.findChildViewById(view, id);
                                                    if (hideKeyboardView != null) {
                                                        id = ViewIds.iconModeSetting;
                                                        // Cast to ImageView, so any ImageView subclass at
                                                        // this id passes, including AppCompatImageView.
                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                                        if (imageView != null) {
                                                            id = ViewIds.ivAddFile;
                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                            if (imageView2 != null) {
                                                                id = ViewIds.ivBack;
                                                                // ivBack requires AppCompatImageView. A plain
                                                                // ImageView at this id would throw
                                                                // ClassCastException here.
                                                                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                if (appCompatImageView != null) {
                                                                    id = ViewIds.ivBackToBottom;
                                                                    // The cast is to FrameLayout, so the view at
                                                                    // ViewIds.ivBackToBottom must be a FrameLayout or
                                                                    // subclass. An ImageView there fails the cast.
                                                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (frameLayout2 != null) {
                                                                        id = ViewIds.ivClose;
                                                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                        if (imageView3 != null) {
                                                                            id = ViewIds.ivError;
                                                                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (appCompatImageView2 != null) {
                                                                                id = ViewIds.ivMore;
                                                                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                                if (appCompatImageView3 != null) {
                                                                                    id = ViewIds.ivNewChat;
                                                                                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                                    if (appCompatImageView4 != null) {
                                                                                        id = ViewIds.ivSend;
                                                                                        ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                        if (imageView4 != null) {
                                                                                            id = ViewIds.ivSendMode;
                                                                                            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                            if (imageView5 != null) {
                                                                                                id = ViewIds.ivShare;
                                                                                                AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                                                // ivShare is the fifth and last AppCompatImageView
                                                                                                // lookup; it becomes appCompatImageView5 in the
                                                                                                // constructor as well, so these names line up,
                                                                                                // unlike the ConstraintLayouts.
                                                                                                if (appCompatImageView5 != null) {
                                                                                                    id = ViewIds.ivStop;
                                                                                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (imageView6 != null) {
                                                                                                        id = ViewIds.limitClickView;
                                                                                                        // limitClickView is the 25th lookup. Like
                                                                                                        // hideKeyboardView, it accepts any View class.
                                                                                                        View limitClickView = ViewBindings.findChildViewById(view, id);
                                                                                                        if (limitClickView != null) {
                                                                                                            id = ViewIds.llKnowledge;
                                                                                                            // The eight LinearLayout lookups run one after
                                                                                                            // another from here to llTokensInfo. Each is reached
                                                                                                            // only if every earlier lookup succeeded.
                                                                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                            if (linearLayout != null) {
                                                                                                                id = ViewIds.llOperation;
                                                                                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                if (linearLayout2 != null) {
                                                                                                                    id = ViewIds.llPaidSubscribe;
                                                                                                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (linearLayout3 != null) {
                                                                                                                        id = ViewIds.llRunning;
                                                                                                                        LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (linearLayout4 != null) {
                                                                                                                            id = ViewIds.llSend;
                                                                                                                            LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (linearLayout5 != null) {
                                                                                                                                id = ViewIds.llSource;
                                                                                                                                LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (linearLayout6 != null) {
                                                                                                                                    id = ViewIds.llTime;
                                                                                                                                    LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (linearLayout7 != null) {
                                                                                                                                        id = ViewIds.llTokensInfo;
                                                                                                                                        LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (linearLayout8 != null) {
                                                                                                                                            id = ViewIds.recyclerView;
                                                                                                                                            // recyclerView is the 34th lookup and the last
                                                                                                                                            // before the root is taken. If it is missing, the
                                                                                                                                            // root cast on the next line never runs.
                                                                                                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (recyclerView != null) {
                                                                                                                                                // The root needs no search: the passed view itself
                                                                                                                                                // is cast to ConstraintLayout. The cast sits after
                                                                                                                                                // 34 successful lookups, so a root of another class
                                                                                                                                                // is reported by ClassCastException only when those
                                                                                                                                                // children are all present; if one is missing, the
                                                                                                                                                // NullPointerException comes first.
                                                                                                                                                ConstraintLayout constraintLayout7 = (ConstraintLayout) view;
                                                                                                                                                id = ViewIds.titleBar;
                                                                                                                                                // titleBar is searched below the root like the other
                                                                                                                                                // children. It must be a separate ConstraintLayout,
                                                                                                                                                // since the search never returns the root.
                                                                                                                                                ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (constraintLayout8 != null) {
                                                                                                                                                    id = ViewIds.tvAiTips;
                                                                                                                                                    // tvAiTips opens the run of 19 text-view lookups,
                                                                                                                                                    // which alternate between TextView and
                                                                                                                                                    // AppCompatTextView casts as each field's type
                                                                                                                                                    // requires.
                                                                                                                                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (appCompatTextView != null) {
                                                                                                                                                        id = ViewIds.tvArticleValue1;
                                                                                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (textView2 != null) {
                                                                                                                                                            id = ViewIds.tvCreditContent;
                                                                                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (textView3 != null) {
                                                                                                                                                                id = ViewIds.tvCreditTitle;
                                                                                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (textView4 != null) {
                                                                                                                                                                    id = ViewIds.tvDailyPrice;
                                                                                                                                                                    // tvDailyPrice needs an AppCompatTextView, while the
                                                                                                                                                                    // three TextView lookups just before it accept any
                                                                                                                                                                    // TextView.
                                                                                                                                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (appCompatTextView2 != null) {
                                                                                                                                                                        id = ViewIds.tvEmptyDes;
                                                                                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (textView5 != null) {
                                                                                                                                                                            id = ViewIds.tvErrorAction;
                                                                                                                                                                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if (appCompatTextView3 != null) {
                                                                                                                                                                                id = ViewIds.tvErrorMsg;
                                                                                                                                                                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (appCompatTextView4 != null) {
                                                                                                                                                                                    id = ViewIds.tvHoldSpeak;
                                                                                                                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if (textView6 != null) {
                                                                                                                                                                                        id = ViewIds.tvInput;
                                                                                                                                                                                        // For example, if the layout lacked ViewIds.tvInput,
                                                                                                                                                                                        // the 44 lookups before it succeed, id is set to
                                                                                                                                                                                        // ViewIds.tvInput, this call returns null, every
                                                                                                                                                                                        // enclosing if is skipped, and the exception text
                                                                                                                                                                                        // becomes the fixed prefix followed by the resource
                                                                                                                                                                                        // name of that id.
                                                                                                                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (textView7 != null) {
                                                                                                                                                                                            id = ViewIds.tvInterlocutionValue1;
                                                                                                                                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                            if (textView8 != null) {
                                                                                                                                                                                                id = ViewIds.tvKnowledgeMap;
                                                                                                                                                                                                AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                if (appCompatTextView5 != null) {
                                                                                                                                                                                                    id = ViewIds.tvKnowledgeValue1;
                                                                                                                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                    if (textView9 != null) {
                                                                                                                                                                                                        id = ViewIds.tvMemberValue1;
                                                                                                                                                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                        if (textView10 != null) {
                                                                                                                                                                                                            id = ViewIds.tvPaidSubscribe;
                                                                                                                                                                                                            AppCompatTextView appCompatTextView6 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                            if (appCompatTextView6 != null) {
                                                                                                                                                                                                                id = ViewIds.tvRelatedRecommend;
                                                                                                                                                                                                                AppCompatTextView appCompatTextView7 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                if (appCompatTextView7 != null) {
                                                                                                                                                                                                                    id = ViewIds.tvSubscribe;
                                                                                                                                                                                                                    // tvSubscribe and tvPaidSubscribe are separate ids
                                                                                                                                                                                                                    // and separate fields; both must be present.
                                                                                                                                                                                                                    AppCompatTextView appCompatTextView8 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                    if (appCompatTextView8 != null) {
                                                                                                                                                                                                                        id = ViewIds.tvTellMe;
                                                                                                                                                                                                                        AppCompatTextView appCompatTextView9 = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                        if (appCompatTextView9 != null) {
                                                                                                                                                                                                                            id = ViewIds.vDivider;
                                                                                                                                                                                                                            // No cast is applied, so any view class at
                                                                                                                                                                                                                            // ViewIds.vDivider passes; only presence is checked.
                                                                                                                                                                                                                            View vDivider = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                            if (vDivider != null) {
                                                                                                                                                                                                                                id = ViewIds.vKnowledgeDotTop;
                                                                                                                                                                                                                                // vKnowledgeDotTop is the 55th and last lookup.
                                                                                                                                                                                                                                // Construction happens only when it too is non-null.
                                                                                                                                                                                                                                View vKnowledgeDotTop = ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                                                if (vKnowledgeDotTop != null) {
                                                                                                                                                                                                                                    // The argument order must match the constructor's
                                                                                                                                                                                                                                    // parameters exactly. The root appears twice: first
                                                                                                                                                                                                                                    // as rootLayout, and again right after recyclerView
                                                                                                                                                                                                                                    // as rootView, with titleBar next. Several arguments
                                                                                                                                                                                                                                    // share a type, so swapping two same-typed views
                                                                                                                                                                                                                                    // still compiles and binds the wrong widgets to the
                                                                                                                                                                                                                                    // fields.
                                                                                                                                                                                                                                    return new ActivityTopicChatBinding(constraintLayout7, textView, constraintLayout, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, constraintLayout6, draggableConstraintLayout, editText, frameLayout, group, hideKeyboardView, imageView, imageView2, appCompatImageView, frameLayout2, imageView3, appCompatImageView2, appCompatImageView3, appCompatImageView4, imageView4, imageView5, appCompatImageView5, imageView6, limitClickView, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, recyclerView, constraintLayout7, constraintLayout8, appCompatTextView, textView2, textView3, textView4, appCompatTextView2, textView5, appCompatTextView3, appCompatTextView4, textView6, textView7, textView8, appCompatTextView5, textView9, textView10, appCompatTextView6, appCompatTextView7, appCompatTextView8, appCompatTextView9, vDivider, vKnowledgeDotTop);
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
        // Reached only when some lookup returned null, and id then holds that lookup's id.
        // Resources.getResourceName turns the integer into its package:type/entry name, so the
        // message names the layout entry that is missing rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Overload with no parent. The root's layout_ attributes get no parent LayoutParams, nothing
     * is attached, and the caller must place the returned getRoot itself.
     */
    public static ActivityTopicChatBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the view passed to bind, which rootView also holds. The covariant return type lets
     * callers use ConstraintLayout methods without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * Always inflates with attachToRoot false and adds the view by hand. With false,
     * LayoutInflater.inflate returns the layout's own root rather than the parent, which is the
     * view bind expects. viewGroup is still passed so the root's layout_ attributes yield
     * LayoutParams for that parent type. attachToParent true with a null viewGroup fails with
     * NullPointerException at addView.
     */
    public static ActivityTopicChatBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup may be null here, in which case the root gets no LayoutParams from a parent.
        View inflate = layoutInflater.inflate(LayoutIds.activityTopicChat, viewGroup, false);
        if (attachToParent) {
            // Runs before bind, so if bind then throws for a missing view, the inflated tree is
            // already attached to viewGroup.
            viewGroup.addView(inflate);
        }
        // The binding returned wraps the freshly inflated root, so each call yields a new tree and
        // new view objects.
        return bind(inflate);
    }
}
