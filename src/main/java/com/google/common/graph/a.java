/*
 * Passes a node to a BaseGraph's a_5 or b_4 method and returns that method's Iterable.
 */
package com.google.common.graph;

public final class a<N> {

    public static Iterable a(BaseGraph graph, Object node) {
      return graph.a_5(node);
    }

    public static Iterable b(BaseGraph graph, Object node) {
      return graph.b_4(node);
    }
}
