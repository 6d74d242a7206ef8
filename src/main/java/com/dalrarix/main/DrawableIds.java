/*
 * Exposes int fields in two blocks: 312 literal numbers named by case, letter A to Z and an
 * optional digit 0 to 4, and a longer block copied from R.drawable when the class is initialized.
 * No field is final, so readers fetch the value at run time, any code may overwrite a field, and
 * that write is seen by every later reader. The literal values do not depend on R, so they stay as
 * written whatever R holds. Sorted by value, the literals run lowercase a to z, then uppercase A
 * to Z, once with no digit and then once for each digit 0 to 4, so no two share a value.
 */
package com.dalrarix.main;

public final class DrawableIds {

  /**
   * Plain uppercase values rise with the letter, from A at 2131231045 to Z at 2131231299; A is one
   * more than drawableLowerZ (2131231044).
   */
  public static int drawableUpperA = 2131231045;

  /**
   * The uppercase 0 row is a run of 26 values in steps of one: A0 2131231362, B0 2131231363, and
   * so on up to Z0 2131231387.
   */
  public static int drawableUpperA0 = 2131231362;

  /**
   * A1, 2131231414, is one more than drawableLowerZ1; the uppercase 1 row then rises unevenly, for
   * example from B1 2131231415 to C1 2131231433.
   */
  public static int drawableUpperA1 = 2131231414;

  /**
   * The uppercase 2 row starts here at 2131231655, ten above drawableLowerZ2 (2131231645), and
   * ends with Z2 at 2131231812.
   */
  public static int drawableUpperA2 = 2131231655;

  /**
   * A3, 2131231976, is one more than drawableLowerZ3 (2131231975); the uppercase 3 row ends at Z3,
   * 2131232059.
   */
  public static int drawableUpperA3 = 2131231976;

  /**
   * The uppercase 4 row begins at 2131232189, two above drawableLowerZ4, and holds the largest
   * literal values in the class.
   */
  public static int drawableUpperA4 = 2131232189;

  public static int drawableUpperB = 2131231047;

  public static int drawableUpperB0 = 2131231363;

  public static int drawableUpperB1 = 2131231415;

  public static int drawableUpperB2 = 2131231658;

  public static int drawableUpperB3 = 2131231977;

  public static int drawableUpperB4 = 2131232190;

  public static int drawableUpperC = 2131231051;

  public static int drawableUpperC0 = 2131231364;

  public static int drawableUpperC1 = 2131231433;

  public static int drawableUpperC2 = 2131231663;

  public static int drawableUpperC3 = 2131231978;

  public static int drawableUpperC4 = 2131232193;

  /**
   * D, 2131231059, is eight above C; from D to K the values rise by one or two per letter,
   * reaching 2131231068.
   */
  public static int drawableUpperD = 2131231059;

  public static int drawableUpperD0 = 2131231365;

  public static int drawableUpperD1 = 2131231460;

  public static int drawableUpperD2 = 2131231670;

  public static int drawableUpperD3 = 2131231979;

  /**
   * D4, 2131232243, is 50 above C4; D4 to K4 all stay within 2131232243 to 2131232254.
   */
  public static int drawableUpperD4 = 2131232243;

  public static int drawableUpperE = 2131231060;

  public static int drawableUpperE0 = 2131231366;

  public static int drawableUpperE1 = 2131231466;

  public static int drawableUpperE2 = 2131231691;

  public static int drawableUpperE3 = 2131231980;

  public static int drawableUpperE4 = 2131232245;

  public static int drawableUpperF = 2131231061;

  public static int drawableUpperF0 = 2131231367;

  public static int drawableUpperF1 = 2131231467;

  public static int drawableUpperF2 = 2131231697;

  public static int drawableUpperF3 = 2131231981;

  public static int drawableUpperF4 = 2131232247;

  public static int drawableUpperG = 2131231062;

  public static int drawableUpperG0 = 2131231368;

  public static int drawableUpperG1 = 2131231472;

  public static int drawableUpperG2 = 2131231698;

  public static int drawableUpperG3 = 2131231982;

  public static int drawableUpperG4 = 2131232249;

  public static int drawableUpperH = 2131231063;

  public static int drawableUpperH0 = 2131231369;

  public static int drawableUpperH1 = 2131231473;

  public static int drawableUpperH2 = 2131231702;

  public static int drawableUpperH3 = 2131231983;

  public static int drawableUpperH4 = 2131232250;

  public static int drawableUpperI = 2131231064;

  public static int drawableUpperI0 = 2131231370;

  public static int drawableUpperI1 = 2131231474;

  public static int drawableUpperI2 = 2131231715;

  public static int drawableUpperI3 = 2131231984;

