/*
 * Exposes int fields in two blocks: 58 literal numbers named by case and letter, with a 0 digit
 * only on lowercase a to f, and a block copied from R.color when the class is initialized. As in
 * DrawableIds, nothing is final, so any code can reassign a field and every later reader sees the
 * new value. Sorted by value, the literals run lowercase a to z, then uppercase A to Z, then a0 to
 * f0, so no two are equal.
 */
package com.dalrarix.main;

public final class MiscIds {

  /**
   * A to D step by one from 2131100641, which is one above miscLowerZ, so the uppercase row
   * continues straight after the lowercase one.
   */
  public static int miscUpperA = 2131100641;

  public static int miscUpperB = 2131100642;

  public static int miscUpperC = 2131100643;

  public static int miscUpperD = 2131100644;

  public static int miscUpperE = 2131100664;

  public static int miscUpperF = 2131100669;

  public static int miscUpperG = 2131100670;

  public static int miscUpperH = 2131100674;

  public static int miscUpperI = 2131100675;

  public static int miscUpperJ = 2131100677;

  public static int miscUpperK = 2131100690;

  public static int miscUpperL = 2131100700;

  public static int miscUpperM = 2131100702;

  public static int miscUpperN = 2131100703;

  public static int miscUpperO = 2131100709;

  public static int miscUpperP = 2131100711;

  public static int miscUpperQ = 2131100712;

  public static int miscUpperR = 2131100714;

  public static int miscUpperS = 2131100715;

  public static int miscUpperT = 2131100716;

  public static int miscUpperU = 2131100717;

  public static int miscUpperV = 2131100718;

  public static int miscUpperW = 2131100719;

  public static int miscUpperX = 2131100722;

  public static int miscUpperY = 2131100738;

  /**
   * Z, 2131100739, is the largest uppercase value and is still below miscLowerA0 at 2131100753.
   */
  public static int miscUpperZ = 2131100739;

  /**
   * Lowercase a, 2131099679, is the smallest literal value in the class.
   */
  public static int miscLowerA = 2131099679;

  /**
   * a0 to f0 rise from 2131100753 to 2131100793; g to z have no 0 variant.
   */
  public static int miscLowerA0 = 2131100753;

  public static int miscLowerB = 2131099680;

  public static int miscLowerB0 = 2131100777;

  public static int miscLowerC = 2131099686;

  public static int miscLowerC0 = 2131100778;

  public static int miscLowerD = 2131099795;

  public static int miscLowerD0 = 2131100780;

  public static int miscLowerE = 2131099804;

  public static int miscLowerE0 = 2131100781;

  public static int miscLowerF = 2131099805;

  public static int miscLowerF0 = 2131100793;

  public static int miscLowerG = 2131099807;

  public static int miscLowerH = 2131099808;

  public static int miscLowerI = 2131099816;

  public static int miscLowerJ = 2131099818;

  public static int miscLowerK = 2131099819;

  public static int miscLowerL = 2131099856;

  public static int miscLowerM = 2131099857;

  public static int miscLowerN = 2131099858;

  public static int miscLowerO = 2131099859;

  public static int miscLowerP = 2131099860;

  public static int miscLowerQ = 2131099863;

  public static int miscLowerR = 2131099864;

  public static int miscLowerS = 2131099964;

  public static int miscLowerT = 2131099977;

  public static int miscLowerU = 2131099978;

  public static int miscLowerV = 2131099979;

  public static int miscLowerW = 2131099980;

  /**
   * x jumps 428 from w (2131099980), the widest step in the plain lowercase row; y and z then sit
   * just below miscUpperA.
   */
  public static int miscLowerX = 2131100408;

  public static int miscLowerY = 2131100639;

  public static int miscLowerZ = 2131100640;

