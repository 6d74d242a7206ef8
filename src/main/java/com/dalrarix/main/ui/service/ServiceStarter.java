/*
 * Offers a static prepare method whose body is empty, so calling it does nothing.
 */
package com.dalrarix.main.ui.service;

public final class ServiceStarter {
    public static void prepare() {}
}
