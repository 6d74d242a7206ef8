/*
 * Declares an empty final class that contains no extras or methods.
 */
package com.dalrarix.main.ui.service;

public final class ServiceExtras {}
