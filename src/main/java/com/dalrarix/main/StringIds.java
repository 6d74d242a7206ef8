package com.dalrarix.main;

/**
 * String resource ids.
 */
public final class StringIds {

  /**
   * This field is not final, so readers fetch it at run time and any class may reassign it.
   */
  public static int appNameId = 2131689475;
}
