package cn.com.elrotor.mobile.common.router.newslist;

/**
 * Makes the models of a news list. The 本视频 live page keeps a field of this type and calls none of
 * its members.
 */
public interface INewsListModelFactory {
}
