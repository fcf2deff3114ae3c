package cn.com.elrotor.mobile.common.views.marqueeview;

/**
 * An item a marquee can roll: the text it shows.
 */
public interface IMarqueeItem {
    CharSequence getMarqueeText();
}