  public static int drawableUpperI4 = 2131232251;

  public static int drawableUpperJ = 2131231066;

  public static int drawableUpperJ0 = 2131231371;

  public static int drawableUpperJ1 = 2131231475;

  public static int drawableUpperJ2 = 2131231729;

  /**
   * A3 through J3 step by one, from 2131231976 to 2131231985; K3 then skips ahead to 2131231990.
   */
  public static int drawableUpperJ3 = 2131231985;

  public static int drawableUpperJ4 = 2131232253;

  public static int drawableUpperK = 2131231068;

  public static int drawableUpperK0 = 2131231372;

  public static int drawableUpperK1 = 2131231476;

  public static int drawableUpperK2 = 2131231741;

  public static int drawableUpperK3 = 2131231990;

  public static int drawableUpperK4 = 2131232254;

  public static int drawableUpperL = 2131231076;

  public static int drawableUpperL0 = 2131231373;

  public static int drawableUpperL1 = 2131231485;

  public static int drawableUpperL2 = 2131231749;

  public static int drawableUpperL3 = 2131231991;

  /**
   * L4 through R4 take consecutive values from 2131232292 to 2131232298, while K4 just before is
   * 2131232254, a jump of 38.
   */
  public static int drawableUpperL4 = 2131232292;

  public static int drawableUpperM = 2131231078;

  public static int drawableUpperM0 = 2131231374;

  public static int drawableUpperM1 = 2131231486;

  public static int drawableUpperM2 = 2131231772;

  public static int drawableUpperM3 = 2131232001;

  public static int drawableUpperM4 = 2131232293;

  public static int drawableUpperN = 2131231086;

  public static int drawableUpperN0 = 2131231375;

  public static int drawableUpperN1 = 2131231487;

  public static int drawableUpperN2 = 2131231773;

  public static int drawableUpperN3 = 2131232002;

  public static int drawableUpperN4 = 2131232294;

  public static int drawableUpperO = 2131231087;

  public static int drawableUpperO0 = 2131231376;

  public static int drawableUpperO1 = 2131231495;

  public static int drawableUpperO2 = 2131231775;

  public static int drawableUpperO3 = 2131232003;

  public static int drawableUpperO4 = 2131232295;

  public static int drawableUpperP = 2131231097;

  public static int drawableUpperP0 = 2131231377;

  public static int drawableUpperP1 = 2131231497;

  public static int drawableUpperP2 = 2131231776;

  public static int drawableUpperP3 = 2131232006;

  public static int drawableUpperP4 = 2131232296;

  public static int drawableUpperQ = 2131231098;

  public static int drawableUpperQ0 = 2131231378;

  public static int drawableUpperQ1 = 2131231502;

  public static int drawableUpperQ2 = 2131231783;

  public static int drawableUpperQ3 = 2131232007;

  public static int drawableUpperQ4 = 2131232297;

  public static int drawableUpperR = 2131231099;

  public static int drawableUpperR0 = 2131231379;

  public static int drawableUpperR1 = 2131231504;

  public static int drawableUpperR2 = 2131231796;

  public static int drawableUpperR3 = 2131232008;

  public static int drawableUpperR4 = 2131232298;

  public static int drawableUpperS = 2131231100;

  public static int drawableUpperS0 = 2131231380;

  public static int drawableUpperS1 = 2131231506;

  public static int drawableUpperS2 = 2131231803;

  public static int drawableUpperS3 = 2131232025;

  /**
   * S4 at 2131232450 is 152 above R4; S4 to X4 then run in steps of one up to 2131232455.
   */
  public static int drawableUpperS4 = 2131232450;

  public static int drawableUpperT = 2131231101;

  public static int drawableUpperT0 = 2131231381;

  public static int drawableUpperT1 = 2131231507;

  public static int drawableUpperT2 = 2131231804;

  public static int drawableUpperT3 = 2131232026;

  public static int drawableUpperT4 = 2131232451;

  public static int drawableUpperU = 2131231102;

  public static int drawableUpperU0 = 2131231382;

  /**
   * U1 through Y1 step by one, from 2131231514 to 2131231518; Z1 is 2131231522.
   */
  public static int drawableUpperU1 = 2131231514;

  public static int drawableUpperU2 = 2131231807;

  public static int drawableUpperU3 = 2131232039;

  public static int drawableUpperU4 = 2131232452;

  public static int drawableUpperV = 2131231104;

  public static int drawableUpperV0 = 2131231383;

  public static int drawableUpperV1 = 2131231515;

  /**
   * V2 to Z2 run from 2131231808 to 2131231812, ending one below drawableLowerA3.
   */
  public static int drawableUpperV2 = 2131231808;

