/*
 * Holds a video's metadata and its list of renditions, built from a JSON string by the
 * hand-written parser. The parser fills title, cover, miniUrl and one Video per element of the
 * "data" array. It then sets video to the last entry of the list. id, head, isVip and content are
 * never set by the parser and keep their initial values.
 */
package cn.com.elrotor.mobile.common.beans;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.utils.NotProguard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类名：VideoPackage
 * 描述：视频配置文件
 */
@NotProguard
public class VideoPackage implements Serializable {

    public String id = "";
    public String head = "";
    public String isVip = "0";
    public String title = "";
    public String content = "";
    public String cover = "";
    public String miniUrl = "";
    public Video video = new Video();
    public List<Video> videoList = new ArrayList<>();

	/**
	 * Returns the last element, for example index 2 of a three-entry list. It returns null for a
	 * null package or a null or empty list.
	 */
	private static Video findOneVideoFromPackage(VideoPackage videoPackage) {
		if (videoPackage != null && videoPackage.videoList != null && videoPackage.videoList.size() > 0) {
			return videoPackage.videoList.get(videoPackage.videoList.size() - 1);
		} else {
			return null;
		}
	}

    /**
     * json字符串解析成对象
     *
     * @param json
     * @return
     */
    public static VideoPackage parser(String json) {
        VideoPackage entity = new VideoPackage();

        // An empty string or "[]" returns the default entity: an empty videoList and a blank Video
        // in video.
        if (TextUtils.isEmpty(json) || json.equals("[]")) {
            return entity;
        }

        // On JSONException the trace is printed and the partly filled entity is returned. If the
        // failure happens before the last step, video keeps its initial blank Video. A non-object
        // input, such as a non-empty array, fails at the constructor and yields the default
        // entity.
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("title")) entity.title = jsonObject.getString("title");
            if (jsonObject.has("cover")) entity.cover = jsonObject.getString("cover");
            if (jsonObject.has("mini_url"))
                entity.miniUrl = jsonObject.getString("mini_url");

            // The list is replaced even when there is no "data" key, so videoList ends up empty,
            // not null, in that case.
            entity.videoList = new ArrayList<VideoPackage.Video>();
            if (jsonObject.has("data")) {
                JSONArray jsonArrayVideos = jsonObject.getJSONArray("data");
                for (int i = 0; i < jsonArrayVideos.length(); i++) {
                    JSONObject jsonObjectVideo = jsonArrayVideos.getJSONObject(i);
                    Video video = new VideoPackage.Video();
                    if (jsonObjectVideo.has("definition"))
                        video.definition = jsonObjectVideo.getString("definition");
                    if (jsonObjectVideo.has("duration")) {
                        // Both checks run on the same text, and when both pass the second one
                        // wins. Decimal text accepted by Tools.isFloatNumber, such as "12.9", is
                        // truncated by the cast to 12.
                        if(Tools.isNumber(jsonObjectVideo.getString("duration"))){
                            video.duration = jsonObjectVideo.getInt("duration");
                        }
                        if(Tools.isFloatNumber(jsonObjectVideo.getString("duration"))){
                            video.duration = (int)jsonObjectVideo.getDouble("duration");
                        }
                    }
                    // height and width are set only when the text passes Tools.isNumber. Otherwise
                    // they stay 0.
                    if (jsonObjectVideo.has("height")&&Tools.isNumber(jsonObjectVideo.getString("height")))
                        video.height = jsonObjectVideo.getInt("height");
                    if (jsonObjectVideo.has("width")&&Tools.isNumber(jsonObjectVideo.getString("width")))
                        video.width = jsonObjectVideo.getInt("width");
                    if (jsonObjectVideo.has("url"))
                        video.url = jsonObjectVideo.getString("url");
                    if (jsonObjectVideo.has("definition_text"))
                        video.definition_text = jsonObjectVideo.getString("definition_text");
                    entity.videoList.add(video);
                }
            }
            // This replaces the initial blank Video, so it becomes null when "data" is missing or
            // empty.
            entity.video = VideoPackage.findOneVideoFromPackage(entity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return entity;
    }

    @NotProguard
    public static class Video implements Serializable {

        public int duration;
        public int height;
        public int width;
        public String url = "";
        public String definition;
        public String definition_text;
    }
}
