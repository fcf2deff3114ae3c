package cn.com.elrotor.mobile.common.beans.videos;

/**
 * What the video detail page opens with; passed to it as JSON.
 */
public class BenVideoDetailParams {
    private String classId;
    private String videoId;
    private boolean single;
    private boolean fromNewsList;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setSingle(boolean single) {
        this.single = single;
    }

    public void setFromNewsList(boolean fromNewsList) {
        this.fromNewsList = fromNewsList;
    }
}