  public static int drawableUpperV3 = 2131232045;

  public static int drawableUpperV4 = 2131232453;

  public static int drawableUpperW = 2131231125;

  public static int drawableUpperW0 = 2131231384;

  public static int drawableUpperW1 = 2131231516;

  public static int drawableUpperW2 = 2131231809;

  public static int drawableUpperW3 = 2131232046;

  public static int drawableUpperW4 = 2131232454;

  public static int drawableUpperX = 2131231129;

  public static int drawableUpperX0 = 2131231385;

  public static int drawableUpperX1 = 2131231517;

  public static int drawableUpperX2 = 2131231810;

  public static int drawableUpperX3 = 2131232047;

  public static int drawableUpperX4 = 2131232455;

  public static int drawableUpperY = 2131231140;

  public static int drawableUpperY0 = 2131231386;

  public static int drawableUpperY1 = 2131231518;

  public static int drawableUpperY2 = 2131231811;

  public static int drawableUpperY3 = 2131232053;

  public static int drawableUpperY4 = 2131232502;

  /**
   * Z, 2131231299, sits one below drawableLowerA0, so the plain rows end just before the 0 rows
   * begin.
   */
  public static int drawableUpperZ = 2131231299;

  public static int drawableUpperZ0 = 2131231387;

  public static int drawableUpperZ1 = 2131231522;

  public static int drawableUpperZ2 = 2131231812;

  public static int drawableUpperZ3 = 2131232059;

  /**
   * Z4, 2131232511, is the largest literal value here; Y4 just before it is 2131232502.
   */
  public static int drawableUpperZ4 = 2131232511;

  /**
   * Lowercase a, 2131230864, is the smallest literal value in the class; plain lowercase values
   * rise with the letter up to z at 2131231044.
   */
  public static int drawableLowerA = 2131230864;

  /**
   * The lowercase 0 row runs from 2131231300 to 2131231361; from s0 (2131231354) through
   * drawableUpperB1 (2131231415), each next value in value order is exactly one higher.
   */
  public static int drawableLowerA0 = 2131231300;

  /**
   * The lowercase 1 row is one unbroken run, a1 2131231388 to z1 2131231413, starting one after
   * drawableUpperZ0.
   */
  public static int drawableLowerA1 = 2131231388;

  /**
   * a2, 2131231526, is four above drawableUpperZ1 (2131231522); a2 to g2 then step by one up to
   * 2131231532.
   */
  public static int drawableLowerA2 = 2131231526;

  /**
   * a3, 2131231813, is one more than drawableUpperZ2.
   */
  public static int drawableLowerA3 = 2131231813;

  /**
   * a4 is 2131232071, twelve above drawableUpperZ3 (2131232059), and b4 then jumps to 2131232105.
   */
  public static int drawableLowerA4 = 2131232071;

  public static int drawableLowerB = 2131230876;

  public static int drawableLowerB0 = 2131231301;

  public static int drawableLowerB1 = 2131231389;

  public static int drawableLowerB2 = 2131231527;

  public static int drawableLowerB3 = 2131231818;

  public static int drawableLowerB4 = 2131232105;

  public static int drawableLowerC = 2131230878;

  public static int drawableLowerC0 = 2131231302;

  public static int drawableLowerC1 = 2131231390;

  public static int drawableLowerC2 = 2131231528;

  public static int drawableLowerC3 = 2131231825;

  public static int drawableLowerC4 = 2131232106;

  public static int drawableLowerD = 2131230879;

  public static int drawableLowerD0 = 2131231309;

  public static int drawableLowerD1 = 2131231391;

  public static int drawableLowerD2 = 2131231529;

  public static int drawableLowerD3 = 2131231826;

  public static int drawableLowerD4 = 2131232108;

  public static int drawableLowerE = 2131230891;

  public static int drawableLowerE0 = 2131231310;

  public static int drawableLowerE1 = 2131231392;

  public static int drawableLowerE2 = 2131231530;

  public static int drawableLowerE3 = 2131231839;

  public static int drawableLowerE4 = 2131232113;

  public static int drawableLowerF = 2131230892;

  public static int drawableLowerF0 = 2131231311;

  public static int drawableLowerF1 = 2131231393;

  public static int drawableLowerF2 = 2131231531;

  public static int drawableLowerF3 = 2131231857;

  public static int drawableLowerF4 = 2131232126;

  public static int drawableLowerG = 2131230901;

  public static int drawableLowerG0 = 2131231312;

  public static int drawableLowerG1 = 2131231394;

  public static int drawableLowerG2 = 2131231532;

  public static int drawableLowerG3 = 2131231861;

  public static int drawableLowerG4 = 2131232141;

  public static int drawableLowerH = 2131230907;

