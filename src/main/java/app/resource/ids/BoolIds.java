/*
 * Holds one resource ID, type byte 0x12, as a mutable static int read at run time.
 */
package app.resource.ids;

public final class BoolIds {
    public static int boolA = 0x7f120002;
}
