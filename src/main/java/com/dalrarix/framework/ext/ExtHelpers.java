/*
 * Declares an empty final helper class that has no members.
 */
package com.dalrarix.framework.ext;

public final class ExtHelpers {
}
