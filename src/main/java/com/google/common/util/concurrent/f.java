/*
 * Provides one shared LongBinaryOperator that adds its two arguments.
 */
package com.google.common.util.concurrent;

import java.util.function.LongBinaryOperator;

public final class f implements LongBinaryOperator {

  public static final f a = new f();

  private f() {}

  @Override
  public final long applyAsLong(long x, long y) {
    // Overflow wraps as plain long addition does, so Long.MAX_VALUE plus 1 gives Long.MIN_VALUE.
    return x + y;
  }
}
