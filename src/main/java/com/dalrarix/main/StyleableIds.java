/*
 * Holds attribute id arrays and int positions into them. Index fields without initializers default
 * to 0.
 */
package com.dalrarix.main;

/**
 * Attribute id arrays and indices into them.
 */
public final class StyleableIds {

  public static int attrsBGroupIndex0;

  public static int attrsDGroupIndex0;

  /**
   * Indexing attrsDGroup with this value, 1, yields 2130970074.
   */
  public static int attrsDGroupIndex1 = 1;

  public static int attrsHGroupIndex0;

  public static int[] attrsAGroup = {
      2130968635, 2130968636, 2130968637,
  };

  public static int[] attrsBGroup = {2130968943,};

  public static int[] attrsDGroup = {2130968711, 2130970074,};

  public static int[] attrsGGroup = {
      2130969053, 2130969054, 2130969055, 2130969211,
      2130969534, 2130969535, 2130969793,
  };

  public static int[] attrsHGroup = {2130969345,};
}
