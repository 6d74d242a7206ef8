/*
 * Declares an empty final class that holds no status values or members.
 */
package com.dalrarix.main.ui.service;

public final class ServiceStatus {}
