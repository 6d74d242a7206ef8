/*
 * Holds resource IDs with type byte 0x0d as public static non-final ints, so each is read at run
 * time and cannot label a switch case. The Low A to Z fields and the Cap A to E fields rise in one
 * unbroken order, 0x0071 to 0x0285, so no two share a value.
 */
package app.resource.ids;

public final class MenuIds {
    public static int menuLowA = 0x7f0d0071;
    public static int menuLowB = 0x7f0d0072;
    public static int menuLowC = 0x7f0d0075;
    public static int menuLowD = 0x7f0d0076;
    public static int menuLowE = 0x7f0d0078;
    public static int menuLowF = 0x7f0d0079;
    public static int menuLowG = 0x7f0d007a;
    public static int menuLowH = 0x7f0d007b;
    public static int menuLowI = 0x7f0d007c;
    public static int menuLowJ = 0x7f0d007d;
    public static int menuLowK = 0x7f0d007e;
    public static int menuLowL = 0x7f0d007f;
    /**
     * menuLowM jumps from 0x007f to 0x024e, so the letter suffix says nothing about the distance
     * between entries.
     */
    public static int menuLowM = 0x7f0d024e;
    public static int menuLowN = 0x7f0d0255;
    public static int menuLowO = 0x7f0d0256;
    public static int menuLowP = 0x7f0d0257;
    public static int menuLowQ = 0x7f0d0259;
    public static int menuLowR = 0x7f0d025a;
    public static int menuLowS = 0x7f0d025b;
    public static int menuLowT = 0x7f0d026c;
    public static int menuLowU = 0x7f0d026d;
    public static int menuLowV = 0x7f0d026e;
    public static int menuLowW = 0x7f0d0270;
    public static int menuLowX = 0x7f0d0272;
    public static int menuLowY = 0x7f0d0275;
    public static int menuLowZ = 0x7f0d0276;


    public static int menuCapA = 0x7f0d0279;
    public static int menuCapB = 0x7f0d027b;
    public static int menuCapC = 0x7f0d027c;
    public static int menuCapD = 0x7f0d0284;
    public static int menuCapE = 0x7f0d0285;
}
