/*
 * Holds fixed int literals and ids copied from R.string as public static fields, and has no
 * methods. The literals stay as written. The R-backed fields take R's values when the class
 * initializes. None is final, so an assignment anywhere changes what every later reader sees, and
 * none can be a switch case label.
 */
package com.dalrarix.main;

/**
 * Style resource ids.
 */
public final class StyleIds {

  /**
   * The two Alt fields come first, yet they hold larger values than every lettered field below.
   * For example, styleAltAId = 2132018711 and styleZId = 2132018690, so declaration order is not
   * numeric order.
   */
  public static int styleAltAId = 2132018711;

  public static int styleAltBId = 2132018912;

  /**
   * From here to styleZId the values rise with each letter, with uneven gaps such as styleSId =
   * 2132017822 to styleTId = 2132018413.
   */
  public static int styleAId = 2132017330;

  public static int styleBId = 2132017391;

  public static int styleCId = 2132017392;

  public static int styleDId = 2132017393;

  public static int styleEId = 2132017406;

  public static int styleFId = 2132017415;

  public static int styleGId = 2132017416;

  public static int styleHId = 2132017489;

  public static int styleIId = 2132017490;

  public static int styleJId = 2132017493;

  public static int styleKId = 2132017726;

  public static int styleLId = 2132017728;

  public static int styleMId = 2132017751;

  public static int styleNId = 2132017762;

  public static int styleOId = 2132017764;

  /**
   * This entry breaks the lettering pattern with the name statePId. Its value 2132017765 still
   * falls in order between styleOId = 2132017764 and styleQId = 2132017814.
   */
  public static int statePId = 2132017765;

  public static int styleQId = 2132017814;

  public static int styleRId = 2132017821;

  public static int styleSId = 2132017822;

  public static int styleTId = 2132018413;

  public static int styleUId = 2132018417;

  public static int styleVId = 2132018492;

  public static int styleWId = 2132018494;

  public static int styleXId = 2132018670;

  public static int styleYId = 2132018679;

  public static int styleZId = 2132018690;

  /** Read from R, so these follow the generated resources. */
  public static int answer_info_time_format_css = R.string.answer_info_time_format_css;
  /**
   * These fields read R.string entries, not style entries, despite the class they live in.
   */
  public static int autoInputModeText = R.string.autoInputModeText;
  public static int controlBarTitleFont = R.string.controlBarTitleFont;
  public static int controlBarTitleInsert = R.string.controlBarTitleInsert;
  public static int controlBarTitleKeyboard = R.string.controlBarTitleKeyboard;
  public static int defaultTitle = R.string.defaultTitle;
  public static int descriptionCountFormat = R.string.descriptionCountFormat;
  public static int dialog_page_jump_message = R.string.dialog_page_jump_message;
  public static int documentCount = R.string.documentCount;
  public static int nameCountFormat = R.string.nameCountFormat;
  public static int newGroupButton = R.string.newGroupButton;
  public static int privacyPolicyContent = R.string.privacyPolicyContent;
  public static int speakingHint = R.string.speakingHint;
  public static int temperatureFormat = R.string.temperatureFormat;
  public static int timeCustomInitial = R.string.timeCustomInitial;
  public static int timeCustomLabel = R.string.timeCustomLabel;
}
