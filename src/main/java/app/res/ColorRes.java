package app.res;

/**
 * Each value packs package byte 0x7F, type byte 0x06 and an entry index: 2131099686 is 0x7F060026,
 * entry 0x26. The fields are not final, so javac does not inline them into callers, and any code
 * in the app can reassign them.
 */
public final class ColorRes {
    /**
     * Declaration order does not follow value order: colorA to colorE hold the highest ids, above
     * colorLowerZ at 2131100631.
     */
    public static int colorA = 2131100740;

    public static int colorLowerA = 2131099686;

    public static int colorLowerB = 2131099720;

    public static int colorLowerC = 2131099724;

    public static int colorLowerD = 2131099725;

    public static int colorLowerE = 2131099726;

    public static int colorLowerF = 2131099747;

    public static int colorLowerG = 2131099750;

    public static int colorLowerH = 2131099761;

    public static int colorB = 2131100760;
    public static int colorC = 2131100763;
    public static int colorD = 2131100764;
    public static int colorE = 2131100793;

    public static int colorLowerI = 2131099784;
    public static int colorLowerJ = 2131099794;
    public static int colorLowerK = 2131099809;
    public static int colorLowerL = 2131099903;
    public static int colorLowerM = 2131099918;
    public static int colorLowerN = 2131099921;
    public static int colorLowerO = 2131099927;
    public static int colorLowerP = 2131099928;
    public static int colorLowerQ = 2131099949;
    public static int colorLowerR = 2131099950;

    public static int colorLowerS = 2131099952;
    public static int colorLowerT = 2131099953;
    public static int colorLowerU = 2131099955;
    public static int colorLowerV = 2131099962;
    public static int colorLowerW = 2131099984;
    public static int colorLowerX = 2131099985;
    public static int colorLowerY = 2131100630;
    public static int colorLowerZ = 2131100631;
}
