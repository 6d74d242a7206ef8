/*
 * Declares an empty final class with no key constants or members.
 */
package com.dalrarix.main.ui.service;

public final class ServiceKeys {}
