package cn.com.elrotor.mobile.emojilibrary.emojiutils;

/**
 * One built-in emoji: its id, the text that stands for it in a comment ("[微笑]") and its picture.
 */
public class EmojiEntry {
    private final int id;
    private final String text;
    private final int resId;

    public EmojiEntry(int id, String text, int resId) {
        this.id = id;
        this.text = text;
        this.resId = resId;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getResId() {
        return resId;
    }
}
