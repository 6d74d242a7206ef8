/*
 * Declares an empty final class with no constants or other members.
 */
package com.dalrarix.main.ui.activity;

public final class ActivityConstants {}
