/*
 * Declares an empty final class with no event definitions or members.
 */
package com.dalrarix.main.ui.service;

public final class ServiceEvents {}
