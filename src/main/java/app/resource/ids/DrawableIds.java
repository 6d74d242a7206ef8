/*
 * Holds resource IDs with type byte 0x02 in mutable static ints; values run 0x001b to 0x0023,
 * skipping 0x001f.
 */
package app.resource.ids;

public final class DrawableIds {
    public static int drawableA = 0x7f02001b;
    public static int drawableB = 0x7f02001c;
    public static int drawableC = 0x7f02001d;
    public static int drawableD = 0x7f02001e;
    public static int drawableE = 0x7f020020;
    public static int drawableF = 0x7f020021;
    public static int drawableG = 0x7f020022;
    public static int drawableH = 0x7f020023;
}
