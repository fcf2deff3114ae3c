/*
 * Carries one page of comments in its data field alongside the inherited BaseBean fields, with the
 * page number, last page, page size and total count kept as plain values.
 */
package cn.com.elrotor.mobile.common.commonview.comment.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class MyCommentBean extends BaseBean {

    /**
     * Builds from an existing BaseBean passed to the parent constructor; data stays null until
     * setData is called.
     */
    public MyCommentBean(BaseBean hBaseBean) {
        super(hBaseBean);
    }

    private MyCommentDataBean data;

    public MyCommentDataBean getData() {
        return data;
    }

    public void setData(MyCommentDataBean data) {
        this.data = data;
    }

    @NotProguard
    public static class MyCommentDataBean {
        /**
         * Each counter is 0 until set.
         */
        private int current_page;
        /**
         * Starts empty, so getData returns an empty list rather than null until a setter passes
         * null.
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
