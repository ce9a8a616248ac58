/*
 * Pairs a sura number with an aya number.
 */
package com.tormeto;

public class GroupBean {

  public int sura;
  public int aya;
}
