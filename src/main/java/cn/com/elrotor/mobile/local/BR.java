/*
 * Holds three integer constants 0, 1 and 2, with two of them assigned in a static initializer.
 */
package cn.com.elrotor.mobile.local;

public class BR {

    public static final int NONE_VALUE;

    public static final int ONE_VALUE = 1;

    public static final int TWO_VALUE;

    static {
        NONE_VALUE = 0;
        TWO_VALUE = 2;
    }
}
