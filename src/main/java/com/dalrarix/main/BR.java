/*
 * Declares the single binding property id, _all, with value 0.
 */
package com.dalrarix.main;

public class BR {
  public static final int _all = 0;
}
