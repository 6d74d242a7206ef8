/*
 * Holds resource IDs with type byte 0x14 as mutable static ints read at run time. Values climb
 * through Low A to Z and then Cap A to G, 0x0059 to 0x05a5, so each field has its own ID.
 */
package app.resource.ids;

public final class StyleIds {
    public static int styleLowA = 0x7f140059;
    public static int styleLowB = 0x7f14005a;
    public static int styleLowC = 0x7f14005b;
    public static int styleLowD = 0x7f14005c;
    public static int styleLowE = 0x7f14007d;
    public static int styleLowF = 0x7f14007e;
    public static int styleLowG = 0x7f14007f;
    public static int styleLowH = 0x7f140098;
    public static int styleLowI = 0x7f140180;
    public static int styleLowJ = 0x7f1401db;
    public static int styleLowK = 0x7f14026a;
    public static int styleLowL = 0x7f1403dd;
    public static int styleLowM = 0x7f1403de;
    public static int styleLowN = 0x7f1403df;
    public static int styleLowO = 0x7f14041d;
    /**
     * styleLowP through styleLowU are six consecutive entries, 0x0426 to 0x042b.
     */
    public static int styleLowP = 0x7f140426;
    public static int styleLowQ = 0x7f140427;
    public static int styleLowR = 0x7f140428;
    public static int styleLowS = 0x7f140429;
    public static int styleLowT = 0x7f14042a;
    public static int styleLowU = 0x7f14042b;
    public static int styleLowV = 0x7f140436;
    public static int styleLowW = 0x7f140437;
    public static int styleLowX = 0x7f14043c;
    public static int styleLowY = 0x7f14043d;
    public static int styleLowZ = 0x7f140445;

    public static int styleCapA = 0x7f14044c;
    public static int styleCapB = 0x7f14044d;
    public static int styleCapC = 0x7f14044e;
    public static int styleCapD = 0x7f14044f;
    public static int styleCapE = 0x7f140450;
    /**
     * styleCapF and styleCapG leap from 0x0450 to 0x049c and 0x05a5, so neighbouring names need
     * not be neighbouring entries.
     */
    public static int styleCapF = 0x7f14049c;
    public static int styleCapG = 0x7f1405a5;
}
