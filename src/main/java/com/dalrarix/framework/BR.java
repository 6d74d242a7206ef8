/*
 * Defines a single binding id constant, _all, equal to zero.
 */
package com.dalrarix.framework;

public class BR {
  public static final int _all = 0;
}
