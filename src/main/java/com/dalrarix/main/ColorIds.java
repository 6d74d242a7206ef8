package com.dalrarix.main;

/**
 * Color resource ids.
 */
public final class ColorIds {

  /**
   * This field is not final, so it is read at run time and cannot be a switch case label.
   */
  public static int colorAId = 2132083085;

  /** Read from R, so these follow the generated resources. */
  public static int pointsDialogText = R.color.pointsDialogText;
  public static int scriptBackground = R.color.scriptBackground;
  public static int textSecondary = R.color.textSecondary;
}
