/*
 * Holds resource IDs with type byte 0x08 as mutable static ints read at run time; values rise with
 * the suffix letter, from 0x01e6 for iconA to 0x06b4 for iconM.
 */
package app.resource.ids;

public final class IconIds {
    public static int iconA = 0x7f0801e6;
    public static int iconB = 0x7f080248;
    public static int iconC = 0x7f080318;
    public static int iconD = 0x7f080638;
    public static int iconE = 0x7f08063a;
    public static int iconF = 0x7f080690;
    public static int iconG = 0x7f080691;
    public static int iconH = 0x7f080692;
    public static int iconI = 0x7f08069b;
    public static int iconJ = 0x7f08069c;
    public static int iconK = 0x7f08069e;
    public static int iconL = 0x7f0806a4;
    public static int iconM = 0x7f0806b4;
}
