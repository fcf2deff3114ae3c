package cn.com.elrotor.mobile.base.presenter;

/**
 * The view side of a presenter's contract.
 */
public interface BaseViewInterface {
}
