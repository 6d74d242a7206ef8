package com.dalrarix.main;

/**
 * Integer resource ids.
 */
public final class IntegerIds {

  /**
   * This field is not final, so it is read at run time and cannot be a switch case label.
   */
  public static int integerAId = 2131951618;
}