  /** Read from R, so these follow the generated resources. */
  public static int MISC_FLOATING = R.color.MISC_FLOATING;
  /**
   * Every field here, like MISC_FLOATING above, is spelled exactly like its R.color entry,
   * delete_bg and tab_unselected included, so a search for the resource name finds its field.
   */
  public static int accent = R.color.accent;
  public static int bgCatalogSelected = R.color.bgCatalogSelected;
  public static int buttonActive = R.color.buttonActive;
  public static int buttonInactive = R.color.buttonInactive;
  public static int catalogSelectedBackground = R.color.catalogSelectedBackground;
  public static int codeResultBackground = R.color.codeResultBackground;
  public static int collectIconTint = R.color.collectIconTint;
  public static int colorBackground = R.color.colorBackground;
  public static int colorExpandCollapse = R.color.colorExpandCollapse;
  public static int colorNegative = R.color.colorNegative;
  public static int colorNeutral = R.color.colorNeutral;
  public static int colorPositive = R.color.colorPositive;
  public static int colorStroke = R.color.colorStroke;
  public static int containerBackground = R.color.containerBackground;
  public static int coverBorder = R.color.coverBorder;
  public static int darkModeTitle = R.color.darkModeTitle;
  public static int deleteTipColor = R.color.deleteTipColor;
  public static int delete_bg = R.color.delete_bg;
  public static int dialogTextColor = R.color.dialogTextColor;
  public static int documentBorder = R.color.documentBorder;
  public static int editButtonBackground = R.color.editButtonBackground;
  public static int editHoldTint = R.color.editHoldTint;
  public static int editNormalTint = R.color.editNormalTint;
  public static int emailHighlight = R.color.emailHighlight;
  /**
   * historyActive and historyInactive read two separate R.color entries, so one can change without
   * the other.
   */
  public static int historyActive = R.color.historyActive;
  public static int historyInactive = R.color.historyInactive;
  public static int iconBorder = R.color.iconBorder;
  public static int inputBackground = R.color.inputBackground;
  public static int inputStroke = R.color.inputStroke;
  public static int introBackground = R.color.introBackground;
  public static int itemActive = R.color.itemActive;
  public static int itemNormal = R.color.itemNormal;
  public static int itemUnavailable = R.color.itemUnavailable;
  public static int knowledgeDotNormal = R.color.knowledgeDotNormal;
  public static int linkColor = R.color.linkColor;
  public static int optionBorder = R.color.optionBorder;
  public static int optionNameBackground = R.color.optionNameBackground;
  public static int optionSelectedColor = R.color.optionSelectedColor;
  public static int optionText = R.color.optionText;
  public static int optionsBackground = R.color.optionsBackground;
  public static int optionsStroke = R.color.optionsStroke;
  public static int pointsAccent = R.color.pointsAccent;
  public static int pointsDialogText = R.color.pointsDialogText;
  public static int pptInfoBackground = R.color.pptInfoBackground;
  public static int questionDot = R.color.questionDot;
  public static int questionInputBackground = R.color.questionInputBackground;
  /**
   * rankFirstText, rankSecondText and rankThirdText are three separate R.color entries, one per
   * rank.
   */
  public static int rankFirstText = R.color.rankFirstText;
  public static int rankSecondText = R.color.rankSecondText;
  public static int rankThirdText = R.color.rankThirdText;
  public static int subtitleColor = R.color.subtitleColor;
  public static int subtitleTextColor = R.color.subtitleTextColor;
  public static int summaryIconTint = R.color.summaryIconTint;
  /**
   * tabSelectedColor, tabUnselectedColor, tabTextNormal, tab_unselected and unselectedTabText all
   * read different R.color entries, so a tab color change has to be made in the right one.
   */
  public static int tabSelectedColor = R.color.tabSelectedColor;
  public static int tabTextNormal = R.color.tabTextNormal;
  public static int tabUnselectedColor = R.color.tabUnselectedColor;
  public static int tab_unselected = R.color.tab_unselected;
  public static int tagColor = R.color.tagColor;
  public static int tagTextColor = R.color.tagTextColor;
  public static int textSecondary = R.color.textSecondary;
  /**
   * titleColor and titleTextColor, like subtitleColor and subtitleTextColor above, are distinct
   * entries despite the close names.
   */
  public static int titleColor = R.color.titleColor;
  public static int titleTextColor = R.color.titleTextColor;
  public static int unselected = R.color.unselected;
  public static int unselectedTabText = R.color.unselectedTabText;
  /**
   * uploadBackground is the last field; like the rest, it holds what R.color.uploadBackground is
   * at class initialization unless it is reassigned later.
   */
  public static int uploadBackground = R.color.uploadBackground;
}
