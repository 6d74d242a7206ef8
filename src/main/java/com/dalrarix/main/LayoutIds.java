/*
 * Maps names to int ids as public static fields and has no methods. Many fixed literals come
 * first, and R.layout supplies the rest when the class initializes. The literals stay as written
 * whatever R holds. The R-backed fields hold whatever R.layout held at initialization. Every field
 * is non-final, so a read returns the last value assigned and no field can serve as a switch case
 * label. The static initializer assigns fields in declaration order and is the only code that
 * runs.
 */
package com.dalrarix.main;

/**
 * Layout resource ids.
 */
public final class LayoutIds {

  /**
   * The literals come in runs of nine or ten, and the values rise down each run: layout0042 =
   * 2131558466, layout009b = 2131558555, layout00d8 = 2131558616, up to layout02a7 = 2131559079.
   * The next run drops back to 2131558467, so reading top to bottom does not visit the values in
   * numeric order.
   */
  public static int layout0042 = 2131558466;

  public static int layout009b = 2131558555;

  public static int layout00d8 = 2131558616;

  public static int layout011d = 2131558685;

  public static int layout0158 = 2131558744;

  public static int layout0198 = 2131558808;

  public static int layout01d0 = 2131558864;

  public static int layout0218 = 2131558936;

  public static int layout02a7 = 2131559079;

  /**
   * Each field in this run is one above its counterpart in the run before. For example, layout0043
   * = 2131558467 follows layout0042 = 2131558466, and layout02a8 = 2131559080 follows layout02a7 =
   * 2131559079.
   */
  public static int layout0043 = 2131558467;

  public static int layout009c = 2131558556;

  public static int layout00d9 = 2131558617;

  public static int layout011e = 2131558686;

  public static int layout0159 = 2131558745;

  public static int layout0199 = 2131558809;

  public static int layout01d1 = 2131558865;

  public static int layout0219 = 2131558937;

  public static int layout02a8 = 2131559080;

  public static int layout0044 = 2131558468;

  public static int layout009d = 2131558557;

  public static int layout00da = 2131558618;

  public static int layout011f = 2131558687;

  public static int layout015a = 2131558746;

  public static int layout019a = 2131558810;

  public static int layout01d2 = 2131558866;

  public static int layout021a = 2131558938;

  public static int layout02a9 = 2131559081;

  public static int layout0045 = 2131558469;

  public static int layout009e = 2131558558;

  /**
   * The one-step pattern between runs does not hold throughout. layout00dc = 2131558620 is two
   * above layout00da = 2131558618 in the previous run, so a value cannot be inferred from its
   * neighbour in the run above.
   */
  public static int layout00dc = 2131558620;

  public static int layout0120 = 2131558688;

  public static int layout015b = 2131558747;

  public static int layout019b = 2131558811;

  public static int layout01d3 = 2131558867;

  public static int layout021b = 2131558939;

  public static int layout02aa = 2131559082;

  public static int layout0046 = 2131558470;

  public static int layout009f = 2131558559;

  public static int layout00df = 2131558623;

  public static int layout0121 = 2131558689;

  /**
   * Steps across runs can be bigger. layout015f = 2131558751 is four above layout015b =
   * 2131558747, while layout0121 beside it rose by only one, from layout0120 = 2131558688.
   */
  public static int layout015f = 2131558751;

  public static int layout019c = 2131558812;

  public static int layout01d4 = 2131558868;

  public static int layout021c = 2131558940;

  public static int layout02ab = 2131559083;

  /**
   * This run opens at layout004a = 2131558474, four past layout0046 = 2131558470. The run above
   * opened only one past its predecessor.
   */
  public static int layout004a = 2131558474;

  public static int layout00a0 = 2131558560;

  public static int layout00e0 = 2131558624;

  public static int layout0122 = 2131558690;

  public static int layout0160 = 2131558752;

  public static int layout019e = 2131558814;

  public static int layout01d5 = 2131558869;

  public static int layout021e = 2131558942;

  public static int layout02ac = 2131559084;

  public static int layout004b = 2131558475;

  public static int layout00a1 = 2131558561;

  public static int layout00e1 = 2131558625;

  public static int layout0123 = 2131558691;

  public static int layout0161 = 2131558753;

  public static int layout019f = 2131558815;

  public static int layout01d6 = 2131558870;

  public static int layout021f = 2131558943;

  /**
   * layout02b2 = 2131559090 is six above layout02ac = 2131559084, the largest step so far in the
   * last place of a run. Earlier last places rose by one each, from 2131559079 to 2131559084.
   */
  public static int layout02b2 = 2131559090;

  public static int layout004c = 2131558476;

  public static int layout00a2 = 2131558562;

  public static int layout00e2 = 2131558626;

  public static int layout0124 = 2131558692;

  public static int layout0162 = 2131558754;

  public static int layout01a0 = 2131558816;

  public static int layout01d7 = 2131558871;

  public static int layout0220 = 2131558944;

  public static int layout02b3 = 2131559091;

  public static int layout004d = 2131558477;

  public static int layout00a3 = 2131558563;

  public static int layout00e3 = 2131558627;

  public static int layout0125 = 2131558693;

  public static int layout0163 = 2131558755;

  public static int layout01a1 = 2131558817;

  public static int layout01d8 = 2131558872;

  public static int layout0221 = 2131558945;

  public static int layout02b4 = 2131559092;

  public static int layout004e = 2131558478;

  public static int layout00a4 = 2131558564;

  public static int layout00e4 = 2131558628;

  public static int layout0126 = 2131558694;

  public static int layout0164 = 2131558756;

  public static int layout01a2 = 2131558818;

  public static int layout01d9 = 2131558873;

  public static int layout0222 = 2131558946;

  public static int layout02b5 = 2131559093;

  public static int layout004f = 2131558479;

  public static int layout00a5 = 2131558565;

  public static int layout00e5 = 2131558629;

  public static int layout0127 = 2131558695;

  public static int layout0167 = 2131558759;

  public static int layout01a3 = 2131558819;

  public static int layout01da = 2131558874;

  public static int layout0223 = 2131558947;

  public static int layout02b6 = 2131559094;

  /**
   * layout0050 and its neighbours are plain static fields, not constant expressions. Code that
   * branches on them must compare with == or equals-style lookups; it cannot use them as case
   * labels.
   */
  public static int layout0050 = 2131558480;

  public static int layout00a6 = 2131558566;

  public static int layout00e6 = 2131558630;

  public static int layout0128 = 2131558696;

  public static int layout0168 = 2131558760;

  public static int layout01a4 = 2131558820;

  public static int layout01db = 2131558875;

  public static int layout0224 = 2131558948;

  public static int layout02b7 = 2131559095;

  public static int layout0051 = 2131558481;

  public static int layout00a7 = 2131558567;

  public static int layout00e8 = 2131558632;

  public static int layout0129 = 2131558697;

  public static int layout0169 = 2131558761;

  public static int layout01a5 = 2131558821;

  public static int layout01dc = 2131558876;

  public static int layout0225 = 2131558949;

  public static int layout02b9 = 2131559097;

  /**
   * Any class can assign layout0052, because the field is public and not final. The new number
   * replaces 2131558482 for every later read, and nothing in this class restores the old value.
   */
  public static int layout0052 = 2131558482;

  public static int layout00a8 = 2131558568;

