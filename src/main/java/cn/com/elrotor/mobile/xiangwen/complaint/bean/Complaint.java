/*
 * A serializable complaint record with its text, metadata, image list and an optional reply, which
 * in turn carries an optional tag of name, color and label.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.bean;

import java.io.Serializable;
import java.util.List;

import cn.com.elrotor.mobile.common.utils.NotProguard;

/**
 * A complaint (or a topic, type "huati") of the complaint lists, with the department's reply.
 */
@NotProguard
public class Complaint implements Serializable {
    public String id;
    public String type;
    public String title;
    public String content;
    public String category;
    public String source;
    public String time;
    public String url;
    public String state;
    public String reviewStatus;
    public int discussCount;
    /**
     * No default, so images and reply stay null until set, and readers must check both.
     */
    public List<String> images;
    public Reply reply;

    @NotProguard
    public static class Reply implements Serializable {
        public String content;
        public String time;
        public Tag tag;
    }

    @NotProguard
    public static class Tag implements Serializable {
        public String name;
        public String color;
        public String label;
    }
}
