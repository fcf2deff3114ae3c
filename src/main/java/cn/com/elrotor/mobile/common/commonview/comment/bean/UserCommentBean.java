/*
 * Holds the inherited BaseBean fields and, in data, a single page of comments with its page
 * number, last page, page size and total, all stored as plain values without checks.
 */
package cn.com.elrotor.mobile.common.commonview.comment.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class UserCommentBean extends BaseBean {

    /**
     * Passes an existing BaseBean to the parent constructor; data is null until setData is called.
     */
    public UserCommentBean(BaseBean hBaseBean) {
        super(hBaseBean);
    }

    private CommentDataBean data;

    public CommentDataBean getData() {
        return data;
    }

    public void setData(CommentDataBean data) {
        this.data = data;
    }

    @NotProguard
    public static class CommentDataBean {
        /**
         * Each counter is 0 unless set.
         */
        private int current_page;
        /**
         * Defaults to an empty list, so reading it before any setter call gives no null.
         */
        private List<Comment> data = new ArrayList<>();
        private int last_page;
        private int per_page;
        private int total;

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
    }
}
