/*
 * Declares an empty final class with no action constants or members.
 */
package com.dalrarix.main.ui.service;

public final class ServiceActions {}
