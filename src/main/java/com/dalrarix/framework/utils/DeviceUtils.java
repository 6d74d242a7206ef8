/*
 * Declares an empty final utility class that has no members.
 */
package com.dalrarix.framework.utils;

public final class DeviceUtils {
}
