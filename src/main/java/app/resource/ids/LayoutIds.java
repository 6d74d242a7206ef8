/*
 * Holds three resource IDs, type byte 0x0b, as mutable static ints.
 */
package app.resource.ids;

public final class LayoutIds {
    public static int layoutA = 0x7f0b0003;
    public static int layoutB = 0x7f0b002b;
    public static int layoutC = 0x7f0b0037;
}
