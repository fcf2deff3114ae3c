/*
 * Holds a comment response: the inherited BaseBean fields, a raw JSON data element, and a
 * separately set parsed form. The parsed form groups a hot list, an original comment and one page
 * of comments with its paging counters. Nothing here links data to dataBean; each is read and
 * written on its own.
 */
package cn.com.elrotor.mobile.common.commonview.comment.bean;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

@NotProguard
public class CommentBean extends BaseBean {
    /**
     * Raw JSON payload; dataBean is filled only through its own setter.
     */
    private JsonElement data;
    private CommentDataBean dataBean;

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public CommentDataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(CommentDataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Builds from an existing BaseBean by passing it to the parent constructor.
     */
    public CommentBean(BaseBean hBaseBean) {
        super(hBaseBean);
    }

    @NotProguard
    public static class CommentDataBean {
        /**
         * Starts as an empty list, and list starts as a fresh page object, so both getters return
         * non-null until a setter passes null.
         */
        private List<Comment> hot = new ArrayList<>();
        private Comment origial;
        private CommentListDataBean list = new CommentListDataBean();

        public List<Comment> getHot() {
            return hot;
        }

        public void setHot(List<Comment> hot) {
            this.hot = hot;
        }

        public CommentListDataBean getList() {
            return list;
        }

        public void setList(CommentListDataBean list) {
            this.list = list;
        }

        public Comment getOrigial() {
            return origial;
        }

        public void setOrigial(Comment origial) {
            this.origial = origial;
        }

        @NotProguard
        public class CommentListDataBean {
            private List<Comment> data = new ArrayList<>();
            /**
             * Paging counters are stored as given; nothing here checks that current_page stays
             * within last_page.
             */
            private int current_page;
            private int last_page;
            private int per_page;
            private int total;

            public List<Comment> getData() {
                return data;
            }

            public void setData(List<Comment> data) {
                this.data = data;
            }

            public int getCurrent_page() {
                return current_page;
            }

            public void setCurrent_page(int current_page) {
                this.current_page = current_page;
            }

            public int getLast_page() {
                return last_page;
            }

            public void setLast_page(int last_page) {
                this.last_page = last_page;
            }

            public int getPer_page() {
                return per_page;
            }

            public void setPer_page(int per_page) {
                this.per_page = per_page;
            }

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }
        }
    }


}
