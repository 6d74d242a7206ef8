/*
 * Keeps integer IDs in public static fields: the lettered fields hold literals, and the two named
 * fields take the Material library's bottom sheet ID from its R class. Reading a field yields its
 * current value, so an assignment made anywhere changes what all later readers see. None of these
 * fields can label a switch case. Loading the class only sets the values; there is no behavior and
 * no call order.
 */
package app.resource.ids;

/**
 * Type byte 0x0a. No two numbered fields here share a value; the named ones below may. The fields
 * are static and non-final, so they are read at run time, not inlined.
 */
public final class ViewIds {
    /**
     * Low A to Z run from 0x00bc to 0x0556, and viewA to viewZ continue at 0x0557, so the two
     * blocks meet without a gap.
     */
    public static int viewLowA = 0x7f0a00bc;
    public static int viewLowB = 0x7f0a00cf;
    public static int viewLowC = 0x7f0a00d1;
    public static int viewLowD = 0x7f0a01ad;
    public static int viewLowE = 0x7f0a01b6;
    public static int viewLowF = 0x7f0a01f1;
    public static int viewLowG = 0x7f0a01f3;
    public static int viewLowH = 0x7f0a01f4;
    public static int viewLowI = 0x7f0a02da;
    public static int viewLowJ = 0x7f0a0342;
    public static int viewLowK = 0x7f0a0525;
    public static int viewLowL = 0x7f0a052f;
    public static int viewLowM = 0x7f0a0530;
    public static int viewLowN = 0x7f0a0531;
    public static int viewLowO = 0x7f0a0534;
    public static int viewLowP = 0x7f0a0536;
    public static int viewLowQ = 0x7f0a0537;
    public static int viewLowR = 0x7f0a0539;
    public static int viewLowS = 0x7f0a0540;
    public static int viewLowT = 0x7f0a054e;
    public static int viewLowU = 0x7f0a0550;
    public static int viewLowV = 0x7f0a0551;
    public static int viewLowW = 0x7f0a0552;
    public static int viewLowX = 0x7f0a0553;
    public static int viewLowY = 0x7f0a0555;
    public static int viewLowZ = 0x7f0a0556;
    /**
     * The A0-suffixed Low fields are declared from T0 down to A0, with values falling from 0x0a5a
     * to 0x0687; viewLowA0 at 0x0687 sits right after viewZ at 0x0686.
     */
    public static int viewLowT0 = 0x7f0a0a5a;
    public static int viewLowS0 = 0x7f0a0a02;
    public static int viewLowR0 = 0x7f0a073f;
    public static int viewLowQ0 = 0x7f0a072c;
    public static int viewLowP0 = 0x7f0a072b;
    public static int viewLowO0 = 0x7f0a072a;
    public static int viewLowN0 = 0x7f0a0729;
    public static int viewLowM0 = 0x7f0a0728;
    public static int viewLowL0 = 0x7f0a0727;
    public static int viewLowK0 = 0x7f0a0722;
    public static int viewLowJ0 = 0x7f0a0721;
    public static int viewLowI0 = 0x7f0a06ac;
    public static int viewLowH0 = 0x7f0a06ab;
    public static int viewLowG0 = 0x7f0a0694;
    public static int viewLowF0 = 0x7f0a068c;
    public static int viewLowE0 = 0x7f0a068b;
    public static int viewLowD0 = 0x7f0a068a;
    public static int viewLowC0 = 0x7f0a0689;
    public static int viewLowB0 = 0x7f0a0688;
    public static int viewLowA0 = 0x7f0a0687;

    public static int viewA = 0x7f0a0557;
    public static int viewB = 0x7f0a0558;
    public static int viewC = 0x7f0a0559;
    public static int viewD = 0x7f0a055a;
    public static int viewE = 0x7f0a055d;
    public static int viewF = 0x7f0a055e;
    public static int viewG = 0x7f0a055f;
    public static int viewH = 0x7f0a0560;
    public static int viewI = 0x7f0a0564;
    public static int viewJ = 0x7f0a0566;
    public static int viewK = 0x7f0a056a;
    /**
     * viewL through viewQ are six consecutive entries, 0x057b to 0x0580, after which viewR jumps
     * to 0x060d.
     */
    public static int viewL = 0x7f0a057b;
    public static int viewM = 0x7f0a057c;
    public static int viewN = 0x7f0a057d;
    public static int viewO = 0x7f0a057e;
    public static int viewP = 0x7f0a057f;
    public static int viewQ = 0x7f0a0580;
    public static int viewR = 0x7f0a060d;
    public static int viewS = 0x7f0a0677;
    public static int viewT = 0x7f0a0680;
    public static int viewU = 0x7f0a0681;
    public static int viewV = 0x7f0a0682;
    public static int viewW = 0x7f0a0683;
    public static int viewX = 0x7f0a0684;
    public static int viewY = 0x7f0a0685;
    public static int viewZ = 0x7f0a0686;

    // Named resources, read from R like com.lib.picture_editor.ViewIds. bottomSheetContainer is the
    // sheet itself too: its caller hands it to BottomSheetBehavior.from, which needs the
    // CoordinatorLayout child, not the dialog's outer container.
    public static int bottomSheet = com.google.android.material.R.id.design_bottom_sheet;
    /**
     * Both named fields are copied from the same library field, so code that picks either one gets
     * the same ID; they are separate statics, though, and assigning to one leaves the other
     * unchanged.
     */
    public static int bottomSheetContainer = com.google.android.material.R.id.design_bottom_sheet;
}
