package com.dalrarix.main;

/**
 * Boolean resource ids.
 */
public final class BoolIds {

  /**
   * This field is not final, so it is read at run time and cannot be a switch case label.
   */
  public static int boolAId = 2131820546;
}
