package cn.com.elrotor.mobile.xhnnews.detail.webview;

/**
 * The HTML an article's body gets in place of its audio and video placeholders, and the font its
 * style sheet may name.
 */
public final class NewsDetailHtml {
    /** An audio: its index (for jsCallback.onClickPlayAudio) and its title. */
    public static final String AUDIO_TEMPLATE =
            "<div class=\"audio\" onclick=\"jsCallback.onClickPlayAudio(%d)\">&#9654; %s</div>";
    /** A video: its poster and its source. */
    public static final String VIDEO_TEMPLATE =
            "<video controls=\"controls\" preload=\"none\" poster=\"%s\" src=\"%s\" style=\"width:100%%\"></video>";
    public static final String FONT_FACE =
            "@font-face { font-family: \"detail\"; src: local(\"sans-serif\"); }";

    private NewsDetailHtml() {
    }
}
