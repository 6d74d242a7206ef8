package com.dalrarix.main;

/**
 * Fields are public static but not final, so they are not compile-time constants. They cannot be
 * case labels or annotation values, and any code may reassign them. All 58 values are distinct.
 */
public final class MiscIds {

  /**
   * UpperA to UpperZ ascend from 2131100641 to 2131100739, directly after LowerZ at 2131100640.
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

  public static int miscUpperZ = 2131100739;

  /**
   * LowerA to LowerZ ascend from 2131099679 to 2131100640. The A0 to F0 fields ascend from
   * 2131100753 to 2131100793, above every upper-case value.
   */
  public static int miscLowerA = 2131099679;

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

  public static int miscLowerX = 2131100408;

  public static int miscLowerY = 2131100639;

  public static int miscLowerZ = 2131100640;
}
