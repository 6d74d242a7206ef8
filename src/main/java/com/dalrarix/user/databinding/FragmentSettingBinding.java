/*
 * Holds typed references to the views of the settings layout, so code can reach each view without
 * its own id lookups. Either inflate method builds the tree from LayoutIds.fragmentSetting, adds
 * it to a parent if asked, and passes the root to bind. bind looks up each id from ViewIds under
 * that root. Only when every lookup succeeds does it call the private constructor, which stores
 * the views in final fields. The root is kept privately and returned by getRoot, and it must be a
 * ConstraintLayout for bind to succeed.
 */
package com.dalrarix.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalrarix.common.view.CircleImageView;

import res.ViewIds;
import res.LayoutIds;

/**
 * Instances come only from bind, since the constructor is private. The fields never change
 * afterwards, so one binding stays tied to the single tree it was built from.
 */
public final class FragmentSettingBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root it receives to that type. It is private,
   * so it is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and non-null once an instance exists, because bind builds no
   * instance while any lookup returns null.
   */
  @NonNull
  public final ConstraintLayout cardAbout;

  @NonNull
  public final ConstraintLayout cardServing;

  @NonNull
  public final ConstraintLayout cardSetting;

  @NonNull
  public final ConstraintLayout cardTheme;

  /**
   * The cl-prefixed rows are ConstraintLayouts. Each declared type also appears as a parameter
   * type and as a local in bind, so changing a view's class in the layout means changing all three
   * places together.
   */
  @NonNull
  public final ConstraintLayout clAboutUs;

  @NonNull
  public final ConstraintLayout clClearCache;

  @NonNull
  public final ConstraintLayout clCredit;

  @NonNull
  public final ConstraintLayout clCurrentVersion;

  @NonNull
  public final ConstraintLayout clExample;

  @NonNull
  public final ConstraintLayout clExtension;

  @NonNull
  public final ConstraintLayout clFeedback;

  @NonNull
  public final ConstraintLayout clFontSize;

  @NonNull
  public final ConstraintLayout clHistory;

  @NonNull
  public final ConstraintLayout clJb;

  @NonNull
  public final ConstraintLayout clKeyboardSend;

  @NonNull
  public final ConstraintLayout clLanguage;

  @NonNull
  public final ConstraintLayout clPrivacyPolicy;

  @NonNull
  public final ConstraintLayout clPrivacyPolicy2;

  @NonNull
  public final ConstraintLayout clSearchHistory;

  @NonNull
  public final ConstraintLayout clSetDefault;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout clShock;

  @NonNull
  public final ConstraintLayout clSourceLike;

  @NonNull
  public final ConstraintLayout clTheme;

  /**
   * If the layout holds a view with this id but of a class that is not a SwitchCompat, bind fails
   * with ClassCastException at the assignment, not with the missing-view error.
   */
  @NonNull
  public final SwitchCompat exampleSwtich;

  @NonNull
  public final SwitchCompat extensionSwtich;

  @NonNull
  public final SwitchCompat historySwtich;

  /**
   * Image fields are AppCompatImageView, so the matching layout views must be that class or a
   * subclass of it.
   */
  @NonNull
  public final AppCompatImageView ivClearCache;

  @NonNull
  public final AppCompatImageView ivCreditRight;

  @NonNull
  public final AppCompatImageView ivCurrentVersion;

  @NonNull
  public final AppCompatImageView ivFontSizeRight;

  /**
   * The only field typed with the custom CircleImageView class, so the layout view with this id
   * must be one.
   */
  @NonNull
  public final CircleImageView ivHeader;

  /**
   * Typed as plain View, like the two divider fields at the end, so any view class in the layout
   * fits and bind checks only that the view is present.
   */
  @NonNull
  public final View ivLanguageDivider;

  @NonNull
  public final AppCompatImageView ivLanguageRight;

  @NonNull
  public final AppCompatImageView ivThemeRight;

  /**
   * llHeader and llUser are the LinearLayout fields, while llUserinfo below is held as a
   * ConstraintLayout.
   */
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final ConstraintLayout llUserinfo;

  @NonNull
  public final SwitchCompat scKeyboardSend;

  @NonNull
  public final SwitchCompat shockSwtich;

  /**
   * Text fields mix TextView and AppCompatTextView. A TextView field accepts either class in the
   * layout, while an AppCompatTextView field needs that class or a subclass.
   */
  @NonNull
  public final AppCompatTextView tvCache;

  @NonNull
  public final TextView tvCombinedText;

  @NonNull
  public final AppCompatTextView tvCredit;

  @NonNull
  public final AppCompatTextView tvCurrentVersion;

  @NonNull
  public final AppCompatTextView tvExampleTitle;

  @NonNull
  public final AppCompatTextView tvExtensionTitle;

  @NonNull
  public final AppCompatTextView tvFontSize;

  @NonNull
  public final AppCompatTextView tvFontSizeTitle;

  @NonNull
  public final AppCompatTextView tvHistoryTitle;

  @NonNull
  public final AppCompatTextView tvKeyboardSendTitle;

  @NonNull
  public final AppCompatTextView tvLanguage;

  @NonNull
  public final AppCompatTextView tvLanguageTitle;

  /**
   * tvLogin, tvUpgradeVip, tvUserName and tvCombinedText are the text fields declared as plain
   * TextView.
   */
  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final AppCompatTextView tvLogout;

  @NonNull
  public final AppCompatTextView tvNewVersion;

  @NonNull
  public final AppCompatTextView tvShockTitle;

  @NonNull
  public final AppCompatTextView tvTheme;

  @NonNull
  public final AppCompatTextView tvThemeTitle;

  @NonNull
  public final TextView tvUpgradeVip;

  @NonNull
  public final TextView tvUserName;

  /**
   * Dividers are held only as View, so only their presence is required.
   */
  @NonNull
  public final View vFeedbackDivider;

  @NonNull
  public final View vSourceDivider;

  /**
   * Only bind calls this, and only after each argument has passed its null check. Arguments are
   * stored one per field, so adding a view means adding a field, a parameter, an assignment, and a
   * lookup and argument in bind. Many neighbouring parameters share a type, so two swapped
   * arguments still compile but put views in the wrong fields.
   */
  private FragmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardAbout, @NonNull ConstraintLayout cardServing,
      @NonNull ConstraintLayout cardSetting, @NonNull ConstraintLayout cardTheme,
      @NonNull ConstraintLayout clAboutUs, @NonNull ConstraintLayout clClearCache,
      @NonNull ConstraintLayout clCredit, @NonNull ConstraintLayout clCurrentVersion,
      @NonNull ConstraintLayout clExample, @NonNull ConstraintLayout clExtension,
      @NonNull ConstraintLayout clFeedback, @NonNull ConstraintLayout clFontSize,
      @NonNull ConstraintLayout clHistory, @NonNull ConstraintLayout clJb,
      @NonNull ConstraintLayout clKeyboardSend, @NonNull ConstraintLayout clLanguage,
      @NonNull ConstraintLayout clPrivacyPolicy, @NonNull ConstraintLayout clPrivacyPolicy2,
      @NonNull ConstraintLayout clSearchHistory, @NonNull ConstraintLayout clSetDefault,
      @NonNull ConstraintLayout clShare, @NonNull ConstraintLayout clShock,
      @NonNull ConstraintLayout clSourceLike, @NonNull ConstraintLayout clTheme,
      @NonNull SwitchCompat exampleSwtich, @NonNull SwitchCompat extensionSwtich,
      @NonNull SwitchCompat historySwtich, @NonNull AppCompatImageView ivClearCache,
      @NonNull AppCompatImageView ivCreditRight, @NonNull AppCompatImageView ivCurrentVersion,
      @NonNull AppCompatImageView ivFontSizeRight, @NonNull CircleImageView ivHeader,
      @NonNull View ivLanguageDivider, @NonNull AppCompatImageView ivLanguageRight,
      @NonNull AppCompatImageView ivThemeRight, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llUser, @NonNull ConstraintLayout llUserinfo,
      @NonNull SwitchCompat scKeyboardSend, @NonNull SwitchCompat shockSwtich,
      @NonNull AppCompatTextView tvCache, @NonNull TextView tvCombinedText,
      @NonNull AppCompatTextView tvCredit, @NonNull AppCompatTextView tvCurrentVersion,
      @NonNull AppCompatTextView tvExampleTitle, @NonNull AppCompatTextView tvExtensionTitle,
      @NonNull AppCompatTextView tvFontSize, @NonNull AppCompatTextView tvFontSizeTitle,
      @NonNull AppCompatTextView tvHistoryTitle, @NonNull AppCompatTextView tvKeyboardSendTitle,
      @NonNull AppCompatTextView tvLanguage, @NonNull AppCompatTextView tvLanguageTitle,
      @NonNull TextView tvLogin, @NonNull AppCompatTextView tvLogout,
      @NonNull AppCompatTextView tvNewVersion, @NonNull AppCompatTextView tvShockTitle,
      @NonNull AppCompatTextView tvTheme, @NonNull AppCompatTextView tvThemeTitle,
      @NonNull TextView tvUpgradeVip, @NonNull TextView tvUserName,
      @NonNull View vFeedbackDivider, @NonNull View vSourceDivider) {
    // The same object bind received, narrowed to ConstraintLayout.
    this.rootView = rootView;
    this.cardAbout = cardAbout;
    this.cardServing = cardServing;
    this.cardSetting = cardSetting;
    this.cardTheme = cardTheme;
    this.clAboutUs = clAboutUs;
    this.clClearCache = clClearCache;
    this.clCredit = clCredit;
    this.clCurrentVersion = clCurrentVersion;
    this.clExample = clExample;
    this.clExtension = clExtension;
    this.clFeedback = clFeedback;
    this.clFontSize = clFontSize;
    this.clHistory = clHistory;
    this.clJb = clJb;
    this.clKeyboardSend = clKeyboardSend;
    this.clLanguage = clLanguage;
    this.clPrivacyPolicy = clPrivacyPolicy;
    this.clPrivacyPolicy2 = clPrivacyPolicy2;
    this.clSearchHistory = clSearchHistory;
    this.clSetDefault = clSetDefault;
    this.clShare = clShare;
    this.clShock = clShock;
    this.clSourceLike = clSourceLike;
    this.clTheme = clTheme;
    this.exampleSwtich = exampleSwtich;
    this.extensionSwtich = extensionSwtich;
    this.historySwtich = historySwtich;
    this.ivClearCache = ivClearCache;
    this.ivCreditRight = ivCreditRight;
    this.ivCurrentVersion = ivCurrentVersion;
    this.ivFontSizeRight = ivFontSizeRight;
    this.ivHeader = ivHeader;
    this.ivLanguageDivider = ivLanguageDivider;
    this.ivLanguageRight = ivLanguageRight;
    this.ivThemeRight = ivThemeRight;
    this.llHeader = llHeader;
    this.llUser = llUser;
    this.llUserinfo = llUserinfo;
    this.scKeyboardSend = scKeyboardSend;
    this.shockSwtich = shockSwtich;
    this.tvCache = tvCache;
    this.tvCombinedText = tvCombinedText;
    this.tvCredit = tvCredit;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvExampleTitle = tvExampleTitle;
    this.tvExtensionTitle = tvExtensionTitle;
    this.tvFontSize = tvFontSize;
    this.tvFontSizeTitle = tvFontSizeTitle;
    this.tvHistoryTitle = tvHistoryTitle;
    this.tvKeyboardSendTitle = tvKeyboardSendTitle;
    this.tvLanguage = tvLanguage;
    this.tvLanguageTitle = tvLanguageTitle;
    this.tvLogin = tvLogin;
    this.tvLogout = tvLogout;
    this.tvNewVersion = tvNewVersion;
    this.tvShockTitle = tvShockTitle;
    this.tvTheme = tvTheme;
    this.tvThemeTitle = tvThemeTitle;
    this.tvUpgradeVip = tvUpgradeVip;
    this.tvUserName = tvUserName;
    this.vFeedbackDivider = vFeedbackDivider;
    this.vSourceDivider = vSourceDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build the root's layout params from its layout
    // attributes. attach is always false here, so inflate returns the new root rather than parent,
    // and bind needs that root.
    View root = inflater.inflate(LayoutIds.fragmentSetting, parent, false);
    // Adding the view here has the same effect as attaching during inflation, but keeps the root
    // in hand. parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found ends the lookup with an exception.
    int id;
    // On a failed check, break jumps straight past this block to the error path, with id still
    // holding the id that failed. The block's last statement returns, so break is the only way out
    // of it except an exception.
    missingId: {
      // id is reassigned before each lookup so that, after a break, it names the view that was not
      // found.
      id = ViewIds.cardAbout;
      // findChildViewById returns null when no view under rootView has the id. Its result is cast
      // to the local's type, so a view of another class fails here with ClassCastException
      // instead.
      ConstraintLayout cardAbout = ViewBindings.findChildViewById(rootView, id);
      if (cardAbout == null) {
        break missingId;
      }

      id = ViewIds.cardServing;
      ConstraintLayout cardServing = ViewBindings.findChildViewById(rootView, id);
      if (cardServing == null) {
        break missingId;
      }

      id = ViewIds.cardSetting;
      ConstraintLayout cardSetting = ViewBindings.findChildViewById(rootView, id);
      if (cardSetting == null) {
        break missingId;
      }

      id = ViewIds.cardTheme;
      ConstraintLayout cardTheme = ViewBindings.findChildViewById(rootView, id);
      if (cardTheme == null) {
        break missingId;
      }

      id = ViewIds.clAboutUs;
      ConstraintLayout clAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (clAboutUs == null) {
        break missingId;
      }

      id = ViewIds.clClearCache;
      ConstraintLayout clClearCache = ViewBindings.findChildViewById(rootView, id);
      if (clClearCache == null) {
        break missingId;
      }

      id = ViewIds.clCredit;
      ConstraintLayout clCredit = ViewBindings.findChildViewById(rootView, id);
      if (clCredit == null) {
        break missingId;
      }

      id = ViewIds.clCurrentVersion;
      ConstraintLayout clCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (clCurrentVersion == null) {
        break missingId;
      }

      id = ViewIds.clExample;
      ConstraintLayout clExample = ViewBindings.findChildViewById(rootView, id);
      if (clExample == null) {
        break missingId;
      }

      id = ViewIds.clExtension;
      ConstraintLayout clExtension = ViewBindings.findChildViewById(rootView, id);
      if (clExtension == null) {
        break missingId;
      }

      id = ViewIds.clFeedback;
      ConstraintLayout clFeedback = ViewBindings.findChildViewById(rootView, id);
      if (clFeedback == null) {
        break missingId;
      }

      id = ViewIds.clFontSize;
      ConstraintLayout clFontSize = ViewBindings.findChildViewById(rootView, id);
      if (clFontSize == null) {
        break missingId;
      }

      id = ViewIds.clHistory;
      ConstraintLayout clHistory = ViewBindings.findChildViewById(rootView, id);
      if (clHistory == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. If both clJb and tvLogin were
      // absent, the message would name only clJb, the earlier check. tvLogin would be reported
      // only after clJb is present.
      id = ViewIds.clJb;
      ConstraintLayout clJb = ViewBindings.findChildViewById(rootView, id);
      if (clJb == null) {
        break missingId;
      }

      id = ViewIds.clKeyboardSend;
      ConstraintLayout clKeyboardSend = ViewBindings.findChildViewById(rootView, id);
      if (clKeyboardSend == null) {
        break missingId;
      }

      id = ViewIds.clLanguage;
      ConstraintLayout clLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = ViewIds.clPrivacyPolicy;
      ConstraintLayout clPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacyPolicy == null) {
        break missingId;
      }

      id = ViewIds.clPrivacyPolicy2;
      ConstraintLayout clPrivacyPolicy2 = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacyPolicy2 == null) {
        break missingId;
      }

      id = ViewIds.clSearchHistory;
      ConstraintLayout clSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (clSearchHistory == null) {
        break missingId;
      }

      id = ViewIds.clSetDefault;
      ConstraintLayout clSetDefault = ViewBindings.findChildViewById(rootView, id);
      if (clSetDefault == null) {
        break missingId;
      }

      id = ViewIds.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = ViewIds.clShock;
      ConstraintLayout clShock = ViewBindings.findChildViewById(rootView, id);
      if (clShock == null) {
        break missingId;
      }

      id = ViewIds.clSourceLike;
      ConstraintLayout clSourceLike = ViewBindings.findChildViewById(rootView, id);
      if (clSourceLike == null) {
        break missingId;
      }

      id = ViewIds.clTheme;
      ConstraintLayout clTheme = ViewBindings.findChildViewById(rootView, id);
      if (clTheme == null) {
        break missingId;
      }

      // Switch lookups follow the layout rows. A switch missing from the layout is reported by its
      // own id, just like a row.
      id = ViewIds.exampleSwtich;
      SwitchCompat exampleSwtich = ViewBindings.findChildViewById(rootView, id);
      if (exampleSwtich == null) {
        break missingId;
      }

      id = ViewIds.extensionSwtich;
      SwitchCompat extensionSwtich = ViewBindings.findChildViewById(rootView, id);
      if (extensionSwtich == null) {
        break missingId;
      }

      id = ViewIds.historySwtich;
      SwitchCompat historySwtich = ViewBindings.findChildViewById(rootView, id);
      if (historySwtich == null) {
        break missingId;
      }

      id = ViewIds.ivClearCache;
      AppCompatImageView ivClearCache = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCache == null) {
        break missingId;
      }

      id = ViewIds.ivCreditRight;
      AppCompatImageView ivCreditRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditRight == null) {
        break missingId;
      }

      id = ViewIds.ivCurrentVersion;
      AppCompatImageView ivCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentVersion == null) {
        break missingId;
      }

      id = ViewIds.ivFontSizeRight;
      AppCompatImageView ivFontSizeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivFontSizeRight == null) {
        break missingId;
      }

      // This lookup requires the view with this id to be a CircleImageView, as the field's type
      // does.
      id = ViewIds.ivHeader;
      CircleImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      // Declared as View, so this check can fail only when the id is absent, never on a class
      // mismatch.
      id = ViewIds.ivLanguageDivider;
      View ivLanguageDivider = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageDivider == null) {
        break missingId;
      }

      id = ViewIds.ivLanguageRight;
      AppCompatImageView ivLanguageRight = ViewBindings.findChildViewById(rootView, id);
      if (ivLanguageRight == null) {
        break missingId;
      }

      id = ViewIds.ivThemeRight;
      AppCompatImageView ivThemeRight = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeRight == null) {
        break missingId;
      }

      id = ViewIds.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = ViewIds.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      // Looked up as ConstraintLayout to match its field, whatever its prefix suggests.
      id = ViewIds.llUserinfo;
      ConstraintLayout llUserinfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserinfo == null) {
        break missingId;
      }

      id = ViewIds.scKeyboardSend;
      SwitchCompat scKeyboardSend = ViewBindings.findChildViewById(rootView, id);
      if (scKeyboardSend == null) {
        break missingId;
      }

      id = ViewIds.shockSwtich;
      SwitchCompat shockSwtich = ViewBindings.findChildViewById(rootView, id);
      if (shockSwtich == null) {
        break missingId;
      }

      id = ViewIds.tvCache;
      AppCompatTextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      // TextView-typed lookups accept an AppCompatTextView too, since it extends TextView.
      id = ViewIds.tvCombinedText;
      TextView tvCombinedText = ViewBindings.findChildViewById(rootView, id);
      if (tvCombinedText == null) {
        break missingId;
      }

      id = ViewIds.tvCredit;
      AppCompatTextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = ViewIds.tvCurrentVersion;
      AppCompatTextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = ViewIds.tvExampleTitle;
      AppCompatTextView tvExampleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExampleTitle == null) {
        break missingId;
      }

      id = ViewIds.tvExtensionTitle;
      AppCompatTextView tvExtensionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExtensionTitle == null) {
        break missingId;
      }

      id = ViewIds.tvFontSize;
      AppCompatTextView tvFontSize = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSize == null) {
        break missingId;
      }

      id = ViewIds.tvFontSizeTitle;
      AppCompatTextView tvFontSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFontSizeTitle == null) {
        break missingId;
      }

      id = ViewIds.tvHistoryTitle;
      AppCompatTextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      id = ViewIds.tvKeyboardSendTitle;
      AppCompatTextView tvKeyboardSendTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyboardSendTitle == null) {
        break missingId;
      }

      id = ViewIds.tvLanguage;
      AppCompatTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = ViewIds.tvLanguageTitle;
      AppCompatTextView tvLanguageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageTitle == null) {
        break missingId;
      }

      id = ViewIds.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = ViewIds.tvLogout;
      AppCompatTextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = ViewIds.tvNewVersion;
      AppCompatTextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = ViewIds.tvShockTitle;
      AppCompatTextView tvShockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShockTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTheme;
      AppCompatTextView tvTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvTheme == null) {
        break missingId;
      }

      id = ViewIds.tvThemeTitle;
      AppCompatTextView tvThemeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeTitle == null) {
        break missingId;
      }

      id = ViewIds.tvUpgradeVip;
      TextView tvUpgradeVip = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVip == null) {
        break missingId;
      }

      id = ViewIds.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = ViewIds.vFeedbackDivider;
      View vFeedbackDivider = ViewBindings.findChildViewById(rootView, id);
      if (vFeedbackDivider == null) {
        break missingId;
      }

      // This is the last check, so reaching the return below means every lookup found its view.
      id = ViewIds.vSourceDivider;
      View vSourceDivider = ViewBindings.findChildViewById(rootView, id);
      if (vSourceDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout. It runs only
      // after all child lookups succeed, so a tree that also lacks a view reports the missing id
      // first. The arguments must stay in constructor parameter order.
      return new FragmentSettingBinding((ConstraintLayout) rootView, cardAbout, cardServing,
          cardSetting, cardTheme, clAboutUs, clClearCache, clCredit, clCurrentVersion, clExample,
          clExtension, clFeedback, clFontSize, clHistory, clJb, clKeyboardSend, clLanguage,
          clPrivacyPolicy, clPrivacyPolicy2, clSearchHistory, clSetDefault, clShare, clShock,
          clSourceLike, clTheme, exampleSwtich, extensionSwtich, historySwtich, ivClearCache,
          ivCreditRight, ivCurrentVersion, ivFontSizeRight, ivHeader, ivLanguageDivider,
          ivLanguageRight, ivThemeRight, llHeader, llUser, llUserinfo, scKeyboardSend, shockSwtich,
          tvCache, tvCombinedText, tvCredit, tvCurrentVersion, tvExampleTitle, tvExtensionTitle,
          tvFontSize, tvFontSizeTitle, tvHistoryTitle, tvKeyboardSendTitle, tvLanguage,
          tvLanguageTitle, tvLogin, tvLogout, tvNewVersion, tvShockTitle, tvTheme, tvThemeTitle,
          tvUpgradeVip, tvUserName, vFeedbackDivider, vSourceDivider);
    }
    // Reached only through break. getResourceName turns the integer id into its full
    // package:type/entry name for the message, and throws Resources.NotFoundException itself if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so code handling a missing view must catch that type. No
    // partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
