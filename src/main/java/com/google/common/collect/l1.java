/*
 * Forwards a FilteredSetMultimap to its i_3 method and returns the resulting Multimap.
 */
package com.google.common.collect;

public final class l1<K, V> {

  public static Multimap a(FilteredSetMultimap multimap) {
    return multimap.i_3();
  }
}
