package com.tormeto;

/**
 * Where one page starts; sura and aya are 1-based.
 */
public class PageBean {

  public int sura;
  public int aya;
}