  public static int drawableLowerH0 = 2131231313;

  public static int drawableLowerH1 = 2131231395;

  public static int drawableLowerH2 = 2131231537;

  public static int drawableLowerH3 = 2131231870;

  public static int drawableLowerH4 = 2131232149;

  public static int drawableLowerI = 2131230911;

  public static int drawableLowerI0 = 2131231314;

  public static int drawableLowerI1 = 2131231396;

  public static int drawableLowerI2 = 2131231538;

  public static int drawableLowerI3 = 2131231871;

  public static int drawableLowerI4 = 2131232151;

  public static int drawableLowerJ = 2131230912;

  public static int drawableLowerJ0 = 2131231315;

  public static int drawableLowerJ1 = 2131231397;

  public static int drawableLowerJ2 = 2131231539;

  public static int drawableLowerJ3 = 2131231883;

  public static int drawableLowerJ4 = 2131232153;

  public static int drawableLowerK = 2131230915;

  public static int drawableLowerK0 = 2131231316;

  public static int drawableLowerK1 = 2131231398;

  public static int drawableLowerK2 = 2131231540;

  public static int drawableLowerK3 = 2131231891;

  public static int drawableLowerK4 = 2131232154;

  public static int drawableLowerL = 2131230918;

  public static int drawableLowerL0 = 2131231327;

  public static int drawableLowerL1 = 2131231399;

  public static int drawableLowerL2 = 2131231541;

  /**
   * l3, 2131231923, is 32 above k3, the widest step in the lowercase 3 row.
   */
  public static int drawableLowerL3 = 2131231923;

  public static int drawableLowerL4 = 2131232158;

  public static int drawableLowerM = 2131230932;

  public static int drawableLowerM0 = 2131231328;

  public static int drawableLowerM1 = 2131231400;

  public static int drawableLowerM2 = 2131231542;

  public static int drawableLowerM3 = 2131231924;

  public static int drawableLowerM4 = 2131232163;

  public static int drawableLowerN = 2131230937;

  public static int drawableLowerN0 = 2131231336;

  public static int drawableLowerN1 = 2131231401;

  public static int drawableLowerN2 = 2131231543;

  public static int drawableLowerN3 = 2131231929;

  public static int drawableLowerN4 = 2131232167;

  public static int drawableLowerO = 2131230939;

  public static int drawableLowerO0 = 2131231337;

  public static int drawableLowerO1 = 2131231402;

  public static int drawableLowerO2 = 2131231544;

  public static int drawableLowerO3 = 2131231931;

  public static int drawableLowerO4 = 2131232169;

  public static int drawableLowerP = 2131230940;

  public static int drawableLowerP0 = 2131231338;

  public static int drawableLowerP1 = 2131231403;

  public static int drawableLowerP2 = 2131231545;

  public static int drawableLowerP3 = 2131231933;

  public static int drawableLowerP4 = 2131232171;

  public static int drawableLowerQ = 2131230942;

  public static int drawableLowerQ0 = 2131231339;

  public static int drawableLowerQ1 = 2131231404;

  public static int drawableLowerQ2 = 2131231546;

  public static int drawableLowerQ3 = 2131231935;

  public static int drawableLowerQ4 = 2131232172;

  public static int drawableLowerR = 2131230947;

  public static int drawableLowerR0 = 2131231345;

  public static int drawableLowerR1 = 2131231405;

  public static int drawableLowerR2 = 2131231547;

  public static int drawableLowerR3 = 2131231936;

  public static int drawableLowerR4 = 2131232174;

  public static int drawableLowerS = 2131230955;

  public static int drawableLowerS0 = 2131231354;

  public static int drawableLowerS1 = 2131231406;

  public static int drawableLowerS2 = 2131231551;

  public static int drawableLowerS3 = 2131231962;

  public static int drawableLowerS4 = 2131232176;

  public static int drawableLowerT = 2131230956;

  public static int drawableLowerT0 = 2131231355;

  public static int drawableLowerT1 = 2131231407;

  public static int drawableLowerT2 = 2131231556;

  public static int drawableLowerT3 = 2131231965;

  public static int drawableLowerT4 = 2131232178;

  public static int drawableLowerU = 2131230959;

  public static int drawableLowerU0 = 2131231356;

  public static int drawableLowerU1 = 2131231408;

  public static int drawableLowerU2 = 2131231574;

  public static int drawableLowerU3 = 2131231970;

  public static int drawableLowerU4 = 2131232179;

  /**
   * v, 2131231018, is 59 above u (2131230959), the widest step in the plain lowercase row.
   */
  public static int drawableLowerV = 2131231018;

  public static int drawableLowerV0 = 2131231357;

