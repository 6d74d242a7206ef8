/*
 * Holds a flat registry of integer values: scalar int fields and int arrays, all public and
 * static, with no methods, so other code reads and writes these members directly. The scalar
 * fields form families that share a trailing digit or none, and inside several families the values
 * climb by one from letter to letter, running through the lowercase names first and carrying on
 * into the uppercase ones. The arrays are separate integer lists, several of which overlap in
 * content. No member is final, so initialization when the class loads fixes only the starting
 * values, and any later assignment is seen by every reader.
 */
package app.resources2;

/**
 * The class is final, so it cannot be subclassed. Because no constructor is declared, Java
 * supplies a public no-argument one, but an instance carries no state of its own, since every
 * member is static.
 */
public final class ResourceIds {
	/**
	 * These fields are static but not final, so none is a compile-time constant. They cannot serve
	 * as switch case labels or annotation values, and each read fetches the current value at run
	 * time. The first such read from another class also triggers initialization of this class.
	 * Values repeat across fields, for example slotA and slotA3 are both 8, so a value alone does
	 * not identify its field.
	 */
	public static int slotA = 8;
	/**
	 * The digit-0 family climbs by one across the uppercase letters: slotA0 is 83, slotB0 84, and
	 * so on up to slotW0 at 105. The run then jumps to slotX0 at 107, slotY0 at 108 and slotZ0 at
	 * 109, so 106 is held by none of them.
	 */
	public static int slotA0 = 83;
	/**
	 * The digit-1 family continues unbroken through the uppercase letters, from slotA1 at 26 to
	 * slotZ1 at 51, picking up exactly where slotz1 at 25 leaves off.
	 */
	public static int slotA1 = 26;
	/**
	 * The digit-2 family continues from slotz2 at 77: slotA2 is 78, rising by one to slotM2 at 90.
	 * After that the run restarts lower, as the later fields of this family show.
	 */
	public static int slotA2 = 78;
	public static int slotA3 = 8;
	public static int slotA4 = 10;
	public static int slotA5 = 21;
	public static int slotA6 = 1;
	public static int slotB = 13;
	public static int slotB0 = 84;
	public static int slotB1 = 27;
	public static int slotB2 = 79;
	public static int slotB4 = 11;
	public static int slotB5 = 22;
	public static int slotB6 = 2;
	public static int slotC = 14;
	public static int slotC0 = 85;
	public static int slotC1 = 28;
	public static int slotC2 = 80;
	/**
	 * The literal 0x0000 is simply zero, the same as writing 0. It starts a run here: slotD3 is 1,
	 * slotE3 is 2, and so on by one up to slotT3 at 17. A second run begins at slotV3, again zero,
	 * and climbs to slotZ3 at 4.
	 */
	public static int slotC3 = 0x0000;
	public static int slotC5 = 23;
	public static int slotC6 = 3;
	public static int slotC7 = 0x0000;
	public static int slotD = 15;
	public static int slotD0 = 86;
	public static int slotD1 = 29;
	public static int slotD2 = 81;
	public static int slotD3 = 1;
	/**
	 * Another zero-based run starts here. slotE4 is 1 and the values rise by one up to slotS4 at
	 * 15, then step to 17 at slotT4, 18 at slotU4 and 19 at slotV4. The run restarts at zero with
	 * slotX4 and ends at slotZ4 with 2.
	 */
	public static int slotD4 = 0x0000;
	public static int slotD5 = 24;
	public static int slotD6 = 4;
	public static int slotE = 16;
	public static int slotE0 = 87;
	public static int slotE1 = 30;
	public static int slotE2 = 82;
	public static int slotE3 = 2;
	public static int slotE4 = 1;
	public static int slotE5 = 25;
	public static int slotE6 = 5;
	public static int slotF = 17;
	public static int slotF0 = 88;
	public static int slotF1 = 31;
	public static int slotF2 = 83;
	public static int slotF3 = 3;
	public static int slotF4 = 2;
	public static int slotF5 = 26;
	public static int slotG = 18;
	public static int slotG0 = 89;
	public static int slotG1 = 32;
	public static int slotG2 = 84;
	public static int slotG3 = 4;
	public static int slotG4 = 3;
	public static int slotG5 = 27;
	public static int slotG6 = 0x0000;
	public static int slotH = 19;
	public static int slotH0 = 90;
	public static int slotH1 = 33;
	public static int slotH2 = 85;
	public static int slotH3 = 5;
	public static int slotH4 = 4;
	public static int slotH5 = 28;
	public static int slotH6 = 1;
	/**
	 * The digit-7 family starts at zero here and rises by one to slotR7 at 10. It restarts at zero
	 * with slotT7 and reaches slotZ7 at 6.
	 */
	public static int slotH7 = 0x0000;
	public static int slotI = 20;
	public static int slotI0 = 91;
	public static int slotI1 = 34;
	public static int slotI2 = 86;
	public static int slotI3 = 6;
	public static int slotI4 = 5;
	public static int slotI5 = 29;
	public static int slotI7 = 1;
	public static int slotJ = 21;
	public static int slotJ0 = 92;
	public static int slotJ1 = 35;
	public static int slotJ2 = 87;
	public static int slotJ3 = 7;
	public static int slotJ4 = 6;
	public static int slotJ5 = 30;
	public static int slotJ6 = 0x0000;
	public static int slotJ7 = 2;
	public static int slotK = 22;
	public static int slotK0 = 93;
	public static int slotK1 = 36;
	public static int slotK2 = 88;
	public static int slotK3 = 8;
	public static int slotK4 = 7;
	public static int slotK5 = 34;
	public static int slotK6 = 1;
	public static int slotK7 = 3;
	public static int slotL = 23;
	public static int slotL0 = 94;
	public static int slotL1 = 37;
	public static int slotL2 = 89;
	public static int slotL3 = 9;
	public static int slotL4 = 8;
	public static int slotL5 = 35;
	public static int slotL6 = 2;
	public static int slotL7 = 4;
	public static int slotM = 24;
	public static int slotM0 = 95;
	public static int slotM1 = 38;
	public static int slotM2 = 90;
	public static int slotM3 = 10;
	public static int slotM4 = 9;
	public static int slotM5 = 36;
	public static int slotM6 = 3;
	public static int slotM7 = 5;
	public static int slotN = 25;
	public static int slotN0 = 96;
	public static int slotN1 = 39;
	public static int slotN3 = 11;
	public static int slotN4 = 10;
	public static int slotN5 = 37;
	public static int slotN6 = 4;
	public static int slotN7 = 6;
	public static int slotO = 26;
	public static int slotO0 = 97;
	public static int slotO1 = 40;
	/**
	 * This zero restarts the digit-2 family after slotM2 at 90. slotP2 follows at 1, then slotR2
	 * jumps to 15 and the values rise by one up to slotZ2 at 23.
	 */
	public static int slotO2 = 0x0000;
	public static int slotO3 = 12;
	public static int slotO4 = 11;
	public static int slotO5 = 38;
	public static int slotO6 = 5;
	public static int slotO7 = 7;
	public static int slotP = 27;
	public static int slotP0 = 98;
	public static int slotP1 = 41;
	public static int slotP2 = 1;
	public static int slotP3 = 13;
	public static int slotP4 = 12;
	public static int slotP5 = 39;
	public static int slotP7 = 8;
	public static int slotQ = 28;
	public static int slotQ0 = 99;
	public static int slotQ1 = 42;
	public static int slotQ3 = 14;
	public static int slotQ4 = 13;
	public static int slotQ5 = 40;
	public static int slotQ6 = 0x0000;
	public static int slotQ7 = 9;
	public static int slotR = 29;
	public static int slotR0 = 100;
	public static int slotR1 = 43;
	public static int slotR2 = 15;
	public static int slotR3 = 15;
	public static int slotR4 = 14;
	public static int slotR5 = 41;
	public static int slotR6 = 1;
	public static int slotR7 = 10;
	public static int slotS = 30;
	public static int slotS0 = 101;
	public static int slotS1 = 44;
	public static int slotS2 = 16;
	public static int slotS3 = 16;
	public static int slotS4 = 15;
	public static int slotS5 = 42;
	public static int slotT = 31;
	public static int slotT0 = 102;
	public static int slotT1 = 45;
	public static int slotT2 = 17;
	public static int slotT3 = 17;
	public static int slotT4 = 17;
	public static int slotT5 = 43;
	public static int slotT6 = 0x0000;
	public static int slotT7 = 0x0000;
	public static int slotU = 32;
	public static int slotU0 = 103;
	public static int slotU1 = 46;
	public static int slotU2 = 18;
	public static int slotU4 = 18;
	public static int slotU5 = 44;
	public static int slotU6 = 1;
	public static int slotU7 = 1;
	public static int slotV = 34;
	public static int slotV0 = 104;
	public static int slotV1 = 47;
	public static int slotV2 = 19;
	public static int slotV3 = 0x0000;
	public static int slotV4 = 19;
	public static int slotV5 = 45;
	public static int slotV6 = 2;
	public static int slotV7 = 2;
	public static int slotW = 53;
	public static int slotW0 = 105;
	public static int slotW1 = 48;
	public static int slotW2 = 20;
	public static int slotW3 = 1;
	public static int slotW5 = 46;
	public static int slotW7 = 3;
	public static int slotX = 54;
	public static int slotX0 = 107;
	public static int slotX1 = 49;
	public static int slotX2 = 21;
	public static int slotX3 = 2;
	public static int slotX4 = 0x0000;
	public static int slotX5 = 47;
	public static int slotX6 = 0x0000;
	public static int slotX7 = 4;
	public static int slotY = 55;
	public static int slotY0 = 108;
	public static int slotY1 = 50;
	public static int slotY2 = 22;
	public static int slotY3 = 3;
	public static int slotY4 = 1;
	public static int slotY5 = 48;
	public static int slotY6 = 1;
	public static int slotY7 = 5;
	public static int slotZ = 56;
	public static int slotZ0 = 109;
	public static int slotZ1 = 51;
	public static int slotZ2 = 23;
	public static int slotZ3 = 4;
	public static int slotZ4 = 2;
	public static int slotZ5 = 49;
	public static int slotZ7 = 6;
	/**
	 * The lowercase digit-0 family runs from slota0 at 57 up by one to slotz0 at 82. slotA0 at 83
	 * then continues the same count.
	 */
	public static int slota0 = 57;
	/**
	 * The lowercase digit-2 family runs from slota2 at 52 up by one to slotz2 at 77, which is why
	 * slotA2 starts at 78.
	 */
	public static int slota2 = 52;
	public static int slota3 = 24;
	public static int slota4 = 5;
	public static int slota5 = 3;
	public static int slota6 = 50;
	public static int slota7 = 0x0000;
	public static int slota8 = 7;
	public static int slotb0 = 58;
	/**
	 * The lowercase digit-1 family starts at zero here and rises by one to slotr1 at 16. It then
	 * skips to slots1 at 18 and climbs again to slotz1 at 25, just below slotA1 at 26.
	 */
	public static int slotb1 = 0x0000;
	public static int slotb2 = 53;
	public static int slotb3 = 27;
	public static int slotb4 = 6;
	public static int slotb5 = 4;
	public static int slotb6 = 51;
	public static int slotb7 = 1;
	public static int slotb8 = 8;
	public static int slotc0 = 59;
	public static int slotc1 = 1;
	public static int slotc2 = 54;
	public static int slotc3 = 28;
	public static int slotc4 = 7;
	public static int slotc5 = 5;
	public static int slotc6 = 55;
	public static int slotc7 = 2;
	public static int slotc8 = 9;
	public static int slotd0 = 60;
	public static int slotd1 = 2;
	public static int slotd2 = 55;
	public static int slotd4 = 8;
	public static int slotd5 = 6;
	public static int slotd6 = 56;
	public static int slotd7 = 3;
	public static int slotd8 = 10;
	public static int slote0 = 61;
	public static int slote1 = 3;
	public static int slote2 = 56;
	public static int slote3 = 0x0000;
	public static int slote4 = 9;
	public static int slote5 = 7;
	public static int slote6 = 57;
	public static int slote7 = 4;
	public static int slotf0 = 62;
	public static int slotf1 = 4;
	public static int slotf2 = 57;
	public static int slotf3 = 1;
	public static int slotf4 = 10;
	public static int slotf5 = 8;
	public static int slotf6 = 58;
	public static int slotf7 = 5;
	public static int slotf8 = 0x0000;
	public static int slotg0 = 63;
	public static int slotg1 = 5;
	public static int slotg2 = 58;
	public static int slotg3 = 2;
	public static int slotg4 = 11;
	public static int slotg5 = 9;
	public static int slotg6 = 59;
	public static int slotg7 = 6;
	public static int slotg8 = 1;
	public static int sloth0 = 64;
	public static int sloth1 = 6;
	public static int sloth2 = 59;
	public static int sloth3 = 3;
	public static int sloth4 = 12;
	public static int sloth6 = 60;
	public static int sloth7 = 7;
	public static int sloth8 = 2;
	public static int sloti0 = 65;
	public static int sloti1 = 7;
	public static int sloti2 = 60;
	public static int sloti3 = 4;
	public static int sloti4 = 13;
	public static int sloti5 = 0x0000;
	public static int sloti6 = 61;
	public static int sloti7 = 8;
	public static int sloti8 = 3;
	public static int slotj0 = 66;
	public static int slotj1 = 8;
	public static int slotj2 = 61;
	public static int slotj3 = 5;
	public static int slotj4 = 14;
	public static int slotj5 = 1;
	public static int slotj6 = 62;
	public static int slotj7 = 9;
	public static int slotj8 = 4;
	public static int slotk0 = 67;
	public static int slotk1 = 9;
	public static int slotk2 = 62;
	public static int slotk3 = 6;
	public static int slotk4 = 15;
	public static int slotk5 = 2;
	public static int slotk6 = 63;
	public static int slotk7 = 10;
	public static int slotl0 = 68;
	public static int slotl1 = 10;
	public static int slotl2 = 63;
	public static int slotl3 = 7;
	public static int slotl4 = 16;
	public static int slotl5 = 3;
	public static int slotl7 = 11;
	public static int slotm0 = 69;
	public static int slotm1 = 11;
	public static int slotm2 = 64;
	public static int slotm3 = 8;
	public static int slotm4 = 17;
	public static int slotm5 = 4;
	public static int slotn0 = 70;
	public static int slotn1 = 12;
	public static int slotn2 = 65;
	public static int slotn4 = 18;
	public static int slotn5 = 5;
	public static int sloto0 = 71;
	public static int sloto1 = 13;
	public static int sloto2 = 66;
	public static int sloto4 = 19;
	public static int sloto5 = 6;
	public static int slotp0 = 72;
	public static int slotp1 = 14;
	public static int slotp2 = 67;
	public static int slotp5 = 7;
	public static int slotp7 = 0x0000;
	public static int slotq0 = 73;
	public static int slotq1 = 15;
	public static int slotq2 = 68;
	public static int slotq4 = 0x0000;
	public static int slotq5 = 8;
	public static int slotq7 = 1;
	public static int slotr0 = 74;
	public static int slotr1 = 16;
	public static int slotr2 = 69;
	public static int slotr4 = 1;
	public static int slotr5 = 9;
	public static int slotr7 = 3;
	/**
	 * The family with no digit starts at zero here and rises by one through slotz at 7. It then
	 * continues into slotA at 8. From there slotB jumps to 13, the values climb by one to slotU at
	 * 32, then slotV is 34 and slotW to slotZ run from 53 to 56.
	 */
	public static int slots = 0x0000;
	public static int slots0 = 75;
	public static int slots1 = 18;
	public static int slots2 = 70;
	public static int slots4 = 2;
	public static int slots5 = 10;
	public static int slots6 = 0x0000;
	public static int slots7 = 4;
	public static int slott = 1;
	public static int slott0 = 76;
	public static int slott1 = 19;
	public static int slott2 = 71;
	public static int slott3 = 0x0000;
	public static int slott4 = 3;
	public static int slott5 = 11;
	public static int slott6 = 1;
	public static int slotu = 2;
	public static int slotu0 = 77;
	public static int slotu1 = 20;
	public static int slotu2 = 72;
	public static int slotu3 = 2;
	public static int slotu4 = 4;
	public static int slotu5 = 12;
	public static int slotu6 = 2;
	public static int slotv = 3;
	public static int slotv0 = 78;
	public static int slotv1 = 21;
	public static int slotv2 = 73;
	public static int slotv3 = 3;
	public static int slotv4 = 5;
	public static int slotv5 = 13;
	public static int slotv6 = 3;
	public static int slotw = 4;
	public static int slotw0 = 79;
	public static int slotw1 = 22;
	public static int slotw2 = 74;
	public static int slotw3 = 4;
	public static int slotw4 = 6;
	public static int slotw5 = 17;
	public static int slotw6 = 4;
	public static int slotx = 5;
	public static int slotx0 = 80;
	public static int slotx1 = 23;
	public static int slotx2 = 75;
	public static int slotx3 = 5;
	public static int slotx4 = 7;
	public static int slotx5 = 18;
	public static int slotx6 = 5;
	public static int slotx7 = 0x0000;
	public static int sloty = 6;
	public static int sloty0 = 81;
	public static int sloty1 = 24;
	public static int sloty2 = 76;
	public static int sloty3 = 6;
	public static int sloty4 = 8;
	public static int sloty5 = 19;
	public static int sloty7 = 1;
	public static int slotz = 7;
	public static int slotz0 = 82;
	public static int slotz1 = 25;
	public static int slotz2 = 77;
	public static int slotz3 = 7;
	public static int slotz4 = 9;
	public static int slotz5 = 20;
	public static int slotz6 = 0x0000;

