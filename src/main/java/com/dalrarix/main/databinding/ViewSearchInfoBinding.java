/*
 * Binds one inflated layout, LayoutIds.view_search_info, to typed references that callers use
 * instead of repeated id lookups. Each required child view is found by its ViewIds constant and
 * cast to its widget type, each included sub-layout is wrapped in its own binding object, and the
 * results are stored in public final fields. Callers either use inflate, which inflates the
 * layout, optionally adds it to a parent and then runs bind, or call bind directly on a view tree
 * they already hold. bind checks the views in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names that view's resource, so a returned instance
 * never holds a null reference. The root must be a LinearLayout, and it is exposed both through
 * getRoot and through the llStub field.
 */
package com.dalrarix.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import br.tiagohm.markdownview.MarkdownView;

import com.dalrarix.common.view.ShimmerLayout;
import com.dalrarix.main.LayoutIds;
import com.dalrarix.main.ViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Implements ViewBinding, whose getRoot contract is met by returning the root LinearLayout. The
 * constructor is private, so an instance can only come from bind or from the inflate overloads,
 * which also end in bind; every instance has therefore passed bind's full sequence of null checks
 * and casts.
 */
public final class ViewSearchInfoBinding implements ViewBinding {
    /**
     * Every public field is final and assigned once in the constructor, so a reference cannot be
     * swapped after binding. Fields typed as a widget class, such as ConstraintLayout,
     * LinearLayout, FrameLayout, TextView or RecyclerView, hold the view found under the matching
     * id after bind casts it to that class. A view of an unrelated class under one of these ids
     * makes bind fail with ClassCastException rather than the missing-view exception.
     */
    public final ConstraintLayout clContent;
    public final ConstraintLayout clDeepThink;
    /**
     * Fields typed as another binding class, like this one, wrap an included sub-layout. bind
     * finds the include's root view by id and passes it to that class's static bind, so the
     * sub-layout's own children are reached through the nested object, for example
     * clDeepThinkCard, not through fields on this class.
     */
    public final ViewDeepThinkCardBinding clDeepThinkCard;
    public final LayoutDictionaryBinding clDictionary;
    public final LayoutGenerateTableBinding clGenerateTable;
    public final LinearLayout clInteractiveReport;
    public final LinearLayout clInteractiveReportDeep;
    public final LayoutIpAddressBinding clIpAddress;
    public final LayoutSearchLoadingBinding clLoading;
    public final LayoutPdfPreviewBinding clPdfPreview;
    public final ConstraintLayout clResearch;
    public final LayoutScholarCardBinding clScholarCard;
    public final LayoutStepDismantleBinding clStepDismantle;
    public final LayoutTablePreviewBinding clTablePreview;
    public final LayoutTimeBinding clTime;
    public final LayoutWeatherBinding clWeather;
    /**
     * Typed and cast as TextView, so the lookup accepts a TextView or any subclass under
     * ViewIds.editText, and callers see only TextView methods through this field.
     */
    public final TextView editText;
    /**
     * emptyThinkView is kept as a plain View, as is viewBottomForNext, so bind applies no cast to
     * either and any view class under their ids is accepted.
     */
    public final View emptyThinkView;
    public final FrameLayout flDeepThink;
    public final FrameLayout flInteractiveReportDeep;
    public final LayoutDeepViewBinding flThink;
    public final ImageView ivBlur;
    public final AppCompatImageView ivSend;
    public final LayoutAnswerStatusBinding layoutAnswerStatus;
    public final LayoutCalendarBinding layoutCalendarView;
    public final LayoutChangeMindBinding layoutChangeMind;
    public final LayoutExtensionBinding layoutExtension;
    public final LayoutMoreShareBinding layoutMoreShare;
    public final LayoutPanViewBinding layoutPanView;
    public final LayoutRelatedEventBinding layoutRelatedEvent;
    public final LayoutRelatedOrganizationBinding layoutRelatedOrganization;
    public final LayoutRelatedPeopleBinding layoutRelatedPeople;
    public final LayoutRelatedSourceBinding layoutRelatedSource;
    public final LinearLayout llContent;
    public final LinearLayout llEmpty;
    public final LinearLayout llImage;
    public final LinearLayout llNormal;
    public final LinearLayout llNormalBottom;
    /**
     * llStub is not looked up among the children. bind fills it from the root view passed in, so
     * it is the same object that getRoot returns, and changes made through either reference affect
     * the same view.
     */
    public final LinearLayout llStub;
    public final LinearLayout llWorkFlowLoading;
    /**
     * MarkdownView comes from the imported markdown library. bind requires a view of that class,
     * or a subclass, under ViewIds.markdownView.
     */
    public final MarkdownView markdownView;
    public final RecyclerView rvImage;
    public final RecyclerView rvImg;
    public final RecyclerView rvRecommendQuestion;
    public final ShimmerLayout shimmerLayout;
    public final TextView tvCreatePoster;
    public final TextView tvCreatePpt;
    public final TextView tvCreateWeb;
    public final TextView tvEmptyWords;
    public final TextView tvEmptyWords2;
    public final FrameLayout tvInteractiveDeepPpt;
    public final TextView tvInteractiveReportDeep;
    public final TextView tvReplay;
    public final TextView tvStopMarkdwn;
    public final View viewBottomForNext;
    /**
     * Private and returned only through getRoot. bind passes the same root object here that it
     * passes for llStub.
     */
    private final LinearLayout rootView;

