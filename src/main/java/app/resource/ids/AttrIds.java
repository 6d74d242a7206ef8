/*
 * Holds integer resource IDs as public static fields, read by other code as AttrIds.attrCapA and
 * so on. Every value here shares the top bytes 0x7f04, type byte 0x04, so entries differ only in
 * their low 16 bits. The fields are not final, so Java does not treat them as compile-time
 * constants: they cannot label a switch case or fill an annotation value, and an assignment to one
 * changes what every later reader sees. Loading the class only sets the values; there is no
 * behavior and no call order.
 */
package app.resource.ids;

public final class AttrIds {
    /**
     * The Cap values rise in declaration order, from 0x01be to 0x05d7 in the low 16 bits, and none
     * equals a Low value, so any ID found here maps back to exactly one field of this class.
     */
    public static int attrCapA = 0x7f0401be;
    /**
     * Letters carry no offset: attrCapA is 0x01be and attrCapB is 0x01c3, five entries apart, so
     * an ID can't be computed from a name and must be read from its field.
     */
    public static int attrCapB = 0x7f0401c3;
    public static int attrCapC = 0x7f0401ee;
    public static int attrCapD = 0x7f040211;
    public static int attrCapE = 0x7f04027e;
    public static int attrCapF = 0x7f04027f;
    public static int attrCapG = 0x7f040305;
    public static int attrCapH = 0x7f040339;
    public static int attrCapI = 0x7f04033e;
    public static int attrCapJ = 0x7f04033f;
    public static int attrCapK = 0x7f04034c;
    public static int attrCapL = 0x7f040352;
    public static int attrCapM = 0x7f040354;
    public static int attrCapN = 0x7f040357;
    public static int attrCapO = 0x7f04035c;
    public static int attrCapP = 0x7f04035e;
    public static int attrCapQ = 0x7f04035f;
    public static int attrCapR = 0x7f040360;
    public static int attrCapS = 0x7f04039d;
    public static int attrCapT = 0x7f0403a0;
    public static int attrCapU = 0x7f0403a1;
    public static int attrCapV = 0x7f0403a3;
    public static int attrCapW = 0x7f0403a4;
    public static int attrCapX = 0x7f0403a5;
    public static int attrCapY = 0x7f0403a6;
    public static int attrCapZ = 0x7f0403a7;
    public static int attrCapA0 = 0x7f0405a4;
    public static int attrCapB0 = 0x7f0405a7;
    public static int attrCapC0 = 0x7f0405d3;
    public static int attrCapD0 = 0x7f0405d7;

    /**
     * The Low values also rise in declaration order, from 0x002d to 0x0598, and interleave with
     * the Cap range: attrLowZ at 0x01bd sits one entry below attrCapA at 0x01be.
     */
    public static int attrLowA = 0x7f04002d;
    public static int attrLowB = 0x7f04003a;
    public static int attrLowC = 0x7f040045;
    public static int attrLowD = 0x7f040062;
    public static int attrLowE = 0x7f040084;
    public static int attrLowF = 0x7f040086;
    public static int attrLowG = 0x7f040088;
    public static int attrLowH = 0x7f040089;
    public static int attrLowI = 0x7f04008a;
    public static int attrLowJ = 0x7f0400c0;
    public static int attrLowK = 0x7f0400cf;
    public static int attrLowL = 0x7f0400de;
    public static int attrLowM = 0x7f0400e4;
    public static int attrLowN = 0x7f0400fc;
    public static int attrLowO = 0x7f040102;
    public static int attrLowP = 0x7f040103;
    public static int attrLowQ = 0x7f040105;
    public static int attrLowR = 0x7f040107;
    public static int attrLowS = 0x7f040115;
    public static int attrLowT = 0x7f040117;
    public static int attrLowU = 0x7f04011e;
    public static int attrLowV = 0x7f040125;
    public static int attrLowW = 0x7f04012c;
    public static int attrLowX = 0x7f0401ba;
    public static int attrLowY = 0x7f0401bc;
    public static int attrLowZ = 0x7f0401bd;
    public static int attrLowA0 = 0x7f0403ab;
    public static int attrLowB0 = 0x7f0403ac;
    public static int attrLowC0 = 0x7f0403ad;
    public static int attrLowD0 = 0x7f0403af;
    public static int attrLowE0 = 0x7f0403b0;
    public static int attrLowF0 = 0x7f0403b3;
    public static int attrLowG0 = 0x7f0403c5;
    public static int attrLowH0 = 0x7f0403c6;
    public static int attrLowI0 = 0x7f0403ca;
    public static int attrLowJ0 = 0x7f040420;
    public static int attrLowK0 = 0x7f0404d4;
    public static int attrLowL0 = 0x7f0404de;
    public static int attrLowM0 = 0x7f0404e0;
    /**
     * attrLowN0 through attrLowU0 are eight consecutive entries, 0x052e to 0x0535.
     */
    public static int attrLowN0 = 0x7f04052e;
    public static int attrLowO0 = 0x7f04052f;
    public static int attrLowP0 = 0x7f040530;
    public static int attrLowQ0 = 0x7f040531;
    public static int attrLowR0 = 0x7f040532;
    public static int attrLowS0 = 0x7f040533;
    public static int attrLowT0 = 0x7f040534;
    public static int attrLowU0 = 0x7f040535;
    public static int attrLowV0 = 0x7f04054f;
    public static int attrLowW0 = 0x7f04056a;
    public static int attrLowX0 = 0x7f040579;
    public static int attrLowY0 = 0x7f04058b;
    public static int attrLowZ0 = 0x7f040598;
}
