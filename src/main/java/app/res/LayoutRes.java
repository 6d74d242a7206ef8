package app.res;

/**
 * All entries share type byte 0x0D: 2131558572 is 0x7F0D00AC, entry 172.
 */
public final class LayoutRes {
    public static int layoutLowerA = 2131558572;
    public static int layoutLowerB = 2131558926;
    public static int layoutLowerC = 2131559119;

}
