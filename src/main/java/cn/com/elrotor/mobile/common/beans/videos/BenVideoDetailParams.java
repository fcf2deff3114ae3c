/*
 * Getters and setters for the video detail page's opening parameters. Every field starts with a
 * usable value: page "1", index "0", and empty strings for the video, collection and topic fields.
 * The flags start false, while order, rTime and classId stay null until set. No setter checks its
 * argument, so a caller can still replace any default with null, the list included.
 */
package cn.com.elrotor.mobile.common.beans.videos;

import java.util.ArrayList;

import cn.com.elrotor.mobile.base.customview.BaseViewModel;

/**
 * What the video detail page opens with; passed to it as JSON (what a caller leaves unset reads
 * as the first page, the first video, no collection or topic).
 */
public class BenVideoDetailParams {
    /**
     * Page and index are kept as strings, not numbers. By their defaults, page counts from "1" and
     * index from "0".
     */
    private String page = "1";
    private String index = "0";
    /**
     * These three have no default, so a caller that never sets them sends null.
     */
    private String order;
    private String rTime;
    private String classId;
    private String videoId = "";
    /**
     * Starts as an empty list, so getVideoList() on a fresh instance is never null. setVideoList
     * stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show up here.
     */
    private ArrayList<BaseViewModel> videoList = new ArrayList<>();
    /**
     * The four flags below all default to false.
     */
    private boolean single;
    private boolean fromNewsList;
    private boolean fromPersonal;
    private boolean fromeBenKeHome;
    /**
     * For the collection and topic fields, an empty string, not null, is the unset value.
     */
    private String collectionId = "";
    private String collectionTitle = "";
    private String collectionUrl = "";
    private String topicId = "";
    private String topicTitle = "";

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getRTime() {
        return rTime;
    }

    public void setRTime(String rTime) {
        this.rTime = rTime;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Returns the held list itself, so adding to the result changes this object's list.
     */
    public ArrayList<BaseViewModel> getVideoList() {
        return videoList;
    }

    public void setVideoList(ArrayList<BaseViewModel> videoList) {
        this.videoList = videoList;
    }

    public boolean isSingle() {
        return single;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public boolean isFromNewsList() {
        return fromNewsList;
    }

    public void setFromNewsList(boolean fromNewsList) {
        this.fromNewsList = fromNewsList;
    }

    public boolean isFromPersonal() {
        return fromPersonal;
    }

    public void setFromPersonal(boolean fromPersonal) {
        this.fromPersonal = fromPersonal;
    }

    public boolean isFromeBenKeHome() {
        return fromeBenKeHome;
    }

    public void setFromeBenKeHome(boolean fromeBenKeHome) {
        this.fromeBenKeHome = fromeBenKeHome;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public String getCollectionTitle() {
        return collectionTitle;
    }

    public void setCollectionTitle(String collectionTitle) {
        this.collectionTitle = collectionTitle;
    }

    public String getCollectionUrl() {
        return collectionUrl;
    }

    public void setCollectionUrl(String collectionUrl) {
        this.collectionUrl = collectionUrl;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }
}
