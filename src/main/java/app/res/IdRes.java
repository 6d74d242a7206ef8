package app.res;

/**
 * All entries share type byte 0x0A: 2131362208 is 0x7F0A01A0, entry 416. Ids need not be
 * consecutive.
 */
public final class IdRes {
    public static int idLowerA = 2131362208;
    public static int idLowerB = 2131362307;

    public static int idLowerC = 2131362625;

    public static int idLowerD = 2131362635;
    public static int idLowerE = 2131362636;

    public static int idLowerF = 2131362874;
    public static int idLowerG = 2131362875;
    public static int idLowerH = 2131363192;

    public static int idLowerI = 2131363634;
    public static int idLowerJ = 2131363643;
    public static int idLowerK = 2131363664;
}
