/*
 * Declares the empty final class a_2, which has no fields or methods.
 */
package com.alberio.webviewup.lib;

public final class a_2 {}
