/*
 * Supplies int ids as public static fields and has no methods. A run of fixed literals keeps the
 * values written here whatever R holds. The fields filled from R.drawable take R's values when the
 * class initializes. None of the fields is final, so an assignment anywhere changes what every
 * later reader sees.
 */
package com.dalrarix.main;

/**
 * Dimension resource ids.
 */
public final class DimenIds {

  /**
   * The letters follow ascending value but with uneven gaps, e.g. dimenDId = 2131755053 then
   * dimenEId = 2131755055, and dimenPId = 2131755076 then dimenQId = 2131755087, so the lettering
   * shows order, not spacing.
   */
  public static int dimenAId = 2131755050;

  public static int dimenBId = 2131755051;

  public static int dimenCId = 2131755052;

  public static int dimenDId = 2131755053;

  public static int dimenEId = 2131755055;

  public static int dimenFId = 2131755056;

  public static int dimenGId = 2131755059;

  public static int dimenHId = 2131755063;

  public static int dimenIId = 2131755065;

  public static int dimenJId = 2131755067;

  public static int dimenKId = 2131755068;

  public static int dimenLId = 2131755070;

  public static int dimenMId = 2131755071;

  public static int dimenNId = 2131755072;

  public static int dimenOId = 2131755075;

  public static int dimenPId = 2131755076;

  public static int dimenQId = 2131755087;

  /** Read from R, so these follow the generated resources. */
  public static int album = R.drawable.album;
  /**
   * These fields read R.drawable entries, not dimension entries, so their values track drawables.
   * Because they are not final, they cannot be used as switch case labels.
   */
  public static int alignBoth = R.drawable.align_both;
  public static int alignCenter = R.drawable.align_center;
  public static int alignLeft = R.drawable.align_left;
  public static int alignRight = R.drawable.align_right;
  public static int bold = R.drawable.bold;
  public static int camera = R.drawable.camera;
  public static int decreaseIndent = R.drawable.decrease_indent;
  public static int fontSize = R.drawable.font_size;
  public static int increaseIndent = R.drawable.increase_indent;
  public static int italic = R.drawable.italic;
  public static int lineHeight = R.drawable.line_height;
  public static int lineThrough = R.drawable.line_through;
  public static int link = R.drawable.link;
  public static int numberList = R.drawable.number_list;
  public static int separator = R.drawable.separator;
  public static int underline = R.drawable.underline;
}
