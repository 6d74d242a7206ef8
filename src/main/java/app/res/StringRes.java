package app.res;

/**
 * Every value has the form 0x7F14xxxx: package byte 0x7F, type byte 0x14, then a 16-bit entry
 * index. For example, 2132017153 is 0x7F140001, entry 1, and the largest, 2132018934, is
 * 0x7F1406F6. Package byte 0x7F keeps every id positive. The fields are not final, so javac does
 * not inline them into callers. Each read returns the current value, and any code in the app can
 * reassign one. An id absent from the app's resource table makes Resources lookups throw
 * Resources.NotFoundException.
 */
public final class StringRes {
    /**
     * Blocks are declared upper-case first, but by value each lower-case block sits just below the
     * upper-case block with the same suffix. Within a block, values rise strictly with the letter,
     * and no two blocks overlap, so no two fields share an id. This block spans 2132017300 to
     * 2132017465. Letters need not map to consecutive ids: stringA is 2132017300 and stringB is
     * 2132017306.
     */
    public static int stringA = 2132017300;
    public static int stringB = 2132017306;
    public static int stringC = 2132017310;
    public static int stringD = 2132017314;

    public static int stringE = 2132017385;
    public static int stringF = 2132017386;
    public static int stringG = 2132017387;
    public static int stringH = 2132017389;
    public static int stringI = 2132017395;
    public static int stringJ = 2132017398;
    public static int stringK = 2132017399;
    public static int stringL = 2132017400;
    public static int stringM = 2132017404;
    public static int stringN = 2132017406;
    public static int stringO = 2132017407;
    public static int stringP = 2132017408;
    public static int stringQ = 2132017409;

    public static int stringR = 2132017420;

    public static int stringS = 2132017422;
    public static int stringT = 2132017423;
    public static int stringU = 2132017425;

    public static int stringV = 2132017426;
    public static int stringW = 2132017427;
    public static int stringX = 2132017447;
    public static int stringY = 2132017456;
    public static int stringZ = 2132017465;

    /**
     * This is the lowest block, 2132017153 to 2132017298, ending just below stringA at 2132017300.
     */
    public static int stringLowerA = 2132017153;
    public static int stringLowerB = 2132017215;
    public static int stringLowerC = 2132017218;
    public static int stringLowerD = 2132017227;
    public static int stringLowerE = 2132017230;
    public static int stringLowerF = 2132017232;
    public static int stringLowerG = 2132017237;
    public static int stringLowerH = 2132017238;
    public static int stringLowerI = 2132017253;
    public static int stringLowerJ = 2132017254;
    public static int stringLowerK = 2132017255;
    public static int stringLowerL = 2132017261;
    public static int stringLowerM = 2132017264;
    public static int stringLowerN = 2132017265;
    public static int stringLowerO = 2132017268;
    public static int stringLowerP = 2132017282;
    public static int stringLowerQ = 2132017283;
    public static int stringLowerR = 2132017287;
    public static int stringLowerS = 2132017288;
    public static int stringLowerT = 2132017291;
    public static int stringLowerU = 2132017292;
    public static int stringLowerV = 2132017293;
    public static int stringLowerW = 2132017294;
    public static int stringLowerX = 2132017296;
    public static int stringLowerY = 2132017297;
    public static int stringLowerZ = 2132017298;

    /**
     * Spans 2132017560 to 2132017699, continuing directly from stringLowerZ0 at 2132017559.
     */
    public static int stringA0 = 2132017560;
    public static int stringB0 = 2132017562;
    public static int stringC0 = 2132017563;
    public static int stringD0 = 2132017564;
    public static int stringE0 = 2132017565;
    public static int stringF0 = 2132017566;
    public static int stringG0 = 2132017567;
    public static int stringH0 = 2132017568;
    public static int stringI0 = 2132017569;
    public static int stringJ0 = 2132017570;
    public static int stringK0 = 2132017625;
    public static int stringL0 = 2132017668;
    public static int stringM0 = 2132017669;
    public static int stringN0 = 2132017671;
    public static int stringO0 = 2132017672;
    public static int stringP0 = 2132017673;
    public static int stringQ0 = 2132017674;
    public static int stringR0 = 2132017677;
    public static int stringS0 = 2132017679;
    public static int stringT0 = 2132017681;
    public static int stringU0 = 2132017682;
    public static int stringV0 = 2132017683;
    public static int stringW0 = 2132017684;
    public static int stringX0 = 2132017693;
    public static int stringY0 = 2132017694;
    public static int stringZ0 = 2132017699;

