/*
 * Carries one page of comments plus a CommentNewsInfo and a single origial comment on top of the
 * inherited BaseBean fields; every value is a plain holder set and read through accessors.
 */
package cn.com.elrotor.mobile.common.commonview.comment.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class ReplyBean extends BaseBean {

    /**
     * Builds from an existing BaseBean passed to the parent constructor; data stays null until
     * setData is called.
     */
    public ReplyBean(BaseBean hBaseBean) {
        super(hBaseBean);
    }

    private ReplyDataBean data;

    public ReplyDataBean getData() {
        return data;
    }

    public void setData(ReplyDataBean data) {
        this.data = data;
    }

    @NotProguard
    public static class ReplyDataBean {
        /**
         * Page counters default to 0 and are not checked against each other.
         */
        private int current_page;
        /**
         * Only the comment list has a default, an empty list; news and origial stay null until
         * set, so callers must check them.
         */
        private List<Comment> data = new ArrayList<>();
        private int last_page;
        private int per_page;
        private int total;
        private CommentNewsInfo news;
        private Comment origial;

        public int getCurrent_page() {
            return current_page;
        }

        public List<Comment> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public int getPer_page() {
            return per_page;
        }

        public int getTotal() {
            return total;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setData(List<Comment> data) {
            this.data = data;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setPer_page(int per_page) {
            this.per_page = per_page;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public CommentNewsInfo getNews() {
            return news;
        }

        public void setNews(CommentNewsInfo news) {
            this.news = news;
        }

        public Comment getOrigial() {
            return origial;
        }

        public void setOrigial(Comment origial) {
            this.origial = origial;
        }
    }
}
