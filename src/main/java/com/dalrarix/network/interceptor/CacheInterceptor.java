/*
 * Declares an empty final class that has no fields or methods.
 */
package com.dalrarix.network.interceptor;

public final class CacheInterceptor {
}