    /**
     * Spans 2132017466 to 2132017559, starting one past stringZ at 2132017465.
     */
    public static int stringLowerA0 = 2132017466;
    public static int stringLowerB0 = 2132017469;
    public static int stringLowerC0 = 2132017470;
    public static int stringLowerD0 = 2132017494;
    public static int stringLowerE0 = 2132017495;
    public static int stringLowerF0 = 2132017497;
    public static int stringLowerG0 = 2132017498;
    public static int stringLowerH0 = 2132017501;
    public static int stringLowerI0 = 2132017502;
    public static int stringLowerJ0 = 2132017503;
    public static int stringLowerK0 = 2132017507;
    public static int stringLowerL0 = 2132017509;
    public static int stringLowerM0 = 2132017512;
    public static int stringLowerN0 = 2132017514;
    public static int stringLowerO0 = 2132017517;
    public static int stringLowerP0 = 2132017518;
    public static int stringLowerQ0 = 2132017519;
    public static int stringLowerR0 = 2132017531;
    public static int stringLowerS0 = 2132017533;
    public static int stringLowerT0 = 2132017534;
    public static int stringLowerU0 = 2132017535;
    public static int stringLowerV0 = 2132017538;
    public static int stringLowerW0 = 2132017556;
    public static int stringLowerX0 = 2132017557;
    public static int stringLowerY0 = 2132017558;
    public static int stringLowerZ0 = 2132017559;

    /**
     * Spans 2132018023 to 2132018362, two past stringLowerZ1 at 2132018021.
     */
    public static int stringA1 = 2132018023;
    public static int stringB1 = 2132018024;
    public static int stringC1 = 2132018025;
    public static int stringD1 = 2132018069;
    public static int stringE1 = 2132018126;
    public static int stringF1 = 2132018127;
    public static int stringG1 = 2132018159;
    public static int stringH1 = 2132018181;
    public static int stringI1 = 2132018189;
    public static int stringJ1 = 2132018201;
    public static int stringK1 = 2132018203;
    public static int stringL1 = 2132018272;
    public static int stringM1 = 2132018274;
    public static int stringN1 = 2132018275;
    public static int stringO1 = 2132018276;
    public static int stringP1 = 2132018277;
    public static int stringQ1 = 2132018288;
    public static int stringR1 = 2132018289;
    public static int stringS1 = 2132018290;
    public static int stringT1 = 2132018291;
    public static int stringU1 = 2132018329;
    public static int stringV1 = 2132018330;
    public static int stringW1 = 2132018331;
    public static int stringX1 = 2132018333;
    public static int stringY1 = 2132018361;
    public static int stringZ1 = 2132018362;

    /**
     * Spans 2132017700 to 2132018021, starting one past stringZ0 at 2132017699.
     */
    public static int stringLowerA1 = 2132017700;
    public static int stringLowerB1 = 2132017706;
    public static int stringLowerC1 = 2132017707;
    public static int stringLowerD1 = 2132017735;
    public static int stringLowerE1 = 2132017745;
    public static int stringLowerF1 = 2132017746;
    public static int stringLowerG1 = 2132017747;
    public static int stringLowerH1 = 2132017750;
    public static int stringLowerI1 = 2132017755;
    public static int stringLowerJ1 = 2132017757;
    public static int stringLowerK1 = 2132017758;
    public static int stringLowerL1 = 2132017766;
    public static int stringLowerM1 = 2132017775;
    public static int stringLowerN1 = 2132017827;
    public static int stringLowerO1 = 2132017908;
    public static int stringLowerP1 = 2132017910;
    public static int stringLowerQ1 = 2132017930;
    public static int stringLowerR1 = 2132017934;
    public static int stringLowerS1 = 2132017946;
    public static int stringLowerT1 = 2132017981;
    public static int stringLowerU1 = 2132018012;
    public static int stringLowerV1 = 2132018013;
    public static int stringLowerW1 = 2132018014;
    public static int stringLowerX1 = 2132018016;
    public static int stringLowerY1 = 2132018020;
    public static int stringLowerZ1 = 2132018021;

