/*
 * Declares an empty final class that defines no limits or members.
 */
package com.dalrarix.main.ui.service;

public final class ServiceLimits {}