  public static int layout00e9 = 2131558633;

  public static int layout012b = 2131558699;

  public static int layout016a = 2131558762;

  public static int layout01a6 = 2131558822;

  public static int layout01dd = 2131558877;

  public static int layout0226 = 2131558950;

  public static int layout02ba = 2131559098;

  public static int layout0053 = 2131558483;

  public static int layout00a9 = 2131558569;

  public static int layout00ea = 2131558634;

  public static int layout012c = 2131558700;

  public static int layout016b = 2131558763;

  public static int layout01a7 = 2131558823;

  public static int layout01de = 2131558878;

  public static int layout0227 = 2131558951;

  public static int layout02bb = 2131559099;

  public static int layout0054 = 2131558484;

  public static int layout00aa = 2131558570;

  public static int layout00eb = 2131558635;

  /**
   * Steps can differ within one run. layout012f = 2131558703 sits three above layout012c =
   * 2131558700, while layout016f = 2131558767 sits four above layout016b = 2131558763.
   */
  public static int layout012f = 2131558703;

  public static int layout016f = 2131558767;

  public static int layout01a8 = 2131558824;

  public static int layout01df = 2131558879;

  public static int layout0228 = 2131558952;

  public static int layout02bf = 2131559103;

  public static int layout0055 = 2131558485;

  public static int layout00ab = 2131558571;

  public static int layout00ec = 2131558636;

  public static int layout0130 = 2131558704;

  public static int layout0170 = 2131558768;

  public static int layout01a9 = 2131558825;

  public static int layout01e0 = 2131558880;

  public static int layout0229 = 2131558953;

  public static int layout02c0 = 2131559104;

  public static int layout0058 = 2131558488;

  /**
   * layout00b1 = 2131558577 lands six above layout00ab = 2131558571. layout0058 = 2131558488,
   * which opens the same run, moved three from layout0055 = 2131558485.
   */
  public static int layout00b1 = 2131558577;

  public static int layout00ed = 2131558637;

  public static int layout0131 = 2131558705;

  public static int layout0171 = 2131558769;

  public static int layout01ab = 2131558827;

  public static int layout01e1 = 2131558881;

  public static int layout022a = 2131558954;

  public static int layout02c2 = 2131559106;

  public static int layout0059 = 2131558489;

  public static int layout00b2 = 2131558578;

  public static int layout00ee = 2131558638;

  public static int layout0132 = 2131558706;

  public static int layout0174 = 2131558772;

  public static int layout01ac = 2131558828;

  public static int layout01e2 = 2131558882;

  public static int layout022b = 2131558955;

  public static int layout02c3 = 2131559107;

  public static int layout005a = 2131558490;

  public static int layout00b3 = 2131558579;

  public static int layout00ef = 2131558639;

  public static int layout0133 = 2131558707;

  public static int layout0175 = 2131558773;

  public static int layout01ad = 2131558829;

  public static int layout01e5 = 2131558885;

  public static int layout022c = 2131558956;

  public static int layout02c6 = 2131559110;

  public static int layout005c = 2131558492;

  public static int layout00b4 = 2131558580;

  public static int layout00f0 = 2131558640;

  public static int layout0134 = 2131558708;

  public static int layout0176 = 2131558774;

  public static int layout01ae = 2131558830;

  public static int layout01e6 = 2131558886;

  public static int layout022d = 2131558957;

  public static int layout02c7 = 2131559111;

  public static int layout005e = 2131558494;

  public static int layout00b5 = 2131558581;

  public static int layout00f1 = 2131558641;

  public static int layout0135 = 2131558709;

  public static int layout0177 = 2131558775;

  public static int layout01af = 2131558831;

  public static int layout01e7 = 2131558887;

  public static int layout022e = 2131558958;

  public static int layout02c8 = 2131559112;

  public static int layout0060 = 2131558496;

  public static int layout00b9 = 2131558585;

  public static int layout00f2 = 2131558642;

  public static int layout0136 = 2131558710;

  public static int layout0178 = 2131558776;

  public static int layout01b0 = 2131558832;

  public static int layout01e8 = 2131558888;

  public static int layout022f = 2131558959;

  public static int layout02c9 = 2131559113;

  public static int layout0061 = 2131558497;

  public static int layout00ba = 2131558586;

  public static int layout00f3 = 2131558643;

  public static int layout0137 = 2131558711;

  public static int layout0179 = 2131558777;

  public static int layout01b1 = 2131558833;

  /**
   * layout01ea = 2131558890 is two above layout01e8 = 2131558888, while the fields before it in
   * this run each rose by one from their counterparts.
   */
  public static int layout01ea = 2131558890;

  public static int layout0230 = 2131558960;

  public static int layout02ca = 2131559114;

  public static int layout0062 = 2131558498;

  public static int layout00bb = 2131558587;

  public static int layout00f4 = 2131558644;

  public static int layout0138 = 2131558712;

  public static int layout017a = 2131558778;

  public static int layout01b2 = 2131558834;

  public static int layout01eb = 2131558891;

  public static int layout0231 = 2131558961;

  public static int layout02cb = 2131559115;

  public static int layout0063 = 2131558499;

  public static int layout00bc = 2131558588;

  public static int layout00f5 = 2131558645;

  public static int layout0139 = 2131558713;

  public static int layout017b = 2131558779;

  public static int layout01b3 = 2131558835;

  /**
   * layout01fb = 2131558907 is sixteen above layout01eb = 2131558891 in the run before, so one run
   * can skip many values at a single position.
   */
  public static int layout01fb = 2131558907;

  public static int layout0232 = 2131558962;

  public static int layout02cc = 2131559116;

  /**
   * This run has ten fields instead of nine. It begins with layout001d = 2131558429, the smallest
   * literal in the class and lower than the first run's opener, layout0042 = 2131558466, so the
   * runs are not sorted among themselves either.
   */
  public static int layout001d = 2131558429;

  public static int layout0064 = 2131558500;

  public static int layout00bd = 2131558589;

  public static int layout00f6 = 2131558646;

  public static int layout013a = 2131558714;

  public static int layout017c = 2131558780;

  public static int layout01b4 = 2131558836;

  public static int layout01fc = 2131558908;

  public static int layout0233 = 2131558963;

  public static int layout02cd = 2131559117;

  public static int layout001e = 2131558430;

  public static int layout0065 = 2131558501;

  public static int layout00be = 2131558590;

  public static int layout00f7 = 2131558647;

  public static int layout013b = 2131558715;

  public static int layout017d = 2131558781;

  public static int layout01b5 = 2131558837;

  public static int layout01fd = 2131558909;

  /**
   * This run stops at layout0235 = 2131558965 and has no value above 2131559000. Every run above
   * it ended on a value between 2131559079 and 2131559117, so a field's place in a run says
   * nothing firm about its size.
   */
  public static int layout0235 = 2131558965;

  public static int layout001f = 2131558431;

  public static int layout0066 = 2131558502;

  public static int layout00bf = 2131558591;

  public static int layout00f8 = 2131558648;

  public static int layout013c = 2131558716;

  public static int layout017e = 2131558782;

  public static int layout01b6 = 2131558838;

  public static int layout01fe = 2131558910;

  public static int layout0236 = 2131558966;

  /**
   * layout0023 = 2131558435 starts four past layout001f = 2131558431, so the low first position
   * also skips values.
   */
  public static int layout0023 = 2131558435;

