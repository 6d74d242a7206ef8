package com.dalrarix.main;

/**
 * Color resource ids.
 */
public final class ColorIds {

  /**
   * This field is not final, so it is read at run time and cannot be a switch case label.
   */
  public static int colorAId = 2132083085;
}
