package cn.com.elrotor.mobile.xhnmedia.video.table;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * A channel of the 视频 page, kept in media.db as the fallback when the channel request fails.
 */
public class VideoChannel implements Serializable {
    @DatabaseField(generatedId = true)
    public int id;
    @DatabaseField
    public String classid;
    @DatabaseField
    public String title;
    @DatabaseField
    public String type;

    public VideoChannel() {
    }
}
