package cn.com.elrotor.mobile.base.customview;

/**
 * A row of the short-video build's lists: a BaseViewModel with the kind of row it is there (benType:
 * pinned, hot, personal, home).
 */
public class BenBaseViewModel extends BaseViewModel {
    public int benType;
}
