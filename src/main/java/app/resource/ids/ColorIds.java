/*
 * Holds resource IDs sharing type byte 0x06 as mutable static ints, so each read happens at run
 * time and none can serve as a switch label. Values rise with the letter suffix, from 0x00d9 to
 * 0x03cf.
 */
package app.resource.ids;

public final class ColorIds {
    public static int colorA = 0x7f0600d9;
    public static int colorB = 0x7f0600f5;
    public static int colorC = 0x7f0600f9;
    public static int colorD = 0x7f0600fa;
    public static int colorE = 0x7f0600fb;
    public static int colorF = 0x7f0600fc;
    public static int colorG = 0x7f06038c;
    public static int colorH = 0x7f06038d;
    public static int colorI = 0x7f06038e;
    public static int colorJ = 0x7f06038f;
    public static int colorK = 0x7f060390;
    public static int colorL = 0x7f060395;
    public static int colorM = 0x7f0603b0;
    public static int colorN = 0x7f0603cb;
    public static int colorO = 0x7f0603cc;
    public static int colorP = 0x7f0603cf;
}