  public static int layout0067 = 2131558503;

  public static int layout00c0 = 2131558592;

  public static int layout00f9 = 2131558649;

  public static int layout013e = 2131558718;

  public static int layout017f = 2131558783;

  public static int layout01b7 = 2131558839;

  public static int layout01ff = 2131558911;

  public static int layout0237 = 2131558967;

  public static int layout0024 = 2131558436;

  public static int layout0068 = 2131558504;

  public static int layout00c1 = 2131558593;

  public static int layout00fa = 2131558650;

  public static int layout013f = 2131558719;

  public static int layout0180 = 2131558784;

  public static int layout01b8 = 2131558840;

  public static int layout0200 = 2131558912;

  public static int layout0238 = 2131558968;

  public static int layout0027 = 2131558439;

  public static int layout0069 = 2131558505;

  public static int layout00c2 = 2131558594;

  public static int layout00fb = 2131558651;

  public static int layout0140 = 2131558720;

  public static int layout0181 = 2131558785;

  public static int layout01b9 = 2131558841;

  public static int layout0201 = 2131558913;

  /**
   * layout023a = 2131558970 is two above layout0238 = 2131558968, and layout0027 = 2131558439 is
   * three above layout0024 = 2131558436. The two ends of one run move by different steps.
   */
  public static int layout023a = 2131558970;

  public static int layout0028 = 2131558440;

  public static int layout006a = 2131558506;

  public static int layout00c3 = 2131558595;

  public static int layout00fc = 2131558652;

  public static int layout0141 = 2131558721;

  public static int layout0182 = 2131558786;

  public static int layout01ba = 2131558842;

  public static int layout0202 = 2131558914;

  public static int layout023b = 2131558971;

  public static int layout002a = 2131558442;

  /**
   * layout0080 = 2131558528 is twenty-two past layout006a = 2131558506 in the run before, so
   * adjacent runs are not nearly contiguous at every position.
   */
  public static int layout0080 = 2131558528;

  public static int layout00c4 = 2131558596;

  public static int layout00fd = 2131558653;

  public static int layout0142 = 2131558722;

  public static int layout0183 = 2131558787;

  public static int layout01bb = 2131558843;

  public static int layout0203 = 2131558915;

  public static int layout023c = 2131558972;

  public static int layout002b = 2131558443;

  public static int layout0081 = 2131558529;

  public static int layout00c5 = 2131558597;

  public static int layout00fe = 2131558654;

  public static int layout0143 = 2131558723;

  public static int layout0184 = 2131558788;

  public static int layout01bc = 2131558844;

  public static int layout0204 = 2131558916;

  public static int layout023d = 2131558973;

  public static int layout002c = 2131558444;

  public static int layout0083 = 2131558531;

  public static int layout00c6 = 2131558598;

  public static int layout00ff = 2131558655;

  public static int layout0144 = 2131558724;

  public static int layout0185 = 2131558789;

  public static int layout01bd = 2131558845;

  public static int layout0205 = 2131558917;

  public static int layout023e = 2131558974;

  public static int layout002d = 2131558445;

  public static int layout0084 = 2131558532;

  public static int layout00c7 = 2131558599;

  public static int layout0100 = 2131558656;

  public static int layout0145 = 2131558725;

  public static int layout0186 = 2131558790;

  public static int layout01be = 2131558846;

  public static int layout0206 = 2131558918;

  public static int layout023f = 2131558975;

  public static int layout002e = 2131558446;

  public static int layout0085 = 2131558533;

  public static int layout00c8 = 2131558600;

  public static int layout0101 = 2131558657;

  public static int layout0147 = 2131558727;

  public static int layout0187 = 2131558791;

  public static int layout01c1 = 2131558849;

  public static int layout0207 = 2131558919;

  public static int layout0240 = 2131558976;

  public static int layout002f = 2131558447;

  public static int layout0086 = 2131558534;

  public static int layout00c9 = 2131558601;

  public static int layout0102 = 2131558658;

  public static int layout014a = 2131558730;

  public static int layout0188 = 2131558792;

  public static int layout01c2 = 2131558850;

  public static int layout0208 = 2131558920;

  /**
   * layout0244 = 2131558980 moves four from layout0240 = 2131558976, while layout0207 beside it
   * moved one from layout0206 = 2131558918.
   */
  public static int layout0244 = 2131558980;

  public static int layout0030 = 2131558448;

  public static int layout0087 = 2131558535;

  public static int layout00ca = 2131558602;

  public static int layout0103 = 2131558659;

  public static int layout014b = 2131558731;

  public static int layout0189 = 2131558793;

  public static int layout01c3 = 2131558851;

  public static int layout0209 = 2131558921;

  public static int layout0245 = 2131558981;

  public static int layout0031 = 2131558449;

  public static int layout0088 = 2131558536;

  public static int layout00cb = 2131558603;

  public static int layout0105 = 2131558661;

  public static int layout014c = 2131558732;

  public static int layout018a = 2131558794;

  public static int layout01c4 = 2131558852;

  public static int layout020a = 2131558922;

  public static int layout0246 = 2131558982;

  public static int layout0032 = 2131558450;

  public static int layout0089 = 2131558537;

  public static int layout00cc = 2131558604;

  public static int layout0106 = 2131558662;

  public static int layout014d = 2131558733;

  public static int layout018b = 2131558795;

  public static int layout01c5 = 2131558853;

  public static int layout020b = 2131558923;

  public static int layout0247 = 2131558983;

  public static int layout0034 = 2131558452;

  public static int layout008a = 2131558538;

  public static int layout00cd = 2131558605;

  public static int layout0107 = 2131558663;

  public static int layout014e = 2131558734;

  public static int layout018c = 2131558796;

  public static int layout01c6 = 2131558854;

  public static int layout020c = 2131558924;

  public static int layout0248 = 2131558984;

  public static int layout0035 = 2131558453;

  public static int layout008b = 2131558539;

  public static int layout00cf = 2131558607;

  public static int layout0108 = 2131558664;

  public static int layout014f = 2131558735;

  public static int layout018d = 2131558797;

  public static int layout01c7 = 2131558855;

  public static int layout020d = 2131558925;

  public static int layout0249 = 2131558985;

  public static int layout0036 = 2131558454;

  public static int layout008c = 2131558540;

  public static int layout00d0 = 2131558608;

  public static int layout0109 = 2131558665;

  public static int layout0150 = 2131558736;

  public static int layout018e = 2131558798;

  public static int layout01c8 = 2131558856;

  public static int layout020f = 2131558927;

  public static int layout024f = 2131558991;

  public static int layout0039 = 2131558457;

  public static int layout008d = 2131558541;

  public static int layout00d1 = 2131558609;

  public static int layout010a = 2131558666;

  public static int layout0151 = 2131558737;

  public static int layout0190 = 2131558800;

  public static int layout01c9 = 2131558857;

  public static int layout0210 = 2131558928;

  /**
   * This run ends at layout029d = 2131559069, seventy-eight above layout024f = 2131558991 in the
   * run before. The last position climbs back into the 2131559xxx values it left after layout02cd
   * = 2131559117.
   */
  public static int layout029d = 2131559069;

  public static int layout003a = 2131558458;

  public static int layout008e = 2131558542;

  public static int layout00d2 = 2131558610;

  public static int layout010c = 2131558668;