  public static int drawableLowerV1 = 2131231409;

  /**
   * v2 at 2131231629 is 55 above u2, and u2 is 18 above t2; after v2 the lowercase 2 row ends at
   * z2, 2131231645.
   */
  public static int drawableLowerV2 = 2131231629;

  public static int drawableLowerV3 = 2131231971;

  public static int drawableLowerV4 = 2131232180;

  public static int drawableLowerW = 2131231021;

  public static int drawableLowerW0 = 2131231358;

  public static int drawableLowerW1 = 2131231410;

  public static int drawableLowerW2 = 2131231630;

  public static int drawableLowerW3 = 2131231972;

  public static int drawableLowerW4 = 2131232182;

  public static int drawableLowerX = 2131231026;

  public static int drawableLowerX0 = 2131231359;

  public static int drawableLowerX1 = 2131231411;

  public static int drawableLowerX2 = 2131231641;

  public static int drawableLowerX3 = 2131231973;

  public static int drawableLowerX4 = 2131232184;

  public static int drawableLowerY = 2131231043;

  public static int drawableLowerY0 = 2131231360;

  public static int drawableLowerY1 = 2131231412;

  public static int drawableLowerY2 = 2131231642;

  public static int drawableLowerY3 = 2131231974;

  public static int drawableLowerY4 = 2131232186;

  public static int drawableLowerZ = 2131231044;

  public static int drawableLowerZ0 = 2131231361;

  public static int drawableLowerZ1 = 2131231413;

  public static int drawableLowerZ2 = 2131231645;

  public static int drawableLowerZ3 = 2131231975;

  /**
   * z4, 2131232187, is the highest lowercase literal value and sits two below drawableUpperA4.
   */
  public static int drawableLowerZ4 = 2131232187;

