/*
 * Passes a node to a Graph's a_5 or b_4 method and returns that method's Iterable.
 */
package com.google.common.graph;

public final class b<N> {

    public static Iterable a(Graph graph, Object node) {
      return graph.a_5(node);
    }

    public static Iterable b(Graph graph, Object node) {
      return graph.b_4(node);
    }
}
