package app.res;

/**
 * All entries share type byte 0x08: 2131231156 is 0x7F0801B4, entry 436.
 */
public final class DrawableRes {
    public static int drawableLowerA = 2131231156;

    public static int drawableLowerB = 2131232145;
    public static int drawableLowerC = 2131232146;
}
