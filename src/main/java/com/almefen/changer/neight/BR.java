/*
 * Holds a single public int constant, _all, fixed at zero.
 */
package com.almefen.changer.neight;

public class BR {
  public static final int _all = 0;
}
