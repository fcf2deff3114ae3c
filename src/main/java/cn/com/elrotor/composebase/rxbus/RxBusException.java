/*
 * Unchecked exception the bus raises, for example when a registered class has no handlers.
 */
package cn.com.elrotor.composebase.rxbus;

/**
 * RxBus 异常类
 */

public class RxBusException extends RuntimeException {

    public RxBusException(String detailMessage) {
        super(detailMessage);
    }

}