  public static int layout0152 = 2131558738;

  public static int layout0191 = 2131558801;

  public static int layout01ca = 2131558858;

  public static int layout0211 = 2131558929;

  public static int layout029e = 2131559070;

  public static int layout003b = 2131558459;

  public static int layout0096 = 2131558550;

  public static int layout00d3 = 2131558611;

  public static int layout010d = 2131558669;

  public static int layout0153 = 2131558739;

  public static int layout0192 = 2131558802;

  public static int layout01cb = 2131558859;

  public static int layout0212 = 2131558930;

  public static int layout029f = 2131559071;

  public static int layout003c = 2131558460;

  public static int layout0097 = 2131558551;

  public static int layout00d4 = 2131558612;

  /**
   * layout0118 = 2131558680 is eleven past layout010d = 2131558669, and the first three fields of
   * this run moved by one each.
   */
  public static int layout0118 = 2131558680;

  public static int layout0154 = 2131558740;

  public static int layout0193 = 2131558803;

  public static int layout01cc = 2131558860;

  public static int layout0213 = 2131558931;

  public static int layout02a0 = 2131559072;

  public static int layout003d = 2131558461;

  public static int layout0098 = 2131558552;

  public static int layout00d5 = 2131558613;

  public static int layout011a = 2131558682;

  public static int layout0155 = 2131558741;

  public static int layout0194 = 2131558804;

  public static int layout01cd = 2131558861;

  public static int layout0215 = 2131558933;

  public static int layout02a1 = 2131559073;

  public static int layout0040 = 2131558464;

  public static int layout0099 = 2131558553;

  public static int layout00d6 = 2131558614;

  public static int layout011b = 2131558683;

  public static int layout0156 = 2131558742;

  public static int layout0195 = 2131558805;

  public static int layout01ce = 2131558862;

  public static int layout0216 = 2131558934;

  public static int layout02a2 = 2131559074;

  public static int layout0041 = 2131558465;

  public static int layout009a = 2131558554;

  public static int layout00d7 = 2131558615;

  public static int layout011c = 2131558684;

  public static int layout0157 = 2131558743;

  public static int layout0197 = 2131558807;

  public static int layout01cf = 2131558863;

  public static int layout0217 = 2131558935;

  /**
   * The last literal, layout02a3 = 2131559075, is below layout02a7 = 2131559079 from the first
   * run, so the runs wrap rather than climb. To find a number, search by value, not by position.
   */
  public static int layout02a3 = 2131559075;

