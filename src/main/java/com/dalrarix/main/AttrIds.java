package com.dalrarix.main;

/**
 * Four ascending values with gaps of 5, 3 and 4. The fields are not final.
 */
public final class AttrIds {

  public static int attrFirst = 2130772049;

  public static int attrSecond = 2130772054;

  public static int attrThird = 2130772057;

  public static int attrFourth = 2130772061;

  /** Read from R, so these follow the generated resources. */
  public static int exitAnim = R.anim.exit_anim;
}
