package com.dalrarix.main;

/**
 * Layout resource ids.
 */
public final class LayoutIds {

  /**
   * Every field is public, static and not final, so none is a compile-time constant. Readers load
   * the current value at run time, the fields cannot serve as switch case labels, and any class
   * may overwrite them.
   */
  public static int layout0042 = 2131558466;

  /**
   * Writes to these fields are not synchronized, so a value changed on one thread is not
   * guaranteed to be seen by another.
   */
  public static int layout009b = 2131558555;

  /**
   * Editing a value changes the layout id that every reader gets. Because the field is not inlined
   * into other classes, the change reaches them without recompiling them.
   */
  public static int layout00d8 = 2131558616;

  /**
   * Declaration order carries no meaning here. Fields are sorted neither by name nor by value, so
   * look an entry up by its name.
   */
  public static int layout011d = 2131558685;

  public static int layout0158 = 2131558744;

  public static int layout0198 = 2131558808;

  public static int layout01d0 = 2131558864;

  public static int layout0218 = 2131558936;

  public static int layout02a7 = 2131559079;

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

  public static int layout015f = 2131558751;

  public static int layout019c = 2131558812;

  public static int layout01d4 = 2131558868;

  public static int layout021c = 2131558940;

  public static int layout02ab = 2131559083;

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

  public static int layout01fb = 2131558907;

  public static int layout0232 = 2131558962;

  public static int layout02cc = 2131559116;

  /**
   * This entry and those that follow it hold values lower than the first field declared in this
   * class, which shows that position in the file says nothing about the value.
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

  public static int layout02a3 = 2131559075;
}
