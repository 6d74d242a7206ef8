/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.dalrarix.main.ui;

public final class UiPlaceholder {}
