/*
 * Declares an empty final class with no tag constants or methods.
 */
package com.dalrarix.main.ui.service;

public final class ServiceTags {}
