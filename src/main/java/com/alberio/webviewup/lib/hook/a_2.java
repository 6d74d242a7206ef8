/*
 * Declares another empty final class a_2, in the hook package, with no members.
 */
package com.alberio.webviewup.lib.hook;

public final class a_2 {}
