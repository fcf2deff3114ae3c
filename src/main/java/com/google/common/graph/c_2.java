/*
 * Passes a node to a Network's a_5 or b_4 method and returns that method's Iterable.
 */
package com.google.common.graph;

public final class c_2<N, E> {

    public static Iterable a(Network network, Object node) {
      return network.a_5(node);
    }

    public static Iterable b(Network network, Object node) {
      return network.b_4(node);
    }
}
