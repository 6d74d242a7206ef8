/*
 * Holds resource IDs with type byte 0x15 as public static non-final ints, read at run time rather
 * than inlined, so any write to one is seen by every reader and none can label a switch case. The
 * Low fields span 0x012b to 0x0436 and the Cap fields 0x045e to 0x04cf, so the groups do not
 * overlap and no two fields share a value.
 */
package app.resource.ids;

public final class StringIds {
    public static int stringLowA = 0x7f15012b;
    public static int stringLowB = 0x7f15017a;
    public static int stringLowC = 0x7f15017d;
    public static int stringLowD = 0x7f1501ca;
    public static int stringLowE = 0x7f1501ff;
    public static int stringLowF = 0x7f150235;
    public static int stringLowG = 0x7f15023f;
    public static int stringLowH = 0x7f150264;
    public static int stringLowI = 0x7f150291;
    public static int stringLowJ = 0x7f1502ae;
    public static int stringLowK = 0x7f150365;
    /**
     * stringLowL to stringLowR are seven consecutive entries, 0x03a6 to 0x03ac; 0x03ad is skipped
     * before stringLowS.
     */
    public static int stringLowL = 0x7f1503a6;
    public static int stringLowM = 0x7f1503a7;
    public static int stringLowN = 0x7f1503a8;
    public static int stringLowO = 0x7f1503a9;
    public static int stringLowP = 0x7f1503aa;
    public static int stringLowQ = 0x7f1503ab;
    public static int stringLowR = 0x7f1503ac;
    public static int stringLowS = 0x7f1503ae;
    public static int stringLowT = 0x7f1503af;
    public static int stringLowU = 0x7f1503b0;
    public static int stringLowV = 0x7f1503bf;
    public static int stringLowW = 0x7f1503eb;
    public static int stringLowX = 0x7f150431;
    public static int stringLowY = 0x7f150433;
    public static int stringLowZ = 0x7f150436;

    public static int stringCapA = 0x7f15045e;
    public static int stringCapB = 0x7f15045f;
    public static int stringCapC = 0x7f150467;
    public static int stringCapD = 0x7f150473;
    /**
     * stringCapE at 0x0479 is above stringCapF at 0x0475, so value order and name order differ
     * here; look entries up by field, never by position.
     */
    public static int stringCapE = 0x7f150479;
    public static int stringCapF = 0x7f150475;
    public static int stringCapG = 0x7f15047a;
    public static int stringCapH = 0x7f15047f;
    public static int stringCapI = 0x7f150480;
    public static int stringCapJ = 0x7f150481;
    public static int stringCapK = 0x7f150483;
    public static int stringCapL = 0x7f150486;
    public static int stringCapM = 0x7f150487;
    public static int stringCapN = 0x7f150488;
    public static int stringCapO = 0x7f1504a0;
    public static int stringCapP = 0x7f1504a1;
    public static int stringCapQ = 0x7f1504ab;
    public static int stringCapR = 0x7f1504ac;
    public static int stringCapS = 0x7f1504ad;
    public static int stringCapT = 0x7f1504c3;
    public static int stringCapU = 0x7f1504cb;
    public static int stringCapV = 0x7f1504cf;
}
