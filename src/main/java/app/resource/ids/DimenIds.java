/*
 * Holds resource IDs sharing type byte 0x07 as public static non-final ints, read at run time
 * rather than inlined, so none can label a switch case and a write to one is seen by every later
 * reader. Four runs are kept: Low A to Z, Cap A to Z, Low A0 to Z0 and Cap A0 to M0. Taken in that
 * order their values climb without overlap, from 0x006c to 0x071c, so no two fields share an ID.
 * Declaration order has no effect, since each initializer is a standalone literal.
 */
package app.resource.ids;

public final class DimenIds {
    public static int dimenLowA = 0x7f07006c;
    public static int dimenLowB = 0x7f07006d;
    public static int dimenLowC = 0x7f07006e;
    public static int dimenLowD = 0x7f070073;
    public static int dimenLowE = 0x7f070074;
    public static int dimenLowF = 0x7f070076;
    public static int dimenLowG = 0x7f070077;
    public static int dimenLowH = 0x7f07007b;
    public static int dimenLowI = 0x7f07007f;
    public static int dimenLowJ = 0x7f070080;
    public static int dimenLowK = 0x7f070085;
    public static int dimenLowL = 0x7f07008b;
    public static int dimenLowM = 0x7f070094;
    public static int dimenLowN = 0x7f070095;
    public static int dimenLowO = 0x7f070098;
    public static int dimenLowP = 0x7f07009a;
    public static int dimenLowQ = 0x7f07009b;
    public static int dimenLowR = 0x7f0704df;
    public static int dimenLowS = 0x7f0704e3;
    public static int dimenLowT = 0x7f0704f3;
    public static int dimenLowU = 0x7f070516;
    public static int dimenLowV = 0x7f070518;
    public static int dimenLowW = 0x7f07051a;
    public static int dimenLowX = 0x7f07051b;
    public static int dimenLowY = 0x7f070572;
    /**
     * dimenLowZ at 0x05f2 is one entry below dimenCapA at 0x05f3, so the Low and Cap runs sit back
     * to back rather than in separate blocks.
     */
    public static int dimenLowZ = 0x7f0705f2;
    /**
     * The A0-suffixed Low fields are listed from Z0 down to A0, so values fall as you read:
     * dimenLowZ0 is 0x06fc and dimenLowA0 is 0x0666; sorted by name they rise like the other runs.
     */
    public static int dimenLowZ0 = 0x7f0706fc;
    public static int dimenLowY0 = 0x7f0706f9;
    public static int dimenLowX0 = 0x7f0706f3;
    public static int dimenLowW0 = 0x7f0706ee;
    public static int dimenLowV0 = 0x7f0706e9;
    public static int dimenLowU0 = 0x7f0706e7;
    public static int dimenLowT0 = 0x7f0706dc;
    public static int dimenLowS0 = 0x7f0706db;
    public static int dimenLowR0 = 0x7f0706da;
    public static int dimenLowQ0 = 0x7f0706cf;
    public static int dimenLowP0 = 0x7f0706bd;
    public static int dimenLowO0 = 0x7f0706bb;
    public static int dimenLowN0 = 0x7f0706a5;
    public static int dimenLowM0 = 0x7f0706a4;
    public static int dimenLowL0 = 0x7f0706a3;
    public static int dimenLowK0 = 0x7f0706a2;
    public static int dimenLowJ0 = 0x7f0706a1;
    public static int dimenLowI0 = 0x7f070695;
    public static int dimenLowH0 = 0x7f070694;
    public static int dimenLowG0 = 0x7f070693;
    public static int dimenLowF0 = 0x7f07068f;
    public static int dimenLowE0 = 0x7f07068d;
    public static int dimenLowD0 = 0x7f07068c;
    public static int dimenLowC0 = 0x7f07066c;
    public static int dimenLowB0 = 0x7f07066b;
    public static int dimenLowA0 = 0x7f070666;

    public static int dimenCapA = 0x7f0705f3;
    public static int dimenCapB = 0x7f0705f6;
    public static int dimenCapC = 0x7f0705f9;
    public static int dimenCapD = 0x7f07063d;
    public static int dimenCapE = 0x7f07063e;
    public static int dimenCapF = 0x7f07063f;
    public static int dimenCapG = 0x7f070645;
    public static int dimenCapH = 0x7f070648;
    /**
     * dimenCapI through dimenCapR hold ten consecutive entries, 0x064d to 0x0656.
     */
    public static int dimenCapI = 0x7f07064d;
    public static int dimenCapJ = 0x7f07064e;
    public static int dimenCapK = 0x7f07064f;
    public static int dimenCapL = 0x7f070650;
    public static int dimenCapM = 0x7f070651;
    public static int dimenCapN = 0x7f070652;
    public static int dimenCapO = 0x7f070653;
    public static int dimenCapP = 0x7f070654;
    public static int dimenCapQ = 0x7f070655;
    public static int dimenCapR = 0x7f070656;
    public static int dimenCapS = 0x7f07065a;
    public static int dimenCapT = 0x7f07065b;
    public static int dimenCapU = 0x7f07065e;
    public static int dimenCapV = 0x7f07065f;
    public static int dimenCapW = 0x7f070660;
    public static int dimenCapX = 0x7f070661;
    public static int dimenCapY = 0x7f070663;
    public static int dimenCapZ = 0x7f070664;
    /**
     * As with the Low A0 run, Cap M0 down to A0 are declared highest first, 0x071c to 0x06fe;
     * dimenCapA0 starts two entries above dimenLowZ0 at 0x06fc.
     */
    public static int dimenCapM0 = 0x7f07071c;
    public static int dimenCapL0 = 0x7f070717;
    public static int dimenCapK0 = 0x7f070716;
    public static int dimenCapJ0 = 0x7f070715;
    public static int dimenCapI0 = 0x7f070714;
    public static int dimenCapH0 = 0x7f07070e;
    public static int dimenCapG0 = 0x7f070708;
    public static int dimenCapF0 = 0x7f070706;
    public static int dimenCapE0 = 0x7f070705;
    public static int dimenCapD0 = 0x7f070704;
    public static int dimenCapC0 = 0x7f070703;
    public static int dimenCapB0 = 0x7f070702;
    public static int dimenCapA0 = 0x7f0706fe;
}
