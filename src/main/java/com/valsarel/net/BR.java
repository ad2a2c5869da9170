/*
 * Data binding variable ids, of which only _all with id 0 is defined.
 */
package com.valsarel.net;

public class BR {
  public static final int _all = 0;
}
