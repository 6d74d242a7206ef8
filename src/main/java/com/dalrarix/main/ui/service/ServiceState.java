/*
 * Declares an empty final class with no state fields or methods.
 */
package com.dalrarix.main.ui.service;

public final class ServiceState {}
