package com.example.benshipin;

public class BR {
    public final static int ZERO = 0;
    public final static int ONE = ZERO + 1;
    /**
     * Unlike ZERO and ONE, TWO is no compile-time constant, so reading it initializes BR.
     */
    public final static int TWO;

    // Assigned at class initialization rather than as a compile-time constant
    static {
        TWO = ONE + 1;
    }
}
