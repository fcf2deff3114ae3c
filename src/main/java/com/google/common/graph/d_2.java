/*
 * Passes a node to a ValueGraph's a_5 or b_4 method and returns that method's Iterable.
 */
package com.google.common.graph;

public final class d_2<N, V> {

    public static Iterable a(ValueGraph graph, Object node) {
      return graph.a_5(node);
    }

    public static Iterable b(ValueGraph graph, Object node) {
      return graph.b_4(node);
    }
}
