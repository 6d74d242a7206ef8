/*
 * One literal raw resource number, held as a mutable public static int.
 */
package app.res;

public final class RawRes {

    public static int rawLowerA = 2131951616;
}
