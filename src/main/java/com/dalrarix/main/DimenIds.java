package com.dalrarix.main;

/**
 * Dimension resource ids.
 */
public final class DimenIds {

  /**
   * The values are not contiguous. dimenDId is 2131755053 but dimenEId is 2131755055, so a
   * neighbour's value plus one does not give the next id.
   */
  public static int dimenAId = 2131755050;

  public static int dimenBId = 2131755051;

  public static int dimenCId = 2131755052;

  public static int dimenDId = 2131755053;

  public static int dimenEId = 2131755055;

  public static int dimenFId = 2131755056;

  public static int dimenGId = 2131755059;

  public static int dimenHId = 2131755063;

  public static int dimenIId = 2131755065;

  public static int dimenJId = 2131755067;

  public static int dimenKId = 2131755068;

  public static int dimenLId = 2131755070;

  public static int dimenMId = 2131755071;

  public static int dimenNId = 2131755072;

  public static int dimenOId = 2131755075;

  public static int dimenPId = 2131755076;

  public static int dimenQId = 2131755087;
}
