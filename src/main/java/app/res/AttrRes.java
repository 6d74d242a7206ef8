package app.res;

/**
 * Every value here carries type byte 0x01: 2130772011 is 0x7F01002B, entry 0x2B.
 */
public final class AttrRes {
    public static int attrLowerA = 2130772011;
    public static int attrLowerB = 2130772012;

    public static int attrLowerC = 2130772017;
    public static int attrLowerD = 2130772018;

    public static int attrLowerE = 2130772058;
    public static int attrLowerF = 2130772064;
}
