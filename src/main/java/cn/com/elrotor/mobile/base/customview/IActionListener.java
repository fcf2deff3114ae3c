package cn.com.elrotor.mobile.base.customview;

/**
 * 条目视图把用户操作交给宿主的监听。
 */
public interface IActionListener {
}
