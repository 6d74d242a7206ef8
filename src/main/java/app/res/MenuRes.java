/*
 * Three literal menu numbers held as mutable public static ints, with no R import.
 */
package app.res;

public final class MenuRes {
    public static int menuLowerA = 2131755021;
    public static int menuLowerB = 2131755117;
    public static int menuLowerC = 2131755118;
}