    /**
     * Spans 2132018421 to 2132018472, two past stringLowerZ2 at 2132018419.
     */
    public static int stringA2 = 2132018421;
    public static int stringB2 = 2132018423;
    public static int stringC2 = 2132018424;
    public static int stringD2 = 2132018425;
    public static int stringE2 = 2132018426;
    public static int stringF2 = 2132018427;
    public static int stringG2 = 2132018428;
    public static int stringH2 = 2132018432;
    public static int stringI2 = 2132018434;
    public static int stringJ2 = 2132018435;
    public static int stringK2 = 2132018437;
    public static int stringL2 = 2132018438;
    public static int stringM2 = 2132018439;
    public static int stringN2 = 2132018441;
    public static int stringO2 = 2132018443;
    public static int stringP2 = 2132018449;
    public static int stringQ2 = 2132018456;
    public static int stringR2 = 2132018458;
    public static int stringS2 = 2132018459;
    public static int stringT2 = 2132018462;
    public static int stringU2 = 2132018463;
    public static int stringV2 = 2132018464;
    public static int stringW2 = 2132018468;
    public static int stringX2 = 2132018469;
    public static int stringY2 = 2132018471;
    public static int stringZ2 = 2132018472;

    /**
     * Spans 2132018363 to 2132018419, starting one past stringZ1 at 2132018362.
     */
    public static int stringLowerA2 = 2132018363;
    public static int stringLowerB2 = 2132018364;
    public static int stringLowerC2 = 2132018365;
    public static int stringLowerD2 = 2132018367;
    public static int stringLowerE2 = 2132018368;
    public static int stringLowerF2 = 2132018371;
    public static int stringLowerG2 = 2132018372;
    public static int stringLowerH2 = 2132018374;
    public static int stringLowerI2 = 2132018375;
    public static int stringLowerJ2 = 2132018376;
    public static int stringLowerK2 = 2132018377;
    public static int stringLowerL2 = 2132018378;
    public static int stringLowerM2 = 2132018379;
    public static int stringLowerN2 = 2132018380;
    public static int stringLowerO2 = 2132018381;
    public static int stringLowerP2 = 2132018382;
    public static int stringLowerQ2 = 2132018383;
    public static int stringLowerR2 = 2132018384;
    public static int stringLowerS2 = 2132018387;
    public static int stringLowerT2 = 2132018389;
    public static int stringLowerU2 = 2132018393;
    public static int stringLowerV2 = 2132018395;
    public static int stringLowerW2 = 2132018414;
    public static int stringLowerX2 = 2132018415;
    public static int stringLowerY2 = 2132018416;
    public static int stringLowerZ2 = 2132018419;

