/*
 * Defines the binding id _all as 0, the key that InnerBrLookup names.
 */
package com.dalrarix.user;

public class BR {
  public static final int _all = 0;
}
