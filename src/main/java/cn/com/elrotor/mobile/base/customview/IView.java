package cn.com.elrotor.mobile.base.customview;

public interface IView<T> {
    void setData(T data);

    void setActionListener(IActionListener listener);

    void setStyle(int style);

    void onResume();

    void onPause();

    void onDestroy();
}
