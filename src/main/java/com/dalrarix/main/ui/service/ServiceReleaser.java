/*
 * Offers a static release method whose body is empty, so calling it has no effect.
 */
package com.dalrarix.main.ui.service;

public final class ServiceReleaser {
    public static void release() {}
}