	/**
	 * Both the array reference and its elements can be changed, because the field is public,
	 * static and not final. A write through any reference to this array is seen by every holder of
	 * it. There are 29 elements in ascending order, so indexes 0 to 28 are valid and any other
	 * index throws ArrayIndexOutOfBoundsException. Reordering the entries would change what every
	 * index-based read returns.
	 */
	public static int[] tablea={2130968655, 2130968665, 2130968666, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130968951, 2130968979, 2130968980, 2130969019, 2130969156, 2130969164, 2130969172, 2130969173, 2130969177, 2130969192, 2130969226, 2130969366, 2130969540, 2130969607, 2130969621, 2130969622, 2130969921, 2130969925, 2130970049, 2130970063};
	/**
	 * This array has a single element, so only index 0 is valid. The same value is also the first
	 * entry of tablem6, but the two are separate arrays, so writing one leaves the other
	 * unchanged.
	 */
	public static int[] tableb={ 16842931};
	/**
	 * This single value also sits at index 11 of tabler and of tableQ2, each an independent copy.
	 */
	public static int[] tablec={ 16843071};
	/**
	 * Five of these six values also occur in tablea, in the same relative order. The third entry,
	 * 2130968817, does not appear there, so tabled is not just a slice of tablea.
	 */
	public static int[] tabled={ 2130968655, 2130968665, 2130968817, 2130969156, 2130969925, 2130970063};
	public static int[] tablee={ 2130969052, 2130969198};
	public static int[] tablef={ 16842994, 2130968739, 2130968742, 2130969354, 2130969355, 2130969533, 2130969798, 2130969818};
	/**
	 * tablez7 holds the same six values in the same order, but it is a distinct array object.
	 * Comparing the two with == gives false, while Arrays.equals gives true, and writing into one
	 * does not change the other.
	 */
	public static int[] tableg={ 16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	public static int[] tableh={ 16842960, 16843161};
	/**
	 * The first entry equals the only element of tableA7 and the second element of tableh. The
	 * arrays do not share storage, so an edit to one does not carry over to the others.
	 */
	public static int[] tablei={ 16843161, 16843849, 16843850, 16843851};
	public static int[] tablej={ 16843033, 2130969832, 2130970046, 2130970047};
	public static int[] tablek={ 16843074, 2130970039, 2130970040, 2130970041};
	public static int[] tablel={ 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
	public static int[] tablem={ 16842804, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968999, 2130969000, 2130969001, 2130969002, 2130969004, 2130969005, 2130969006, 2130969007, 2130969023, 2130969089, 2130969128, 2130969137, 2130969254, 2130969346, 2130969971, 2130970021};
	/**
	 * This is the largest list. Its values are written in ascending order, and each is its own int
	 * slot with nothing linking it to the scalar fields above.
	 */
	public static int[] tablen={ 16842839, 16842926, 2130968577, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968591, 2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968613, 2130968619, 2130968620, 2130968621, 2130968622, 2130968645, 2130968707, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968744, 2130968745, 2130968768, 2130968779, 2130968830, 2130968831, 2130968832, 2130968834, 2130968835, 2130968836, 2130968837, 2130968862, 2130968864, 2130968886, 2130968916, 2130968973, 2130968974, 2130968975, 2130968985, 2130968990, 2130969012, 2130969013, 2130969016, 2130969017, 2130969018, 2130969172, 2130969188, 2130969350, 2130969351, 2130969352, 2130969353, 2130969356, 2130969357, 2130969358, 2130969359, 2130969360, 2130969361, 2130969362, 2130969363, 2130969364, 2130969572, 2130969573, 2130969574, 2130969606, 2130969608, 2130969632, 2130969634, 2130969635, 2130969636, 2130969689, 2130969690, 2130969692, 2130969693, 2130969828, 2130969829, 2130969935, 2130969994, 2130969996, 2130969997, 2130969998, 2130970000, 2130970001, 2130970002, 2130970003, 2130970010, 2130970011, 2130970066, 2130970067, 2130970069, 2130970070, 2130970121, 2130970150, 2130970151, 2130970152, 2130970153, 2130970154, 2130970155, 2130970156, 2130970157, 2130970158, 2130970159};
	public static int[] tableo={ 2130968625};
	public static int[] tablep={ 16843173, 16843551, 16844359, 2130968626, 2130969250};
	public static int[] tableq={ 16843015, 2130968736, 2130968746, 2130968747};
	/**
	 * Indexes 0 to 12 match tableQ2 exactly. At index 13 this array holds 16843551, while tableQ2
	 * first inserts 16843189 and 16843190, so its copy of 16843551 sits at index 15. This array
	 * also ends with 2130970124, which tableQ2 does not contain. Position-based reads therefore
	 * cannot be swapped between the two.
	 */
	public static int[] tabler={ 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968689, 2130968690, 2130968691, 2130968764, 2130968896, 2130968897, 2130968998, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969310, 2130969311, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969527, 2130969528, 2130969580, 2130969592, 2130970092, 2130970094, 2130970124};
	/**
	 * This array shares many values with tabler but adds entries such as 16842965 to 16842969 and
	 * ends with 2130969327, so its positions line up with neither tabler nor tableQ2.
	 */
	public static int[] tablea1={ 16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16843039, 16843040, 16843071, 16843072, 16843699, 16843700, 16843840, 2130968689, 2130968690, 2130968691, 2130968764, 2130968893, 2130968896, 2130968897, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969258, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969310, 2130969311, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969327};
	public static int[] tableN2={ 2130968899, 2130969596};
	/**
	 * Besides the two extra entries after 16843072, this array inserts 2130968971 between
	 * 2130968897 and 2130968998. That shifts every later position by three compared with tabler.
	 */
	public static int[] tableQ2={ 16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968689, 2130968690, 2130968691, 2130968764, 2130968896, 2130968897, 2130968971, 2130968998, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969113, 2130969114, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969310, 2130969311, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969527, 2130969528, 2130969580, 2130969592, 2130970092, 2130970094};
	public static int[] tabled3={ 2130968644, 2130968945, 2130968946, 2130968947, 2130968948, 2130968949, 2130968950, 2130968952, 2130968953};
	public static int[] tablen3={ 2130968641, 2130968642, 2130968685, 2130968829, 2130969003, 2130969145, 2130969827, 2130970024};
	public static int[] tableo3={ 2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969134, 2130969135};
	public static int[] tablep3={ 16844082, 16844083, 16844095, 16844143, 16844144, 2130969127, 2130969136, 2130969137, 2130969138, 2130970099};
	public static int[] tableq3={ 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
	public static int[] tabler3={ 16843173, 16844052};
	public static int[] tables3={ 2130968628, 2130968729, 2130968915, 2130968937, 2130969562, 2130969664, 2130969665, 2130969666, 2130970127};
	/**
	 * The array begins with the full run from 16843551 to 16843560, making 18 entries in all. Its
	 * entries from index 1 through 11 equal tableG7 element for element.
	 */
	public static int[] tableB3={ 16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968944, 2130969142, 2130969527, 2130969529, 2130970092, 2130970094};
	/**
	 * Indexes 0 to 15 match tableC4. At index 16 this array holds 2130970129, while tableC4 holds
	 * 2130970128, so from there on tableC4 is this list shifted right by one, with tableC4[17]
	 * equal to tableU3[16]. Both arrays have 20 entries.
	 */
	public static int[] tableU3={ 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968944, 2130969142, 2130969527, 2130969529, 2130970092, 2130970094, 2130970129, 2130970130, 2130970131, 2130970132};
	public static int[] tablep4={ 2130968944, 2130968998, 2130969142, 2130969247, 2130969529, 2130969580, 2130969587, 2130969588, 2130969589, 2130969590, 2130969821, 2130970092};
	public static int[] tableC4={ 16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968944, 2130969142, 2130969527, 2130969529, 2130970092, 2130970094, 2130970128, 2130970129, 2130970130, 2130970131};
	public static int[] tableW4={ 2130969142, 2130969529, 2130969530, 2130969531, 2130969552, 2130969554, 2130969555, 2130970096, 2130970097, 2130970098};
	/**
	 * Compared with tabler, this array jumps from 2130969297 straight to 2130969299 and ends with
	 * four values tabler does not contain, so matching indexes between them hold different values.
	 */
	public static int[] tableh5={ 16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968689, 2130968690, 2130968691, 2130968764, 2130968896, 2130968897, 2130969267, 2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274, 2130969275, 2130969276, 2130969277, 2130969278, 2130969279, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969310, 2130969311, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969449, 2130969456, 2130969473, 2130969479};
	public static int[] tablel6={ 16842927, 16842948, 16843046, 16843047, 16843048, 2130968980, 2130968988, 2130969462, 2130969792};
	/**
	 * The first value equals tableb's only element, and the next two also appear at indexes 3 and
	 * 4 of tabler. The copies are independent.
	 */
	public static int[] tablem6={ 16842931, 16842996, 16842997, 16843137};
	public static int[] tablen6={ 16843436, 16843437};
	/**
	 * Every value here also appears in tablep6, but tablep6 interleaves other entries, such as
	 * 16842754 at its index 0, so the positions differ.
	 */
	public static int[] tableo6={ 16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
	public static int[] tablep6={ 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968590, 2130968610, 2130968612, 2130968627, 2130968900, 2130969183, 2130969184, 2130969550, 2130969786, 2130970072};
	public static int[] tableq6={ 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969613, 2130969915};
	public static int[] tabler6={ 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489};
	public static int[] tabley6={ 2130968631, 2130968998, 2130969526, 2130969528, 2130969580, 2130970092};
	public static int[] tableF6={ 2130969553, 2130969556};
	public static int[] tableI6={ 2130968638, 2130968938, 2130969258, 2130969495, 2130969527, 2130969795};
	public static int[] tableP6={ 2130968961, 2130969259};
	public static int[] tableS6={ 2130969968, 2130969969, 2130969970};
	public static int[] tableW6={ 2130968805, 2130969966};
	/**
	 * Twelve ascending entries, so valid indexes run from 0 to 11.
	 */
	public static int[] tableZ6={ 2130968994, 2130968996, 2130968997, 2130969344, 2130969444, 2130969455, 2130969532, 2130969544, 2130969557, 2130970075, 2130970076, 2130970077};
	public static int[] tablem7={ 16843126, 16843465, 2130969561};
	public static int[] tablen7={ 2130969901};
	public static int[] tableo7={ 16842972, 16843551, 2130969298, 2130969527, 2130970124};
	public static int[] tablet7={ 2130969564, 2130969570};
	public static int[] tableu7={ 16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968629, 2130968630, 2130968647, 2130968810, 2130968891, 2130968964, 2130969149, 2130969154, 2130969163, 2130969185, 2130969257, 2130969629, 2130969630, 2130969686, 2130969687, 2130969688, 2130969920, 2130969931, 2130970103, 2130970125};
	public static int[] tablev7={ 16842930, 16843126, 16843131, 16843362, 2130969607};
	/**
	 * The second entry, 2130968898, is also the first element of tablee8.
	 */
	public static int[] tablew7={ 16842960, 2130968898};
	public static int[] tablez7={ 16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
	/**
	 * This array and tableB7 each hold one element, so any index other than 0 throws.
	 */
	public static int[] tableA7={ 16843161};
	public static int[] tableB7={ 2130968966};
	public static int[] tableD7={ 16843044, 16843045, 16843074, 2130969797, 2130969831, 2130969933, 2130969934, 2130969936, 2130970033, 2130970034, 2130970035, 2130970079, 2130970089, 2130970090};
	/**
	 * The last four values, 2130969128, 2130969137, 2130969971 and 2130970021, also appear in
	 * tablem, in the same order but at different positions.
	 */
	public static int[] tableE7={ 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969128, 2130969137, 2130969971, 2130970021};
	public static int[] tableF7={ 16842927, 16843072, 2130968737, 2130968818, 2130968819, 2130968901, 2130968902, 2130968903, 2130968904, 2130968905, 2130968906, 2130969366, 2130969368, 2130969447, 2130969463, 2130969537, 2130969538, 2130969607, 2130969921, 2130969923, 2130969924, 2130970049, 2130970053, 2130970054, 2130970055, 2130970056, 2130970057, 2130970058, 2130970060, 2130970061};
	/**
	 * Eleven entries, equal to tableB3 without its leading 16843551, so tableG7[i] equals
	 * tableB3[i + 1] for i from 0 to 10.
	 */
	public static int[] tableG7={ 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840};
	public static int[] tableS7={ 16842960, 2130968653, 2130968894, 2130968895, 2130969014, 2130969259, 2130969524, 2130969580, 2130969892, 2130970091, 2130970093};
	public static int[] tablee8={ 2130968898, 2130969642, 2130969643, 2130969644, 2130969645};
	public static int[] tablek8={ 16842752, 16842970, 2130969566, 2130969569, 2130970023};
	public static int[] tablel8={ 16842964, 2130968667, 2130968668};
	/**
	 * Three ascending entries, held like every other array here in a public, non-final field that
	 * any code can replace or modify.
	 */
	public static int[] tablem8={ 16842960, 16842994, 16842995};
}