    /**
     * Spans 2132018686 to 2132018807, starting one past stringLowerZ3 at 2132018685.
     */
    public static int stringA3 = 2132018686;
    public static int stringB3 = 2132018689;
    public static int stringC3 = 2132018692;
    public static int stringD3 = 2132018693;
    public static int stringE3 = 2132018694;
    public static int stringF3 = 2132018695;
    public static int stringG3 = 2132018696;
    public static int stringH3 = 2132018697;
    public static int stringI3 = 2132018700;
    public static int stringJ3 = 2132018702;
    public static int stringK3 = 2132018703;
    public static int stringL3 = 2132018704;
    public static int stringM3 = 2132018792;
    public static int stringN3 = 2132018793;
    public static int stringO3 = 2132018794;
    public static int stringP3 = 2132018795;
    public static int stringQ3 = 2132018796;
    public static int stringR3 = 2132018797;
    public static int stringS3 = 2132018798;
    public static int stringT3 = 2132018799;
    public static int stringU3 = 2132018800;
    public static int stringV3 = 2132018803;
    public static int stringW3 = 2132018804;
    public static int stringX3 = 2132018805;
    public static int stringY3 = 2132018806;
    public static int stringZ3 = 2132018807;

    /**
     * Spans 2132018473 to 2132018685, starting one past stringZ2 at 2132018472.
     */
    public static int stringLowerA3 = 2132018473;
    public static int stringLowerB3 = 2132018477;
    public static int stringLowerC3 = 2132018478;
    public static int stringLowerD3 = 2132018479;
    public static int stringLowerE3 = 2132018485;
    public static int stringLowerF3 = 2132018496;
    public static int stringLowerG3 = 2132018497;
    public static int stringLowerH3 = 2132018511;
    public static int stringLowerI3 = 2132018512;
    public static int stringLowerJ3 = 2132018514;
    public static int stringLowerK3 = 2132018520;
    public static int stringLowerL3 = 2132018521;
    public static int stringLowerM3 = 2132018522;
    public static int stringLowerN3 = 2132018537;
    public static int stringLowerO3 = 2132018543;
    public static int stringLowerP3 = 2132018585;
    public static int stringLowerQ3 = 2132018591;
    public static int stringLowerR3 = 2132018593;
    public static int stringLowerS3 = 2132018594;
    public static int stringLowerT3 = 2132018595;
    public static int stringLowerU3 = 2132018600;
    public static int stringLowerV3 = 2132018604;
    public static int stringLowerW3 = 2132018636;
    public static int stringLowerX3 = 2132018664;
    public static int stringLowerY3 = 2132018681;
    public static int stringLowerZ3 = 2132018685;

    /**
     * Only A4 to G4 are declared. They span 2132018896 to 2132018934, the highest ids in this
     * class, starting 39 above stringLowerZ4.
     */
    public static int stringA4 = 2132018896;
    public static int stringB4 = 2132018899;
    public static int stringC4 = 2132018900;
    public static int stringD4 = 2132018903;
    public static int stringE4 = 2132018910;
    public static int stringF4 = 2132018911;
    public static int stringG4 = 2132018934;

    /**
     * Spans 2132018808 to 2132018857, starting one past stringZ3 at 2132018807.
     */
    public static int stringLowerA4 = 2132018808;
    public static int stringLowerB4 = 2132018809;
    public static int stringLowerC4 = 2132018811;
    public static int stringLowerD4 = 2132018813;
    public static int stringLowerE4 = 2132018817;
    public static int stringLowerF4 = 2132018820;
    public static int stringLowerG4 = 2132018822;
    public static int stringLowerH4 = 2132018824;
    public static int stringLowerI4 = 2132018825;
    public static int stringLowerJ4 = 2132018826;
    public static int stringLowerK4 = 2132018827;
    public static int stringLowerL4 = 2132018829;
    public static int stringLowerM4 = 2132018830;
    public static int stringLowerN4 = 2132018831;
    public static int stringLowerO4 = 2132018840;
    public static int stringLowerP4 = 2132018841;
    public static int stringLowerQ4 = 2132018842;
    public static int stringLowerR4 = 2132018843;
    public static int stringLowerS4 = 2132018844;
    public static int stringLowerT4 = 2132018847;
    public static int stringLowerU4 = 2132018850;
    public static int stringLowerV4 = 2132018851;
    public static int stringLowerW4 = 2132018852;
    public static int stringLowerX4 = 2132018854;
    public static int stringLowerY4 = 2132018856;
    public static int stringLowerZ4 = 2132018857;
}
