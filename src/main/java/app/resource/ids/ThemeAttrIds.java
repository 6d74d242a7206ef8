/*
 * Holds four consecutive resource IDs, type byte 0x01, 0x0038 to 0x003b.
 */
package app.resource.ids;

public final class ThemeAttrIds {
    public static int themeAttrA = 0x7f010038;
    public static int themeAttrB = 0x7f010039;
    public static int themeAttrC = 0x7f01003a;
    public static int themeAttrD = 0x7f01003b;
}