    /**
     * Only stores its arguments and performs no checks, relying on bind to have verified that each
     * reference is non-null and correctly typed. The parameter order must match the argument order
     * at the single call in bind exactly. Many parameters share a type, such as the long runs of
     * LinearLayout and TextView, so a swapped pair of arguments would still compile but would wire
     * the wrong view to a field.
     */
    private ViewSearchInfoBinding(LinearLayout rootView, ConstraintLayout clContent, ConstraintLayout clDeepThink, ViewDeepThinkCardBinding clDeepThinkCard, LayoutDictionaryBinding clDictionary, LayoutGenerateTableBinding clGenerateTable, LinearLayout clInteractiveReport, LinearLayout clInteractiveReportDeep, LayoutIpAddressBinding clIpAddress, LayoutSearchLoadingBinding clLoading, LayoutPdfPreviewBinding clPdfPreview, ConstraintLayout clResearch, LayoutScholarCardBinding clScholarCard, LayoutStepDismantleBinding clStepDismantle, LayoutTablePreviewBinding clTablePreview, LayoutTimeBinding clTime, LayoutWeatherBinding clWeather, TextView editText, View emptyThinkView, FrameLayout flDeepThink, FrameLayout flInteractiveReportDeep, LayoutDeepViewBinding flThink, ImageView ivBlur, AppCompatImageView ivSend, LayoutAnswerStatusBinding layoutAnswerStatus, LayoutCalendarBinding layoutCalendarView, LayoutChangeMindBinding layoutChangeMind, LayoutExtensionBinding layoutExtension, LayoutMoreShareBinding layoutMoreShare, LayoutPanViewBinding layoutPanView, LayoutRelatedEventBinding layoutRelatedEvent, LayoutRelatedOrganizationBinding layoutRelatedOrganization, LayoutRelatedPeopleBinding layoutRelatedPeople, LayoutRelatedSourceBinding layoutRelatedSource, LinearLayout llContent, LinearLayout llEmpty, LinearLayout llImage, LinearLayout llNormal, LinearLayout llNormalBottom, LinearLayout llStub, LinearLayout llWorkFlowLoading, MarkdownView markdownView, RecyclerView rvImage, RecyclerView rvImg, RecyclerView rvRecommendQuestion, ShimmerLayout shimmerLayout, TextView tvCreatePoster, TextView tvCreatePpt, TextView tvCreateWeb, TextView tvEmptyWords, TextView tvEmptyWords2, FrameLayout tvInteractiveDeepPpt, TextView tvInteractiveReportDeep, TextView tvReplay, TextView tvStopMarkdwn, View viewBottomForNext) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clDeepThink = clDeepThink;
        this.clDeepThinkCard = clDeepThinkCard;
        this.clDictionary = clDictionary;
        this.clGenerateTable = clGenerateTable;
        this.clInteractiveReport = clInteractiveReport;
        this.clInteractiveReportDeep = clInteractiveReportDeep;
        this.clIpAddress = clIpAddress;
        this.clLoading = clLoading;
        this.clPdfPreview = clPdfPreview;
        this.clResearch = clResearch;
        this.clScholarCard = clScholarCard;
        this.clStepDismantle = clStepDismantle;
        this.clTablePreview = clTablePreview;
        this.clTime = clTime;
        this.clWeather = clWeather;
        this.editText = editText;
        this.emptyThinkView = emptyThinkView;
        this.flDeepThink = flDeepThink;
        this.flInteractiveReportDeep = flInteractiveReportDeep;
        this.flThink = flThink;
        this.ivBlur = ivBlur;
        this.ivSend = ivSend;
        this.layoutAnswerStatus = layoutAnswerStatus;
        this.layoutCalendarView = layoutCalendarView;
        this.layoutChangeMind = layoutChangeMind;
        this.layoutExtension = layoutExtension;
        this.layoutMoreShare = layoutMoreShare;
        this.layoutPanView = layoutPanView;
        this.layoutRelatedEvent = layoutRelatedEvent;
        this.layoutRelatedOrganization = layoutRelatedOrganization;
        this.layoutRelatedPeople = layoutRelatedPeople;
        this.layoutRelatedSource = layoutRelatedSource;
        this.llContent = llContent;
        this.llEmpty = llEmpty;
        this.llImage = llImage;
        this.llNormal = llNormal;
        this.llNormalBottom = llNormalBottom;
        this.llStub = llStub;
        this.llWorkFlowLoading = llWorkFlowLoading;
        this.markdownView = markdownView;
        this.rvImage = rvImage;
        this.rvImg = rvImg;
        this.rvRecommendQuestion = rvRecommendQuestion;
        this.shimmerLayout = shimmerLayout;
        this.tvCreatePoster = tvCreatePoster;
        this.tvCreatePpt = tvCreatePpt;
        this.tvCreateWeb = tvCreateWeb;
        this.tvEmptyWords = tvEmptyWords;
        this.tvEmptyWords2 = tvEmptyWords2;
        this.tvInteractiveDeepPpt = tvInteractiveDeepPpt;
        this.tvInteractiveReportDeep = tvInteractiveReportDeep;
        this.tvReplay = tvReplay;
        this.tvStopMarkdwn = tvStopMarkdwn;
        this.viewBottomForNext = viewBottomForNext;
    }

    /**
     * Resolves every required view under the given root in a fixed sequence of nested checks. Each
     * level runs only if every earlier view was found, and only the innermost level builds the
     * binding. If any lookup returns null, control falls out of the nesting to the single throw at
     * the end. Example: if clContent and clDeepThink are present but clDeepThinkCard is absent,
     * the condition at that step fails with id still holding ViewIds.clDeepThinkCard, and the
     * exception names that resource. A view that is found but has the wrong class raises
     * ClassCastException at its cast instead.
     */
    public static ViewSearchInfoBinding bind(View view) {
        // These locals are declared up front because they are assigned inside the compound if
        // conditions below, where a declaration cannot appear. Each one is read only in the branch
        // that runs after its assignment produced a non-null value.
        View clDeepThinkCardRoot;
        View clIpAddressRoot;
        View clScholarCardRoot;
        View emptyThinkView;
        View flThinkRoot;
        View layoutAnswerStatusRoot;
        View viewBottomForNext;
        // id holds the constant of the view being looked up. It is updated before every lookup,
        // including the ones inside conditions, so when a check fails it identifies exactly the
        // missing view for the message at the end of the method.
        int id = ViewIds.clContent;
        // ViewBindings.findChildViewById searches the views below the root for the id and returns
        // null when none matches, which is what each null check tests. The cast is applied to that
        // result, and a null passes through a cast unchanged, so a missing view reaches the null
        // check rather than failing at the cast.
        ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (clContent != null) {
            id = ViewIds.clDeepThink;
            ConstraintLayout clDeepThink = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            // Two lookups share one condition. Because && short-circuits, the clDeepThinkCard
            // lookup and its id assignment run only if clDeepThink was found. This keeps id from
            // moving past a view that is already missing. The same pattern recurs at several later
            // steps.
            if (clDeepThink != null && (clDeepThinkCardRoot = ViewBindings.findChildViewById(view, (id = ViewIds.clDeepThinkCard))) != null) {
                // The include's root is handed to the nested binding's bind, so that layout's
                // inner views are resolved within its subtree. The outer search only confirms that
                // the include root exists.
                ViewDeepThinkCardBinding clDeepThinkCard = ViewDeepThinkCardBinding.bind(clDeepThinkCardRoot);
                id = ViewIds.clDictionary;
                View clDictionaryRoot = ViewBindings.findChildViewById(view, id);
                if (clDictionaryRoot != null) {
                    // Nested bindings are created as soon as their root is found, before the
                    // remaining checks run. If a later view is missing, the nested binds for
                    // clDeepThinkCard, clDictionary and any others already reached have run, and
                    // their objects are discarded when the method throws.
                    LayoutDictionaryBinding clDictionary = LayoutDictionaryBinding.bind(clDictionaryRoot);
                    id = ViewIds.clGenerateTable;
                    View clGenerateTableRoot = ViewBindings.findChildViewById(view, id);
                    if (clGenerateTableRoot != null) {
                        LayoutGenerateTableBinding clGenerateTable = LayoutGenerateTableBinding.bind(clGenerateTableRoot);
                        id = ViewIds.clInteractiveReport;
                        LinearLayout clInteractiveReport = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (clInteractiveReport != null) {
                            id = ViewIds.clInteractiveReportDeep;
                            LinearLayout clInteractiveReportDeep = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            // clInteractiveReportDeep and the clIpAddress include root are checked
                            // together. If clInteractiveReportDeep is absent, id stays
                            // ViewIds.clInteractiveReportDeep and the clIpAddress lookup never
                            // runs.
                            if (clInteractiveReportDeep != null && (clIpAddressRoot = ViewBindings.findChildViewById(view, (id = ViewIds.clIpAddress))) != null) {
                                LayoutIpAddressBinding clIpAddress = LayoutIpAddressBinding.bind(clIpAddressRoot);
                                id = ViewIds.clLoading;
                                View clLoadingRoot = ViewBindings.findChildViewById(view, id);
                                if (clLoadingRoot != null) {
                                    LayoutSearchLoadingBinding clLoading = LayoutSearchLoadingBinding.bind(clLoadingRoot);
                                    id = ViewIds.clPdfPreview;
                                    View clPdfPreviewRoot = ViewBindings.findChildViewById(view, id);
                                    if (clPdfPreviewRoot != null) {
                                        LayoutPdfPreviewBinding clPdfPreview = LayoutPdfPreviewBinding.bind(clPdfPreviewRoot);
                                        id = ViewIds.clResearch;
                                        ConstraintLayout clResearch = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        // Same paired check: a missing clResearch stops the
                                        // sequence with id naming clResearch. A present clResearch
                                        // with a missing clScholarCard root leaves id naming
                                        // clScholarCard.
                                        if (clResearch != null && (clScholarCardRoot = ViewBindings.findChildViewById(view, (id = ViewIds.clScholarCard))) != null) {
                                            LayoutScholarCardBinding clScholarCard = LayoutScholarCardBinding.bind(clScholarCardRoot);
                                            id = ViewIds.clStepDismantle;
                                            View clStepDismantleRoot = ViewBindings.findChildViewById(view, id);
                                            if (clStepDismantleRoot != null) {
                                                LayoutStepDismantleBinding clStepDismantle = LayoutStepDismantleBinding.bind(clStepDismantleRoot);
                                                id = ViewIds.clTablePreview;
                                                View clTablePreviewRoot = ViewBindings.findChildViewById(view, id);
                                                if (clTablePreviewRoot != null) {
                                                    LayoutTablePreviewBinding clTablePreview = LayoutTablePreviewBinding.bind(clTablePreviewRoot);
                                                    id = ViewIds.clTime;
                                                    View clTimeRoot = ViewBindings.findChildViewById(view, id);
                                                    if (clTimeRoot != null) {
                                                        LayoutTimeBinding clTime = LayoutTimeBinding.bind(clTimeRoot);
                                                        id = ViewIds.clWeather;
                                                        View clWeatherRoot = ViewBindings.findChildViewById(view, id);
                                                        if (clWeatherRoot != null) {
                                                            LayoutWeatherBinding clWeather = LayoutWeatherBinding.bind(clWeatherRoot);
                                                            id = ViewIds.editText;
                                                            TextView editText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            // emptyThinkView is assigned straight into the plain
                                                            // View local, with no cast, and only after editText
                                                            // has been found.
                                                            if (editText != null && (emptyThinkView = ViewBindings.findChildViewById(view, (id = ViewIds.emptyThinkView))) != null) {
                                                                id = ViewIds.flDeepThink;
                                                                FrameLayout flDeepThink = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                if (flDeepThink != null) {
                                                                    id = ViewIds.flInteractiveReportDeep;
                                                                    FrameLayout flInteractiveReportDeep = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                    // flThink is wrapped as a LayoutDeepViewBinding
                                                                    // rather than kept as a FrameLayout. Its include
                                                                    // root is found under ViewIds.flThink, and the
                                                                    // paired check keeps id on flInteractiveReportDeep
                                                                    // if that view is the one missing.
                                                                    if (flInteractiveReportDeep != null && (flThinkRoot = ViewBindings.findChildViewById(view, (id = ViewIds.flThink))) != null) {
                                                                        LayoutDeepViewBinding flThink = LayoutDeepViewBinding.bind(flThinkRoot);
                                                                        id = ViewIds.ivBlur;
                                                                        ImageView ivBlur = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                        if (ivBlur != null) {
                                                                            id = ViewIds.ivSend;
                                                                            // The cast requires the view under ViewIds.ivSend to
                                                                            // be an AppCompatImageView or a subclass. A plain
                                                                            // ImageView under that id would pass the lookup and
                                                                            // then fail the cast with ClassCastException.
                                                                            AppCompatImageView ivSend = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                                                                            if (ivSend != null && (layoutAnswerStatusRoot = ViewBindings.findChildViewById(view, (id = ViewIds.layoutAnswerStatus))) != null) {
                                                                                LayoutAnswerStatusBinding layoutAnswerStatus = LayoutAnswerStatusBinding.bind(layoutAnswerStatusRoot);
                                                                                id = ViewIds.layoutCalendarView;
                                                                                // The local is named layoutCalendarRoot, while the
                                                                                // id constant and the field use layoutCalendarView.
                                                                                // The id looked up is ViewIds.layoutCalendarView, so
                                                                                // that is the name reported if the view is absent.
                                                                                View layoutCalendarRoot = ViewBindings.findChildViewById(view, id);
                                                                                if (layoutCalendarRoot != null) {
                                                                                    LayoutCalendarBinding layoutCalendarView = LayoutCalendarBinding.bind(layoutCalendarRoot);
                                                                                    id = ViewIds.layoutChangeMind;
                                                                                    View layoutChangeMindRoot = ViewBindings.findChildViewById(view, id);
                                                                                    if (layoutChangeMindRoot != null) {
                                                                                        LayoutChangeMindBinding layoutChangeMind = LayoutChangeMindBinding.bind(layoutChangeMindRoot);
                                                                                        id = ViewIds.layoutExtension;
                                                                                        View layoutExtensionRoot = ViewBindings.findChildViewById(view, id);
                                                                                        if (layoutExtensionRoot != null) {
                                                                                            LayoutExtensionBinding layoutExtension = LayoutExtensionBinding.bind(layoutExtensionRoot);
                                                                                            id = ViewIds.layoutMoreShare;
                                                                                            View layoutMoreShareRoot = ViewBindings.findChildViewById(view, id);
                                                                                            if (layoutMoreShareRoot != null) {
                                                                                                LayoutMoreShareBinding layoutMoreShare = LayoutMoreShareBinding.bind(layoutMoreShareRoot);
                                                                                                id = ViewIds.layoutPanView;
                                                                                                View layoutPanViewRoot = ViewBindings.findChildViewById(view, id);
                                                                                                if (layoutPanViewRoot != null) {
                                                                                                    LayoutPanViewBinding layoutPanView = LayoutPanViewBinding.bind(layoutPanViewRoot);
                                                                                                    id = ViewIds.layoutRelatedEvent;
                                                                                                    View layoutRelatedEventRoot = ViewBindings.findChildViewById(view, id);
                                                                                                    if (layoutRelatedEventRoot != null) {
                                                                                                        LayoutRelatedEventBinding layoutRelatedEvent = LayoutRelatedEventBinding.bind(layoutRelatedEventRoot);
                                                                                                        id = ViewIds.layoutRelatedOrganization;
                                                                                                        View layoutRelatedOrganizationRoot = ViewBindings.findChildViewById(view, id);
                                                                                                        if (layoutRelatedOrganizationRoot != null) {
                                                                                                            LayoutRelatedOrganizationBinding layoutRelatedOrganization = LayoutRelatedOrganizationBinding.bind(layoutRelatedOrganizationRoot);
                                                                                                            id = ViewIds.layoutRelatedPeople;
                                                                                                            View layoutRelatedPeopleRoot = ViewBindings.findChildViewById(view, id);
                                                                                                            if (layoutRelatedPeopleRoot != null) {
                                                                                                                LayoutRelatedPeopleBinding layoutRelatedPeople = LayoutRelatedPeopleBinding.bind(layoutRelatedPeopleRoot);
                                                                                                                id = ViewIds.layoutRelatedSource;
                                                                                                                View layoutRelatedSourceRoot = ViewBindings.findChildViewById(view, id);
                                                                                                                if (layoutRelatedSourceRoot != null) {
                                                                                                                    LayoutRelatedSourceBinding layoutRelatedSource = LayoutRelatedSourceBinding.bind(layoutRelatedSourceRoot);
                                                                                                                    // llContent through llNormalBottom are plain
                                                                                                                    // LinearLayout lookups. Each is required, and only
                                                                                                                    // the first absent one is ever reported, so
                                                                                                                    // restoring one missing id can expose the next
                                                                                                                    // missing one on the following run.
                                                                                                                    id = ViewIds.llContent;
                                                                                                                    LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (llContent != null) {
                                                                                                                        id = ViewIds.llEmpty;
                                                                                                                        LinearLayout llEmpty = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (llEmpty != null) {
                                                                                                                            id = ViewIds.llImage;
                                                                                                                            LinearLayout llImage = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (llImage != null) {
                                                                                                                                id = ViewIds.llNormal;
                                                                                                                                LinearLayout llNormal = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (llNormal != null) {
                                                                                                                                    id = ViewIds.llNormalBottom;
                                                                                                                                    LinearLayout llNormalBottom = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                    // llStub is taken from the root by a cast rather
                                                                                                                                    // than by findChildViewById, because that search
                                                                                                                                    // covers only the views below the root. A root that
                                                                                                                                    // is not a LinearLayout fails here with
                                                                                                                                    // ClassCastException, and this step leaves id
                                                                                                                                    // unchanged.
                                                                                                                                    if (llNormalBottom != null) {
                                                                                                                                        // The root view itself serves as llStub
                                                                                                                                        LinearLayout llStub = (LinearLayout) view;
                                                                                                                                        id = ViewIds.llWorkFlowLoading;
                                                                                                                                        LinearLayout llWorkFlowLoading = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                        if (llWorkFlowLoading != null) {
                                                                                                                                            id = ViewIds.markdownView;
                                                                                                                                            MarkdownView markdownView = (MarkdownView) ViewBindings.findChildViewById(view, id);
                                                                                                                                            if (markdownView != null) {
                                                                                                                                                id = ViewIds.rvImage;
                                                                                                                                                // rvImage and rvImg are separate RecyclerView
                                                                                                                                                // children with distinct ids. Both are required, and
                                                                                                                                                // if both are missing, only rvImage is reported
                                                                                                                                                // because it is checked first.
                                                                                                                                                RecyclerView rvImage = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                if (rvImage != null) {
                                                                                                                                                    id = ViewIds.rvImg;
                                                                                                                                                    RecyclerView rvImg = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                    if (rvImg != null) {
                                                                                                                                                        id = ViewIds.rvRecommendQuestion;
                                                                                                                                                        RecyclerView rvRecommendQuestion = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                        if (rvRecommendQuestion != null) {
                                                                                                                                                            id = ViewIds.shimmerLayout;
                                                                                                                                                            // ShimmerLayout comes from the project's common view
                                                                                                                                                            // package. The lookup requires a view of that class,
                                                                                                                                                            // or a subclass, under ViewIds.shimmerLayout.
                                                                                                                                                            ShimmerLayout shimmerLayout = (ShimmerLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (shimmerLayout != null) {
                                                                                                                                                                id = ViewIds.tvCreatePoster;
                                                                                                                                                                TextView tvCreatePoster = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (tvCreatePoster != null) {
                                                                                                                                                                    id = ViewIds.tvCreatePpt;
                                                                                                                                                                    TextView tvCreatePpt = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (tvCreatePpt != null) {
                                                                                                                                                                        id = ViewIds.tvCreateWeb;
                                                                                                                                                                        TextView tvCreateWeb = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (tvCreateWeb != null) {
                                                                                                                                                                            id = ViewIds.tvEmptyWords;
                                                                                                                                                                            TextView tvEmptyWords = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if (tvEmptyWords != null) {
                                                                                                                                                                                id = ViewIds.tvEmptyWords2;
                                                                                                                                                                                TextView tvEmptyWords2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (tvEmptyWords2 != null) {
                                                                                                                                                                                    id = ViewIds.tvInteractiveDeepPpt;
                                                                                                                                                                                    // Although the neighbouring fields are TextViews,
                                                                                                                                                                                    // this one is cast to FrameLayout. The layout must
                                                                                                                                                                                    // therefore hold a FrameLayout or subclass under
                                                                                                                                                                                    // ViewIds.tvInteractiveDeepPpt, and callers get
                                                                                                                                                                                    // FrameLayout methods through the field.
                                                                                                                                                                                    FrameLayout tvInteractiveDeepPpt = (FrameLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                    if (tvInteractiveDeepPpt != null) {
                                                                                                                                                                                        id = ViewIds.tvInteractiveReportDeep;
                                                                                                                                                                                        TextView tvInteractiveReportDeep = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (tvInteractiveReportDeep != null) {
                                                                                                                                                                                            id = ViewIds.tvReplay;
                                                                                                                                                                                            TextView tvReplay = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                            if (tvReplay != null) {
                                                                                                                                                                                                id = ViewIds.tvStopMarkdwn;
                                                                                                                                                                                                TextView tvStopMarkdwn = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                                // Last paired check. Reaching the body means every
                                                                                                                                                                                                // view in the sequence was found and passed its
                                                                                                                                                                                                // cast.
                                                                                                                                                                                                if (tvStopMarkdwn != null && (viewBottomForNext = ViewBindings.findChildViewById(view, (id = ViewIds.viewBottomForNext))) != null) {
                                                                                                                                                                                                    // llStub is passed twice, once as the root and once
                                                                                                                                                                                                    // for the llStub field, so getRoot and llStub return
                                                                                                                                                                                                    // the same object. The remaining arguments must
                                                                                                                                                                                                    // follow the constructor's parameter order one for
                                                                                                                                                                                                    // one.
                                                                                                                                                                                                    return new ViewSearchInfoBinding(llStub, clContent, clDeepThink, clDeepThinkCard, clDictionary, clGenerateTable, clInteractiveReport, clInteractiveReportDeep, clIpAddress, clLoading, clPdfPreview, clResearch, clScholarCard, clStepDismantle, clTablePreview, clTime, clWeather, editText, emptyThinkView, flDeepThink, flInteractiveReportDeep, flThink, ivBlur, ivSend, layoutAnswerStatus, layoutCalendarView, layoutChangeMind, layoutExtension, layoutMoreShare, layoutPanView, layoutRelatedEvent, layoutRelatedOrganization, layoutRelatedPeople, layoutRelatedSource, llContent, llEmpty, llImage, llNormal, llNormalBottom, llStub, llWorkFlowLoading, markdownView, rvImage, rvImg, rvRecommendQuestion, shimmerLayout, tvCreatePoster, tvCreatePpt, tvCreateWeb, tvEmptyWords, tvEmptyWords2, tvInteractiveDeepPpt, tvInteractiveReportDeep, tvReplay, tvStopMarkdwn, viewBottomForNext);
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
        // Reached only when a lookup returned null. getResourceName converts the numeric id into
        // its full resource name, in package:type/entry form, so the message identifies the
        // missing view by name rather than by number. The exception is a NullPointerException even
        // though no null was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Convenience overload that inflates with no parent and no attachment. Without a parent, the
     * layout_ attributes on the layout's root element are not turned into LayoutParams, and the
     * caller must add the returned root to a container itself.
     */
    public static ViewSearchInfoBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the root LinearLayout stored at construction, the same view held in llStub. The
     * covariant return type lets callers use LinearLayout methods without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates view_search_info and binds it. When attachToParent is true, the caller must supply
     * a non-null viewGroup, because addView is then called on it.
     */
    public static ViewSearchInfoBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToRoot false even when a parent is supplied. The parent is then used
        // only to build layout parameters for the new root, and the returned value is the inflated
        // layout itself rather than the parent, which is the view bind needs as its root.
        View inflate = layoutInflater.inflate(LayoutIds.view_search_info, viewGroup, false);
        // addView appends the root as the parent's last child. When attachToParent is false, the
        // caller is responsible for attaching the returned root later, for example through
        // getRoot.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind runs on the freshly inflated view, so a layout missing any required id fails at
        // once with bind's exception. When attachToParent is true, that failure happens after the
        // view has already been added to the parent.
        return bind(inflate);
    }
}
