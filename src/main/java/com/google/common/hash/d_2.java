/*
 * Provides one static helper per input kind: byte arrays, primitives, ByteBuffer and character
 * sequences. Each helper passes its value to a different Hasher method and returns that call's
 * PrimitiveSink unchanged. Pick a helper by the parameter type, not by its one-letter name.
 */
package com.google.common.hash;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class d_2 {

    public static PrimitiveSink d(Hasher hasher, byte[] bytes){
       return hasher.g_4(bytes);
    }

    public static PrimitiveSink i(Hasher hasher, int i){
        return hasher.e_4(i);
    }

    public static PrimitiveSink j(Hasher hasher, long l){
        return hasher.f_4(l);
    }

    public static PrimitiveSink g(Hasher hasher, double d){
        return hasher.a_5(d);
    }

    public static PrimitiveSink c(Hasher hasher, ByteBuffer buffer){
        return hasher.l_3(buffer);
    }

    public static PrimitiveSink a(Hasher hasher, boolean b){
        return hasher.d_4(b);
    }

    /**
     * The offset and length go unchanged, together with the array, to k_3.
     */
    public static PrimitiveSink e(Hasher hasher, byte[] bytes, int off, int len){
        return hasher.k_3(bytes,off,len);
    }

    public static PrimitiveSink b(Hasher hasher, byte b){
        return hasher.i_3(b);
    }

    public static PrimitiveSink f(Hasher hasher, char c){
        return hasher.h_3(c);
    }

    public static PrimitiveSink h(Hasher hasher, float f){
        return hasher.b_4(f);
    }

    public static PrimitiveSink k(Hasher hasher, short s){
        return hasher.c_4(s);
    }

    public static PrimitiveSink l(Hasher hasher, CharSequence charSequence,
                                          Charset charset){
        return hasher.m_3(charSequence,charset);
    }

    /**
     * Unlike l, this helper takes no Charset, so the encoding is left entirely to j_3.
     */
    public static PrimitiveSink m(Hasher hasher, CharSequence charSequence){
        return hasher.j_3(charSequence);
    }
}
