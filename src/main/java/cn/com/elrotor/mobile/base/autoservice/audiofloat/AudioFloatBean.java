package cn.com.elrotor.mobile.base.autoservice.audiofloat;

/**
 * What the audio player plays: type 1 an article's text read aloud, type 2 an audio at a url.
 */
public class AudioFloatBean {
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_URL = 2;

    public int type;
    public String id;
    public String pic;
    public String title;
    public String text;
    public String url;

    /** An article (id, picture, title) read aloud from its text. */
    public AudioFloatBean(int type, String id, String pic, String title, String text) {
        this.type = type;
        this.id = id;
        this.pic = pic;
        this.title = title;
        this.text = text;
    }

    /** An audio (title) played from its url. */
    public AudioFloatBean(int type, String id, String title, String url) {
        this.type = type;
        this.id = id;
        this.title = title;
        this.url = url;
    }
}