  // Named resources, read from R like com.lib.picture_editor.ViewIds.
  public static int activity_generate_ppt = R.layout.activity_generate_ppt;
  /**
   * Each field from here copies its R.layout entry once, during class initialization. The field
   * and R stay equal only while nothing assigns the field later. If an R.layout name does not
   * exist, compilation stops; it does not fail at run time.
   */
  public static int activity_history = R.layout.activity_history;
  public static int activity_image_load = R.layout.activity_image_load;
  public static int activity_image_options = R.layout.activity_image_options;
  public static int activity_image_options_v2 = R.layout.activity_image_options_v2;
  public static int activity_image_preview = R.layout.activity_image_preview;
  public static int activity_image_view_base64 = R.layout.activity_image_view_base64;
  public static int activity_import_file = R.layout.activity_import_file;
  public static int activity_learn_history = R.layout.activity_learn_history;
  public static int activity_learn_main = R.layout.activity_learn_main;
  public static int activity_learn_search_result = R.layout.activity_learn_search_result;
  public static int activity_meta_ppt = R.layout.activity_meta_ppt;
  public static int activity_ppt_outline = R.layout.activity_ppt_outline;
  public static int activity_reply_personality = R.layout.activity_reply_personality;
  public static int activity_scholar_detail = R.layout.activity_scholar_detail;
  public static int activity_scholar_detail_tab = R.layout.activity_scholar_detail_tab;
  public static int activity_search_chat = R.layout.activity_search_chat;
  public static int activity_search_ppt = R.layout.activity_search_ppt;
  public static int activity_search_result = R.layout.activity_search_result;
  public static int activity_splash = R.layout.activity_splash;
  public static int activity_splash_learn = R.layout.activity_splash_learn;
  public static int activity_topic_info = R.layout.activity_topic_info;
  public static int activity_topic_payment = R.layout.activity_topic_payment;
  public static int activity_topic_personal = R.layout.activity_topic_personal;
  public static int activity_topic_poster = R.layout.activity_topic_poster;
  public static int activity_topic_search = R.layout.activity_topic_search;
  public static int activity_topic_video = R.layout.activity_topic_video;
  public static int activity_video_web = R.layout.activity_video_web;
  public static int activity_webview = R.layout.activity_webview;
  /**
   * The field names switch to camelCase here, but R keeps underscore names. activityAlbum reads
   * activity_album, and activityTopicCover reads activity_topic_cover, so renaming a field does
   * not rename its resource.
   */
  public static int activityAlbum = R.layout.activity_album;
  public static int activityBookGroup = R.layout.activity_book_group;
  public static int activityCamera = R.layout.activity_camera;
  public static int activityCircleInfo = R.layout.activity_circle_info;
  public static int activityCommonWebview = R.layout.activity_common_webview;
  public static int activityEditor = R.layout.activity_editor;
  public static int activityExportFile = R.layout.activity_export_file;
  public static int activityFileList = R.layout.activity_file_list;
  public static int activityMetaPdf = R.layout.activity_meta_pdf;
  public static int activityTopicChat = R.layout.activity_topic_chat;
  public static int activityTopicCover = R.layout.activity_topic_cover;
  public static int album_image_item = R.layout.album_image_item;
  public static int bottomBar = R.layout.bottom_bar;
  /**
   * calendar and calendarChoose drop the layout_ prefix that their R entries carry
   * (layout_calendar, layout_calendar_choose). The resource name cannot be rebuilt from the field
   * name alone.
   */
  public static int calendar = R.layout.layout_calendar;
  public static int calendarChoose = R.layout.layout_calendar_choose;
  public static int catalogItem = R.layout.catalog_item;
  /**
   * changeMind and chatSystemMessage likewise read layout_change_mind and
   * layout_chat_system_message, so check the right-hand side when searching for their resources.
   */
  public static int changeMind = R.layout.layout_change_mind;
  public static int chatSystemMessage = R.layout.layout_chat_system_message;
  public static int control_bar_select_value_row = R.layout.control_bar_select_value_row;
  public static int control_bar_typesetting_panel = R.layout.control_bar_typesetting_panel;
  /**
   * controlBar sits after control_bar_typesetting_panel and before controlBarColorItem. The
   * control-bar resources are split between underscore fields and camelCase fields that share one
   * prefix.
   */
  public static int controlBar = R.layout.control_bar;
  public static int controlBarColorItem = R.layout.control_bar_color_item;
  public static int controlBarDivider = R.layout.control_bar_divider;
  public static int controlBarFontPanel = R.layout.control_bar_font_panel;
  public static int controlBarIconButton = R.layout.control_bar_icon_button;
  public static int controlBarInsertPanel = R.layout.control_bar_insert_panel;
  public static int controlBarRowColor = R.layout.control_bar_row_color;
  public static int controlBarRowColorButton = R.layout.control_bar_row_color_button;
  public static int controlBarRowIconTitle = R.layout.control_bar_row_icon_title;
  public static int controlBarRowImageButton = R.layout.control_bar_row_image_button;
  public static int controlBarRowSeparator = R.layout.control_bar_row_separator;
  public static int controlBarRowTextButton = R.layout.control_bar_row_text_button;
  public static int controlBarTextButton = R.layout.control_bar_text_button;
  public static int deepSearchModeSetting = R.layout.layout_deep_search_mode_setting;
  public static int deepView = R.layout.layout_deep_view;
  /**
   * Underscore fields carry the R name unchanged: dialog_add_custom_skill reads
   * R.layout.dialog_add_custom_skill. Renaming one side alone stops the build.
   */
  public static int dialog_add_custom_skill = R.layout.dialog_add_custom_skill;
  public static int dialog_beauty_style_choose = R.layout.dialog_beauty_style_choose;
  public static int dialog_book_group_list = R.layout.dialog_book_group_list;
  public static int dialog_book_group_more = R.layout.dialog_book_group_more;
  public static int dialog_book_rename = R.layout.dialog_book_rename;
  public static int dialog_bookshelf_choose = R.layout.dialog_bookshelf_choose;
  public static int dialog_can_i_do = R.layout.dialog_can_i_do;
  public static int dialog_chat_source = R.layout.dialog_chat_source;
  public static int dialog_choose_floating_type = R.layout.dialog_choose_floating_type;
  public static int dialog_choose_img = R.layout.dialog_choose_img;
  public static int dialog_choose_img_type = R.layout.dialog_choose_img_type;
  public static int dialog_choose_pay = R.layout.dialog_choose_pay;
  public static int dialog_clear_history = R.layout.dialog_clear_history;
  public static int dialog_comment = R.layout.dialog_comment;
  public static int dialog_document_info = R.layout.dialog_document_info;
  public static int dialog_download_music = R.layout.dialog_download_music;
  public static int dialog_edit_circle_info = R.layout.dialog_edit_circle_info;
  public static int dialog_edit_url = R.layout.dialog_edit_url;
  public static int dialog_explain_slide = R.layout.dialog_explain_slide;
  public static int dialog_finish_to_answer = R.layout.dialog_finish_to_answer;
  public static int dialog_flow_data_root = R.layout.dialog_flow_data_root;
  public static int dialog_generate_ppt = R.layout.dialog_generate_ppt;
  public static int dialog_generate_ppt_choose = R.layout.dialog_generate_ppt_choose;
  public static int dialog_generate_ppt_setting = R.layout.dialog_generate_ppt_setting;
  public static int dialog_interactiveorposter_setting = R.layout.dialog_interactiveorposter_setting;
  public static int dialog_knowledge_list = R.layout.dialog_knowledge_list;
  public static int dialog_knowledge_permission = R.layout.dialog_knowledge_permission;
  public static int dialog_knowledge_share = R.layout.dialog_knowledge_share;
  public static int dialog_language_style = R.layout.dialog_language_style;
  public static int dialog_mock_interview = R.layout.dialog_mock_interview;
  public static int dialog_new_article_choose = R.layout.dialog_new_article_choose;
  public static int dialog_pdf_page = R.layout.dialog_pdf_page;
  public static int dialog_pdf_reader_setting = R.layout.dialog_pdf_reader_setting;
  public static int dialog_pdf_reader_trans_mode = R.layout.dialog_pdf_reader_trans_mode;
  public static int dialog_ppt_ask_question = R.layout.dialog_ppt_ask_question;
  public static int dialog_ppt_chapter = R.layout.dialog_ppt_chapter;
  public static int dialog_ppt_chapter_full = R.layout.dialog_ppt_chapter_full;
  public static int dialog_ppt_custom_style = R.layout.dialog_ppt_custom_style;
  public static int dialog_ppt_export = R.layout.dialog_ppt_export;
  public static int dialog_ppt_export_choose = R.layout.dialog_ppt_export_choose;
  public static int dialog_ppt_export_progress = R.layout.dialog_ppt_export_progress;
  public static int dialog_ppt_generate_type = R.layout.dialog_ppt_generate_type;
  public static int dialog_ppt_intro = R.layout.dialog_ppt_intro;
  public static int dialog_ppt_learn_intro = R.layout.dialog_ppt_learn_intro;
  public static int dialog_ppt_level_setting = R.layout.dialog_ppt_level_setting;
  public static int dialog_ppt_loading = R.layout.dialog_ppt_loading;
  public static int dialog_ppt_outline_edit = R.layout.dialog_ppt_outline_edit;
  public static int dialog_ppt_page_select = R.layout.dialog_ppt_page_select;
  public static int dialog_ppt_page_title = R.layout.dialog_ppt_page_title;
  public static int dialog_ppt_play_setting = R.layout.dialog_ppt_play_setting;
  public static int dialog_ppt_playlist = R.layout.dialog_ppt_playlist;
  public static int dialog_ppt_playlist_more = R.layout.dialog_ppt_playlist_more;
  public static int dialog_ppt_question_extract = R.layout.dialog_ppt_question_extract;
  public static int dialog_ppt_question_select = R.layout.dialog_ppt_question_select;
  public static int dialog_ppt_rank_dialog = R.layout.dialog_ppt_rank_dialog;
  public static int dialog_ppt_setting_confirm = R.layout.dialog_ppt_setting_confirm;
  public static int dialog_ppt_setting_full = R.layout.dialog_ppt_setting_full;
  public static int dialog_ppt_setting_info = R.layout.dialog_ppt_setting_info;
  public static int dialog_ppt_speed_seek = R.layout.dialog_ppt_speed_seek;
  public static int dialog_ppt_style = R.layout.dialog_ppt_style;
  public static int dialog_ppt_style_confirm = R.layout.dialog_ppt_style_confirm;
  public static int dialog_ppt_upload_main = R.layout.dialog_ppt_upload_main;
  public static int dialog_record_setting = R.layout.dialog_record_setting;
  public static int dialog_scholar_filter = R.layout.dialog_scholar_filter;
  public static int dialog_search_code = R.layout.dialog_search_code;
  public static int dialog_search_email = R.layout.dialog_search_email;
  public static int dialog_search_v2_form = R.layout.dialog_search_v2_form;
  public static int dialog_share_img_search_result = R.layout.dialog_share_img_search_result;
  public static int dialog_study_plan = R.layout.dialog_study_plan;
  public static int dialog_study_plan_level = R.layout.dialog_study_plan_level;
  public static int dialog_study_plan_time = R.layout.dialog_study_plan_time;
  public static int dialog_study_progress = R.layout.dialog_study_progress;
  public static int dialog_summary_qa_slide = R.layout.dialog_summary_qa_slide;
  public static int dialog_template_input = R.layout.dialog_template_input;
  public static int dialog_think_folding = R.layout.dialog_think_folding;
  public static int dialog_topic_api = R.layout.dialog_topic_api;
  public static int dialog_topic_chat_history = R.layout.dialog_topic_chat_history;
  public static int dialog_topic_chat_more = R.layout.dialog_topic_chat_more;
  public static int dialog_topic_choose = R.layout.dialog_topic_choose;
  public static int dialog_topic_choose_pay = R.layout.dialog_topic_choose_pay;
  public static int dialog_topic_cooperation = R.layout.dialog_topic_cooperation;
  public static int dialog_topic_cover = R.layout.dialog_topic_cover;
  public static int dialog_topic_create = R.layout.dialog_topic_create;
  public static int dialog_topic_create_search = R.layout.dialog_topic_create_search;
  public static int dialog_topic_edit_more = R.layout.dialog_topic_edit_more;
  public static int dialog_topic_empty_bottom = R.layout.dialog_topic_empty_bottom;
  public static int dialog_topic_file = R.layout.dialog_topic_file;
  public static int dialog_topic_file_bottom = R.layout.dialog_topic_file_bottom;
  public static int dialog_topic_poster_generate = R.layout.dialog_topic_poster_generate;
  public static int dialog_topic_qa_more = R.layout.dialog_topic_qa_more;
  public static int dialog_topic_recent_update = R.layout.dialog_topic_recent_update;
  public static int dialog_topic_recommend = R.layout.dialog_topic_recommend;
  public static int dialog_topic_setting = R.layout.dialog_topic_setting;
  public static int dialog_topic_share = R.layout.dialog_topic_share;
  public static int dialog_voice_answer_setting = R.layout.dialog_voice_answer_setting;
  public static int dialog_voice_pc = R.layout.dialog_voice_pc;
  public static int dialog_voice_stream_input = R.layout.dialog_voice_stream_input;
  public static int dialog_voice_stream_input_ppt = R.layout.dialog_voice_stream_input_ppt;
  public static int dialog_web_share = R.layout.dialog_web_share;
  /**
   * dialogTopicFileProgress comes after dialog_web_share because the list orders names without
   * regard to case and puts an underscore before any letter. Keep that ordering to find a new
   * field's place.
   */
  public static int dialogTopicFileProgress = R.layout.dialog_topic_file_progress;
  public static int dialogTopicInput = R.layout.dialog_topic_input;
  public static int dialogTopicItemMore = R.layout.dialog_topic_item_more;
  public static int dialogTopicKnowledgeMap = R.layout.dialog_topic_knowledge_map;
  public static int dialogTopicManage = R.layout.dialog_topic_manage;
  public static int dialogTopicPosterAdd = R.layout.dialog_topic_poster_add;
  public static int dialogTopicShareExtra = R.layout.dialog_topic_share_extra;
  public static int dialogTranslation = R.layout.dialog_translation;
  public static int dialogUoloadShareImg = R.layout.dialog_uoload_share_img;
  public static int dialogUpdateAccount = R.layout.dialog_update_account;
  public static int dialogUrlUpload = R.layout.dialog_url_upload;
  /**
   * dictionary and download read layout_dictionary and layout_download; their fields lost the
   * prefix that R keeps.
   */
  public static int dictionary = R.layout.layout_dictionary;
  public static int download = R.layout.layout_download;
  public static int empty_view_80dp = R.layout.empty_view_80dp;
  public static int event_header_view = R.layout.event_header_view;
  public static int filelist_footer = R.layout.filelist_footer;
  public static int fragment_bookshelf = R.layout.fragment_bookshelf;
  public static int fragment_chat_slide = R.layout.fragment_chat_slide;
  public static int fragment_circle_page = R.layout.fragment_circle_page;
  public static int fragment_dashboard = R.layout.fragment_dashboard;
  public static int fragment_editor = R.layout.fragment_editor;
  public static int fragment_explain = R.layout.fragment_explain;
  public static int fragment_find = R.layout.fragment_find;
  public static int fragment_flow_dialog = R.layout.fragment_flow_dialog;
  public static int fragment_flow_edit = R.layout.fragment_flow_edit;
  public static int fragment_flow_info = R.layout.fragment_flow_info;
  public static int fragment_flow_item = R.layout.fragment_flow_item;
  public static int fragment_generate_table = R.layout.fragment_generate_table;
  public static int fragment_global_find = R.layout.fragment_global_find;
  public static int fragment_home = R.layout.fragment_home;
  public static int fragment_knowledge_base = R.layout.fragment_knowledge_base;
  /**
   * This field and fragment_knowledge_base above it read two separate R.layout entries. Each field
   * name matches its entry character for character.
   */
  public static int fragment_kowledge_base_v2 = R.layout.fragment_kowledge_base_v2;
  public static int fragment_learn_circle = R.layout.fragment_learn_circle;
  public static int fragment_new_topic = R.layout.fragment_new_topic;
  public static int fragment_normal_source = R.layout.fragment_normal_source;
  public static int fragment_notifications = R.layout.fragment_notifications;
  public static int fragment_podcast = R.layout.fragment_podcast;
  public static int fragment_podcast_intro = R.layout.fragment_podcast_intro;
  public static int fragment_ppt_question = R.layout.fragment_ppt_question;
  public static int fragment_ppt_rank = R.layout.fragment_ppt_rank;
  public static int fragment_ppt_recommend = R.layout.fragment_ppt_recommend;
  public static int fragment_ppt_square = R.layout.fragment_ppt_square;
  public static int fragment_ppt_style = R.layout.fragment_ppt_style;
  public static int fragment_recommend_document = R.layout.fragment_recommend_document;
  public static int fragment_scholar = R.layout.fragment_scholar;
  public static int fragment_scholar_content = R.layout.fragment_scholar_content;
  public static int fragment_scholar_filter = R.layout.fragment_scholar_filter;
  public static int fragment_scholar_filter_dialog = R.layout.fragment_scholar_filter_dialog;
  public static int fragment_scholar_time_filter = R.layout.fragment_scholar_time_filter;
  public static int fragment_search_info = R.layout.fragment_search_info;
  public static int fragment_search_main = R.layout.fragment_search_main;
  public static int fragment_simple = R.layout.fragment_simple;
  public static int fragment_study_plan_result = R.layout.fragment_study_plan_result;
  public static int fragment_subscription_user = R.layout.fragment_subscription_user;
  public static int fragment_summary_qa = R.layout.fragment_summary_qa;
  public static int fragment_topic = R.layout.fragment_topic;
  public static int fragment_topic_article = R.layout.fragment_topic_article;
  public static int fragment_topic_v2 = R.layout.fragment_topic_v2;
  public static int fragment_video_qa_webview = R.layout.fragment_video_qa_webview;
  public static int fragment_video_source = R.layout.fragment_video_source;
  public static int fragment_video_summary = R.layout.fragment_video_summary;
  public static int fragment_video_timeline = R.layout.fragment_video_timeline;
  public static int fragment_workflow_catalog = R.layout.fragment_workflow_catalog;
  public static int framgment_common_markdown = R.layout.framgment_common_markdown;
  public static int guest_list_item = R.layout.guest_list_item;
  public static int item_add_custom_skills = R.layout.item_add_custom_skills;
  public static int item_beauty_style_choose = R.layout.item_beauty_style_choose;
  public static int item_book_group = R.layout.item_book_group;
  public static int item_bookshelf = R.layout.item_bookshelf;
  public static int item_bookshelf_add = R.layout.item_bookshelf_add;
  public static int item_bookshelf_group = R.layout.item_bookshelf_group;
  public static int item_can_i_do = R.layout.item_can_i_do;
  public static int item_chat_source = R.layout.item_chat_source;
  public static int item_chat_source_title = R.layout.item_chat_source_title;
  public static int item_chat_topic_recommend = R.layout.item_chat_topic_recommend;
  public static int item_circle_page = R.layout.item_circle_page;
  public static int item_create_topic = R.layout.item_create_topic;
  public static int item_custom_skill = R.layout.item_custom_skill;
  public static int item_daily_forecast = R.layout.item_daily_forecast;
  public static int item_history = R.layout.item_history;
  public static int item_holiday_list = R.layout.item_holiday_list;
  public static int item_hourly_forecast = R.layout.item_hourly_forecast;
  public static int item_html_poster = R.layout.item_html_poster;
  public static int item_image_holder = R.layout.item_image_holder;
  public static int item_image_list = R.layout.item_image_list;
  public static int item_image_option = R.layout.item_image_option;
  public static int item_image_recommend = R.layout.item_image_recommend;
  public static int item_image_search = R.layout.item_image_search;
  public static int item_job_list = R.layout.item_job_list;
  public static int item_knowledge = R.layout.item_knowledge;
  public static int item_knowledge_island = R.layout.item_knowledge_island;
  public static int item_knowledge_item = R.layout.item_knowledge_item;
  public static int item_language_style = R.layout.item_language_style;
  public static int item_learn_find = R.layout.item_learn_find;
  public static int item_line_indicator = R.layout.item_line_indicator;
  public static int item_manuscript = R.layout.item_manuscript;
  public static int item_model = R.layout.item_model;
  public static int item_multiple_choice = R.layout.item_multiple_choice;
  public static int item_my_subscription = R.layout.item_my_subscription;
  public static int item_new_model = R.layout.item_new_model;
  public static int item_paper = R.layout.item_paper;
  public static int item_pdf_catalog = R.layout.item_pdf_catalog;
  public static int item_pdf_preview = R.layout.item_pdf_preview;
  public static int item_pdf_reader_color = R.layout.item_pdf_reader_color;
  public static int item_pdf_reader_size = R.layout.item_pdf_reader_size;
  public static int item_peoples = R.layout.item_peoples;
  public static int item_podcast = R.layout.item_podcast;
  public static int item_ppt_answer = R.layout.item_ppt_answer;
  public static int item_ppt_chapter = R.layout.item_ppt_chapter;
  public static int item_ppt_style = R.layout.item_ppt_style;
  public static int item_ppt_style_footer = R.layout.item_ppt_style_footer;
  public static int item_ppt_style_light = R.layout.item_ppt_style_light;
  public static int item_ppt_style_title = R.layout.item_ppt_style_title;
  public static int item_ppt_style_v2 = R.layout.item_ppt_style_v2;
  public static int item_ppt_thumbnail = R.layout.item_ppt_thumbnail;
  public static int item_recommend_document = R.layout.item_recommend_document;
  public static int item_recommend_question = R.layout.item_recommend_question;
  public static int item_scholar_filter = R.layout.item_scholar_filter;
  public static int item_search_chat = R.layout.item_search_chat;
  public static int item_search_result_all = R.layout.item_search_result_all;
  public static int item_search_think = R.layout.item_search_think;
  public static int item_search_topic_words = R.layout.item_search_topic_words;
  public static int item_simple_add_custom = R.layout.item_simple_add_custom;
  public static int item_simple_can_i_do = R.layout.item_simple_can_i_do;
  public static int item_simple_custom = R.layout.item_simple_custom;
  public static int item_simple_history = R.layout.item_simple_history;
  public static int item_single_choice = R.layout.item_single_choice;
  public static int item_slide_indicator = R.layout.item_slide_indicator;
  public static int item_source = R.layout.item_source;
  public static int item_step_dismantle = R.layout.item_step_dismantle;
  public static int item_study_time_option = R.layout.item_study_time_option;
  public static int item_subscription_item = R.layout.item_subscription_item;
  public static int item_subscription_user = R.layout.item_subscription_user;
  public static int item_summary_card = R.layout.item_summary_card;
  public static int item_summary_list = R.layout.item_summary_list;
  public static int item_thumbnail = R.layout.item_thumbnail;
  public static int item_topic = R.layout.item_topic;
  public static int item_topic_api = R.layout.item_topic_api;
  public static int item_topic_article = R.layout.item_topic_article;
  public static int item_topic_chat_history = R.layout.item_topic_chat_history;
  public static int item_topic_chat_info = R.layout.item_topic_chat_info;
  public static int item_topic_chat_qa = R.layout.item_topic_chat_qa;
  public static int item_topic_cooperator = R.layout.item_topic_cooperator;
  public static int item_topic_cover = R.layout.item_topic_cover;
  public static int item_topic_setting = R.layout.item_topic_setting;
  public static int item_topic_setting_group = R.layout.item_topic_setting_group;
  public static int item_topic_tab = R.layout.item_topic_tab;
  public static int item_topic_v2 = R.layout.item_topic_v2;
  public static int item_upload_image = R.layout.item_upload_image;
  public static int item_video_search = R.layout.item_video_search;
  public static int item_video_time_line = R.layout.item_video_time_line;
  public static int item_voice_answer_qa = R.layout.item_voice_answer_qa;
  public static int item_workflow_catalog = R.layout.item_workflow_catalog;
  public static int item_workflow_input = R.layout.item_workflow_input;
  public static int itemDocumentUpload = R.layout.item_document_upload;
  public static int itemEditCustomSend = R.layout.item_edit_custom_send;
  public static int itemEmptyFoot100 = R.layout.item_empty_foot100;
  public static int itemEvent = R.layout.item_event;
  public static int itemExtension = R.layout.item_extension;
  public static int itemFileList = R.layout.item_file_list;
  public static int itemFillBlank = R.layout.item_fill_blank;
  public static int itemFlipperImg = R.layout.item_flipper_img;
  public static int itemFlowHeader = R.layout.item_flow_header;
  public static int itemFlowInfoSubtitle = R.layout.item_flow_info_subtitle;
  public static int itemFlowInfoTitle = R.layout.item_flow_info_title;
  public static int itemFlowItems = R.layout.item_flow_items;
  public static int itemImage = R.layout.item_image;
  public static int itemTab = R.layout.item_tab;
  public static int itemTimeOption = R.layout.item_time_option;
  /**
   * Unlike calendar, dictionary and download, the fields from here to layout_web_pop keep R's
   * layout_ prefix, so both spellings occur for the same kind of entry.
   */
  public static int layout_answer_status = R.layout.layout_answer_status;
  public static int layout_extension = R.layout.layout_extension;
  public static int layout_file_finish = R.layout.layout_file_finish;
  public static int layout_file_title = R.layout.layout_file_title;
  public static int layout_floating_window = R.layout.layout_floating_window;
  public static int layout_generate_table = R.layout.layout_generate_table;
  public static int layout_holiday_choose = R.layout.layout_holiday_choose;
  public static int layout_home_mode_setting = R.layout.layout_home_mode_setting;
  public static int layout_home_setting = R.layout.layout_home_setting;
  public static int layout_image_options_window = R.layout.layout_image_options_window;
  public static int layout_img_dot = R.layout.layout_img_dot;
  public static int layout_ip_address = R.layout.layout_ip_address;
  public static int layout_language_setting = R.layout.layout_language_setting;
  public static int layout_learn_bottom = R.layout.layout_learn_bottom;
  public static int layout_learn_main_header = R.layout.layout_learn_main_header;
  public static int layout_learn_search_result = R.layout.layout_learn_search_result;
  public static int layout_learn_top_search = R.layout.layout_learn_top_search;
  public static int layout_loading_progress = R.layout.layout_loading_progress;
  public static int layout_login_guide = R.layout.layout_login_guide;
  public static int layout_mindandmark = R.layout.layout_mindandmark;
  public static int layout_more_share = R.layout.layout_more_share;
  public static int layout_next_question = R.layout.layout_next_question;
  public static int layout_pan_view = R.layout.layout_pan_view;
  public static int layout_pdf_calendar = R.layout.layout_pdf_calendar;
  public static int layout_pdf_catalog = R.layout.layout_pdf_catalog;
  public static int layout_pdf_domain_filter = R.layout.layout_pdf_domain_filter;
  public static int layout_pdf_explain = R.layout.layout_pdf_explain;
  public static int layout_pdf_info = R.layout.layout_pdf_info;
  public static int layout_pdf_preview = R.layout.layout_pdf_preview;
  public static int layout_podcast_info = R.layout.layout_podcast_info;
  public static int layout_pop_choose = R.layout.layout_pop_choose;
  public static int layout_power_setting = R.layout.layout_power_setting;
  public static int layout_ppt_download = R.layout.layout_ppt_download;
  public static int layout_ppt_floating_window = R.layout.layout_ppt_floating_window;
  public static int layout_ppt_qa = R.layout.layout_ppt_qa;
  public static int layout_ppt_rank_header = R.layout.layout_ppt_rank_header;
  public static int layout_ppt_recommd = R.layout.layout_ppt_recommd;
  public static int layout_problem_solving = R.layout.layout_problem_solving;
  public static int layout_procy_dialog = R.layout.layout_procy_dialog;
  public static int layout_procy_dialog_learn = R.layout.layout_procy_dialog_learn;
  public static int layout_related_event = R.layout.layout_related_event;
  public static int layout_related_organization = R.layout.layout_related_organization;
  public static int layout_related_people = R.layout.layout_related_people;
  public static int layout_related_source = R.layout.layout_related_source;
  public static int layout_rv_item = R.layout.layout_rv_item;
  public static int layout_scholar_bottom = R.layout.layout_scholar_bottom;
  public static int layout_scholar_card = R.layout.layout_scholar_card;
  public static int layout_scholar_single_title = R.layout.layout_scholar_single_title;
  public static int layout_scholar_sort = R.layout.layout_scholar_sort;
  public static int layout_search_loading = R.layout.layout_search_loading;
  public static int layout_send_search = R.layout.layout_send_search;
  public static int layout_share_ppt_dialog = R.layout.layout_share_ppt_dialog;
  public static int layout_share_topic_img = R.layout.layout_share_topic_img;
  public static int layout_simple_answer_window = R.layout.layout_simple_answer_window;
  public static int layout_slide_chat_header = R.layout.layout_slide_chat_header;
  public static int layout_source_en_info = R.layout.layout_source_en_info;
  public static int layout_source_info = R.layout.layout_source_info;
  public static int layout_step_dismantle = R.layout.layout_step_dismantle;
  public static int layout_step_progress = R.layout.layout_step_progress;
  public static int layout_subscription_item = R.layout.layout_subscription_item;
  public static int layout_table_preview = R.layout.layout_table_preview;
  public static int layout_time = R.layout.layout_time;
  public static int layout_topic_chat = R.layout.layout_topic_chat;
  public static int layout_topic_chat_user = R.layout.layout_topic_chat_user;
  public static int layout_voice_answer = R.layout.layout_voice_answer;
  public static int layout_voice_input = R.layout.layout_voice_input;
  public static int layout_weather = R.layout.layout_weather;
  public static int layout_web_pop = R.layout.layout_web_pop;
  /**
   * layoutHomeSettingNew reads layout_home_setting_new, an entry distinct from
   * layout_home_setting, which is held in its own field.
   */
  public static int layoutHomeSettingNew = R.layout.layout_home_setting_new;
  public static int layoutMorePopup = R.layout.layout_more_popup;
  public static int man_machine_verification = R.layout.man_machine_verification;
  public static int pop_lateast_img = R.layout.pop_lateast_img;
  public static int popup_manuscript_speaker = R.layout.popup_manuscript_speaker;
  public static int popup_menu_custom = R.layout.popup_menu_custom;
  public static int popup_speaker_index = R.layout.popup_speaker_index;
  public static int popup_window = R.layout.popup_window;
  public static int popupArticleMore = R.layout.popup_article_more;
  public static int popview_topic_more = R.layout.popview_topic_more;
  public static int search_layout = R.layout.search_layout;
  public static int search_widget = R.layout.search_widget;
  /**
   * shimmer_item, shimmer_item1, shimmer_item7 and shimmer_item9 each read their own R entry. The
   * digits are part of the names and imply no sequence in this code.
   */
  public static int shimmer_histoty_item = R.layout.shimmer_histoty_item;
  public static int shimmer_item = R.layout.shimmer_item;
  public static int shimmer_item1 = R.layout.shimmer_item1;
  public static int shimmer_item7 = R.layout.shimmer_item7;
  public static int shimmer_item9 = R.layout.shimmer_item9;
  public static int shimmerLayoutDark = R.layout.shimmer_layout_dark;
  public static int tab_key_extension = R.layout.tab_key_extension;
  public static int tabCategory = R.layout.tab_category;
  public static int tabIconView = R.layout.tab_icon_view;
  public static int tabItem = R.layout.tab_item;
  public static int tabItemLayout = R.layout.tab_item_layout;
  public static int tabItemVideo = R.layout.tab_item_video;
  public static int tabPdf = R.layout.tab_pdf;
  public static int tabResultItem = R.layout.tab_result_item;
  public static int tabTopic = R.layout.tab_topic;
  public static int thinkShimmerItem = R.layout.think_shimmer_item;
  public static int titleLayout = R.layout.title_layout;
  /**
   * topicChat through topicSubscription read fragment_topic_chat, fragment_topic_qa,
   * fragment_topic_search, fragment_topic_source and fragment_topic_subscription. They sort under
   * t here, while their entries start with fragment_ in R.
   */
  public static int topicChat = R.layout.fragment_topic_chat;
  public static int topicQa = R.layout.fragment_topic_qa;
  public static int topicSearch = R.layout.fragment_topic_search;
  public static int topicSource = R.layout.fragment_topic_source;
  public static int topicSubscription = R.layout.fragment_topic_subscription;
  public static int videoLoadingProgress = R.layout.video_loading_progress;
  public static int view_event = R.layout.view_event;
  public static int view_expand_text = R.layout.view_expand_text;
  public static int view_ppt_custom_chapter = R.layout.view_ppt_custom_chapter;
  public static int view_ppt_info = R.layout.view_ppt_info;
  public static int view_ppt_page_input = R.layout.view_ppt_page_input;
  public static int view_ppt_player_bar = R.layout.view_ppt_player_bar;
  public static int view_ppt_player_panel = R.layout.view_ppt_player_panel;
  public static int view_ppt_progress_bar = R.layout.view_ppt_progress_bar;
  public static int view_search_info = R.layout.view_search_info;
  public static int view_source_card_options = R.layout.view_source_card_options;
  /**
   * No initializer in this class reads another of its fields, so reordering or appending
   * declarations changes no value.
   */
  public static int viewDeepThinkCard = R.layout.view_deep_think_card;
}
