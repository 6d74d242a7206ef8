/*
 * Declares an empty final class that holds no constants or methods.
 */
package com.dalrarix.main.ui.service;

public final class ServiceConstants {}
