/*
 * Declares an empty final class with no utility methods or fields.
 */
package com.dalrarix.main.utils;

public final class UtilsPlaceholder {}