  /** Read from R, so these follow the generated resources. */
  public static int avatarPlaceholder1 = R.drawable.avatar_placeholder1;
  /**
   * The avatar placeholders come in the text order of their names: 1, then 10 to 14, then 2 to 9.
   * All 14 numbers from 1 to 14 are present, each reading the R.drawable entry with the same
   * number.
   */
  public static int avatarPlaceholder10 = R.drawable.avatar_placeholder10;
  public static int avatarPlaceholder11 = R.drawable.avatar_placeholder11;
  public static int avatarPlaceholder12 = R.drawable.avatar_placeholder12;
  public static int avatarPlaceholder13 = R.drawable.avatar_placeholder13;
  public static int avatarPlaceholder14 = R.drawable.avatar_placeholder14;
  public static int avatarPlaceholder2 = R.drawable.avatar_placeholder2;
  public static int avatarPlaceholder3 = R.drawable.avatar_placeholder3;
  public static int avatarPlaceholder4 = R.drawable.avatar_placeholder4;
  public static int avatarPlaceholder5 = R.drawable.avatar_placeholder5;
  public static int avatarPlaceholder6 = R.drawable.avatar_placeholder6;
  public static int avatarPlaceholder7 = R.drawable.avatar_placeholder7;
  public static int avatarPlaceholder8 = R.drawable.avatar_placeholder8;
  public static int avatarPlaceholder9 = R.drawable.avatar_placeholder9;
  /**
   * Field names are mostly the R.drawable name in camel case, as bg_expand_v2 becomes bgExpandV2;
   * only the right-hand side decides the value, so renaming a field leaves its resource unchanged.
   */
  public static int bgExpand = R.drawable.bg_expand;
  public static int bgExpandV2 = R.drawable.bg_expand_v2;
  public static int bgItemNormal = R.drawable.bg_item_normal;
  public static int bgItemSelected = R.drawable.bg_item_selected;
  public static int bgOptionNormal = R.drawable.bg_option_normal;
  public static int bgOptionSelected = R.drawable.bg_option_selected;
  public static int bgRank = R.drawable.bg_rank;
  public static int bgRankFirst = R.drawable.bg_rank_first;
  public static int bgRankFirstMine = R.drawable.bg_rank_first_mine;
  public static int bgRankMine = R.drawable.bg_rank_mine;
  public static int bgRankSecond = R.drawable.bg_rank_second;
  public static int bgRankSecondMine = R.drawable.bg_rank_second_mine;
  public static int bgRankThird = R.drawable.bg_rank_third;
  public static int bgRankThirdMine = R.drawable.bg_rank_third_mine;
  /**
   * bgSheetLandscape and bgSheetPortrait read different R entries from sheetBgLandscape,
   * sheetBackgroundLandscape and their portrait partners further down, so changing one pair's
   * image leaves the others as they were.
   */
  public static int bgSheetLandscape = R.drawable.bg_sheet_landscape;
  public static int bgSheetPortrait = R.drawable.bg_sheet_portrait;
  public static int bgSureDisabled = R.drawable.bg_sure_disabled;
  public static int bgSureEnabled = R.drawable.bg_sure_enabled;
  /**
   * These snake-case fields keep the R.drawable name unchanged, so a text search for the resource
   * name finds the field directly.
   */
  public static int bg_share_copy_active = R.drawable.bg_share_copy_active;
  public static int bg_share_copy_inactive = R.drawable.bg_share_copy_inactive;
  public static int bg_share_middle_active = R.drawable.bg_share_middle_active;
  public static int bg_share_middle_inactive = R.drawable.bg_share_middle_inactive;
  public static int bg_slider_shape = R.drawable.bg_slider_shape;
  public static int cancelExportIcon = R.drawable.cancel_export_icon;
  public static int checkIcon = R.drawable.check_icon;
  public static int chooseImgDefault = R.drawable.choose_img_default;
  public static int chooseImgTypeOne = R.drawable.choose_img_type_one;
  public static int collapsedArrow = R.drawable.collapsed_arrow;
  /**
   * copiedIcon, icCopied and icon_copied each read a separate R.drawable entry, so they can hold
   * different images even though their names are alike.
   */
  public static int copiedIcon = R.drawable.copied_icon;
  public static int customStyle = R.drawable.custom_style;
  public static int defaultWebsiteIcon = R.drawable.default_website_icon;
  public static int default_avatar = R.drawable.default_avatar;
  public static int dialogBgLandscape = R.drawable.dialog_bg_landscape;
  public static int dialogBgPortrait = R.drawable.dialog_bg_portrait;
  public static int dictionaryCollapsed = R.drawable.dictionary_collapsed;
  public static int dictionaryExpanded = R.drawable.dictionary_expanded;
  public static int drawableErrorDefault = R.drawable.drawable_error_default;
  public static int drawableErrorTypeOne = R.drawable.drawable_error_type_one;
  public static int dropdownClosed = R.drawable.dropdown_closed;
  public static int dropdownOpened = R.drawable.dropdown_opened;
  public static int emptyContent = R.drawable.empty_content;
  public static int eventTagIcon = R.drawable.event_tag_icon;
  public static int expandedArrow = R.drawable.expanded_arrow;
  public static int expandedDrawable = R.drawable.expanded_drawable;
  public static int fileAdded = R.drawable.file_added;
  public static int icBookshelfAdd = R.drawable.ic_bookshelf_add;
  public static int icBookshelfAdded = R.drawable.ic_bookshelf_added;
  public static int icChatCollect = R.drawable.ic_chat_collect;
  public static int icChatCollected = R.drawable.ic_chat_collected;
  public static int icCheckSelected = R.drawable.ic_check_selected;
  public static int icCheckUnselected = R.drawable.ic_check_unselected;
  public static int icChevronCollapsed = R.drawable.ic_chevron_collapsed;
  public static int icChevronExpanded = R.drawable.ic_chevron_expanded;
  public static int icCopied = R.drawable.ic_copied;
  public static int icCopy = R.drawable.ic_copy;
  public static int icDrawing = R.drawable.ic_drawing;
  public static int icExpandAdd = R.drawable.ic_expand_add;
  public static int icHistoryCrawler = R.drawable.ic_history_crawler;
  public static int icHistoryDefault = R.drawable.ic_history_default;
  public static int icHistoryImage = R.drawable.ic_history_image;
  public static int icHistoryKnowledgeBase = R.drawable.ic_history_knowledge_base;
  public static int icHistoryPdf = R.drawable.ic_history_pdf;
  public static int icHistoryPodcast = R.drawable.ic_history_podcast;
  public static int icHistoryScholar = R.drawable.ic_history_scholar;
  /**
   * Only session types 1 and 6 have a field here; other type numbers have no matching entry in
   * this class.
   */
  public static int icHistorySessionType1 = R.drawable.ic_history_session_type1;
  public static int icHistorySessionType6 = R.drawable.ic_history_session_type6;
  public static int icHistoryVideo = R.drawable.ic_history_video;
  public static int icHistoryWorkflow = R.drawable.ic_history_workflow;
  public static int icNewFolder = R.drawable.ic_new_folder;
  public static int icPhotoEdit = R.drawable.ic_photo_edit;
  public static int icPhotoQuestion = R.drawable.ic_photo_question;
  public static int icPlayIdle = R.drawable.ic_play_idle;
  public static int icPlaying = R.drawable.ic_playing;
  /**
   * One of three send pairs, with icon_send_disabled/icon_send_enabled and
   * sendDisabled/sendEnabled; each pair reads its own two R.drawable entries.
   */
  public static int icSendDisabled = R.drawable.ic_send_disabled;
  public static int icSendEnabled = R.drawable.ic_send_enabled;
  public static int icShelfAdd = R.drawable.ic_shelf_add;
  public static int icShelfRemove = R.drawable.ic_shelf_remove;
  public static int icTopicChange = R.drawable.ic_topic_change;
  public static int icTopicCollect = R.drawable.ic_topic_collect;
  public static int icUpload = R.drawable.ic_upload;
  public static int icVoiceAnswer = R.drawable.ic_voice_answer;
  public static int ic_arrow_up = R.drawable.ic_arrow_up;
  public static int ic_markdown_type0 = R.drawable.ic_markdown_type0;
  public static int ic_markdown_type1 = R.drawable.ic_markdown_type1;
  public static int ic_markdown_type2 = R.drawable.ic_markdown_type2;
  public static int ic_slider_block = R.drawable.ic_slider_block;
  public static int ic_slider_success = R.drawable.ic_slider_success;
  public static int ic_tab_file = R.drawable.ic_tab_file;
  public static int ic_tab_search = R.drawable.ic_tab_search;
  public static int ic_topic_added = R.drawable.ic_topic_added;
  public static int iconArrowCollapsed = R.drawable.icon_arrow_collapsed;
  public static int iconArrowExpanded = R.drawable.icon_arrow_expanded;
  public static int iconCollect = R.drawable.icon_collect;
  public static int iconCollected = R.drawable.icon_collected;
  public static int iconHighLevelCollapsed = R.drawable.icon_high_level_collapsed;
  public static int iconHighLevelExpanded = R.drawable.icon_high_level_expanded;
  public static int iconLearnDone = R.drawable.icon_learn_done;
  public static int iconPdf = R.drawable.icon_pdf;
  public static int iconPlayOff = R.drawable.icon_play_off;
  public static int iconPlayOn = R.drawable.icon_play_on;
  public static int iconPpt = R.drawable.icon_ppt;
  /**
   * iconTitleCn and iconTitleEn form one language pair; langEn and langZh further down read other
   * entries.
   */
  public static int iconTitleCn = R.drawable.icon_title_cn;
  public static int iconTitleEn = R.drawable.icon_title_en;
  public static int iconTopicDefault = R.drawable.icon_topic_default;
  public static int iconTopicShared = R.drawable.icon_topic_shared;
  public static int iconUnselected = R.drawable.icon_unselected;
  public static int iconWord = R.drawable.icon_word;
  public static int icon_close_upper_grey = R.drawable.icon_close_upper_grey;
  public static int icon_copied = R.drawable.icon_copied;
  public static int icon_img_copied = R.drawable.icon_img_copied;
  public static int icon_send_disabled = R.drawable.icon_send_disabled;
  public static int icon_send_enabled = R.drawable.icon_send_enabled;
  public static int imagePlaceholder = R.drawable.image_placeholder;
  public static int knowledgeBaseIcon = R.drawable.knowledge_base_icon;
  public static int landscapeBackground = R.drawable.landscape_background;
  public static int langEn = R.drawable.lang_en;
  public static int langZh = R.drawable.lang_zh;
  public static int loadingDrawable = R.drawable.loading_drawable;
  public static int mindButtonBackground = R.drawable.mind_button_background;
  public static int mindIconPrimary = R.drawable.mind_icon_primary;
  public static int mindIconSecondary = R.drawable.mind_icon_secondary;
  public static int noPermission = R.drawable.no_permission;
  public static int notificationIcon = R.drawable.notification_icon;
  public static int optionBackground = R.drawable.option_background;
  public static int optionSelectedBackground = R.drawable.option_selected_background;
  public static int pageBackground = R.drawable.page_background;
  public static int pageSelectedBackground = R.drawable.page_selected_background;
  public static int podcastPlaceholder = R.drawable.podcast_placeholder;
  public static int pointsActivityImage = R.drawable.points_activity_image;
  public static int pointsDialogIcon = R.drawable.points_dialog_icon;
  public static int pointsDialogImage = R.drawable.points_dialog_image;
  public static int portraitBackground = R.drawable.portrait_background;
  public static int pptPlayIconActive = R.drawable.ppt_play_icon_active;
  public static int pptPlayIconInactive = R.drawable.ppt_play_icon_inactive;
  public static int progressFinished = R.drawable.progress_finished;
  public static int progressOngoing = R.drawable.progress_ongoing;
  public static int progressProcessing = R.drawable.progress_processing;
  public static int progressUploading = R.drawable.progress_uploading;
  public static int reasoningIcon = R.drawable.reasoning_icon;
  public static int sendDisabled = R.drawable.send_disabled;
  public static int sendEnabled = R.drawable.send_enabled;
  public static int sendModeKeyboard = R.drawable.send_mode_keyboard;
  public static int sendModeVoice = R.drawable.send_mode_voice;
  public static int sheetBackgroundLandscape = R.drawable.sheet_background_landscape;
  public static int sheetBackgroundPortrait = R.drawable.sheet_background_portrait;
  public static int sheetBgLandscape = R.drawable.sheet_bg_landscape;
  public static int sheetBgPortrait = R.drawable.sheet_bg_portrait;
  public static int shortcutBookIcon = R.drawable.shortcut_book_icon;
  public static int shortcutCameraIcon = R.drawable.shortcut_camera_icon;
  public static int shortcutTopicIcon = R.drawable.shortcut_topic_icon;
  /**
   * Status codes with a field are 100–104, 150–153, 300–318, 350, 351, 399, 400–410, 456, 457,
   * 499, 500–504, 507–515, 900, 901 and 999; numbers in between, such as 105 or 505, have none.
   */
  public static int status100 = R.drawable.status100;
  public static int status101 = R.drawable.status101;
  public static int status102 = R.drawable.status102;
  public static int status103 = R.drawable.status103;
  public static int status104 = R.drawable.status104;
  public static int status150 = R.drawable.status150;
  public static int status151 = R.drawable.status151;
  public static int status152 = R.drawable.status152;
  public static int status153 = R.drawable.status153;
  public static int status300 = R.drawable.status300;
  public static int status301 = R.drawable.status301;
  public static int status302 = R.drawable.status302;
  public static int status303 = R.drawable.status303;
  public static int status304 = R.drawable.status304;
  public static int status305 = R.drawable.status305;
  public static int status306 = R.drawable.status306;
  public static int status307 = R.drawable.status307;
  public static int status308 = R.drawable.status308;
  public static int status309 = R.drawable.status309;
  public static int status310 = R.drawable.status310;
  public static int status311 = R.drawable.status311;
  public static int status312 = R.drawable.status312;
  public static int status313 = R.drawable.status313;
  public static int status314 = R.drawable.status314;
  public static int status315 = R.drawable.status315;
  public static int status316 = R.drawable.status316;
  public static int status317 = R.drawable.status317;
  public static int status318 = R.drawable.status318;
  /**
   * After 318 the 300s skip to 350 and 351, then to 399.
   */
  public static int status350 = R.drawable.status350;
  public static int status351 = R.drawable.status351;
  public static int status399 = R.drawable.status399;
  public static int status400 = R.drawable.status400;
  public static int status401 = R.drawable.status401;
  public static int status402 = R.drawable.status402;
  public static int status403 = R.drawable.status403;
  public static int status404 = R.drawable.status404;
  public static int status405 = R.drawable.status405;
  public static int status406 = R.drawable.status406;
  public static int status407 = R.drawable.status407;
  public static int status408 = R.drawable.status408;
  public static int status409 = R.drawable.status409;
  public static int status410 = R.drawable.status410;
  public static int status456 = R.drawable.status456;
  public static int status457 = R.drawable.status457;
  public static int status499 = R.drawable.status499;
  public static int status500 = R.drawable.status500;
  public static int status501 = R.drawable.status501;
  public static int status502 = R.drawable.status502;
  public static int status503 = R.drawable.status503;
  public static int status504 = R.drawable.status504;
  /**
   * 505 and 506 have no field, so the 500s resume here at 507 and run without gaps to 515.
   */
  public static int status507 = R.drawable.status507;
  public static int status508 = R.drawable.status508;
  public static int status509 = R.drawable.status509;
  public static int status510 = R.drawable.status510;
  public static int status511 = R.drawable.status511;
  public static int status512 = R.drawable.status512;
  public static int status513 = R.drawable.status513;
  public static int status514 = R.drawable.status514;
  public static int status515 = R.drawable.status515;
  public static int status900 = R.drawable.status900;
  public static int status901 = R.drawable.status901;
  /**
   * 999 is the highest status code present.
   */
  public static int status999 = R.drawable.status999;
  public static int summaryIcon = R.drawable.summary_icon;
  public static int tabBackground = R.drawable.tab_background;
  public static int tabSelectedBackground = R.drawable.tab_selected_background;
  public static int tintedIcon = R.drawable.tinted_icon;
  public static int titleEndIcon = R.drawable.title_end_icon;
  /**
   * webSlideStyle is the last field; like the rest of this block, it holds whatever
   * R.drawable.web_slide_style is when the class is initialized, unless code assigns it
   * afterwards.
   */
  public static int webSlideStyle = R.drawable.web_slide_style;
}
