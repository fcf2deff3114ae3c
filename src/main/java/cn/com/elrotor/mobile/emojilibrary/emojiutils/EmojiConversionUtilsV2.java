/*
 * Holds four built-in emoji, each a bracketed text code paired with a drawable. It turns text into
 * a SpannableString in which each code is covered by a 20dp square ImageSpan of its picture.
 * convertToEmoji finds every code in a whole text, while getEmojiSpannable covers one given text
 * with one emoji's picture, as EmojiWidget does when it appends an emoji to a comment box.
 */
package cn.com.elrotor.mobile.emojilibrary.emojiutils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import cn.com.elrotor.mobile.base.R;

import java.util.Arrays;
import java.util.List;

/**
 * The built-in emoji and the conversion of their texts ("[微笑]") in a comment into pictures.
 */
public class EmojiConversionUtilsV2 {
    /**
     * A fixed-size list; getEmojiList hands out this same instance, so adding to it or removing
     * from it throws.
     */
    private static final List<EmojiEntry> EMOJIS = Arrays.asList(
            new EmojiEntry(1, "[微笑]", R.drawable.emoji_smile),
            new EmojiEntry(2, "[大笑]", R.drawable.emoji_laugh),
            new EmojiEntry(3, "[点赞]", R.drawable.emoji_thumb),
            new EmojiEntry(4, "[爱心]", R.drawable.emoji_heart));

    public static List<EmojiEntry> getEmojiList() {
        return EMOJIS;
    }

    /** text with every emoji text in it shown as its picture. */
    public static SpannableString convertToEmoji(Context context, String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        for (EmojiEntry emoji : EMOJIS) {
            // The search restarts after each match, so matches never overlap. For example, in
            // "a[微笑][微笑]" the four-char code is found at 1 and then, searching from 5, at 5. The
            // next search from 9 returns -1, which ends the loop. Null text becomes empty and gets
            // no spans.
            int start = spannable.toString().indexOf(emoji.getText());
            while (start >= 0) {
                setEmojiSpan(context, spannable, emoji.getResId(), start, start + emoji.getText().length());
                start = spannable.toString().indexOf(emoji.getText(), start + emoji.getText().length());
            }
        }
        return spannable;
    }

    /** The text of emoji id shown as its picture. */
    public static SpannableString getEmojiSpannable(Context context, int id, String text) {
        SpannableString spannable = new SpannableString(text);
        for (EmojiEntry emoji : EMOJIS) {
            // An id not in the list leaves the text plain.
            if (emoji.getId() == id) {
                setEmojiSpan(context, spannable, emoji.getResId(), 0, text.length());
            }
        }
        return spannable;
    }

    private static void setEmojiSpan(Context context, SpannableString spannable, int resId, int start, int end) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // Scales 20dp to pixels; at density 3 that gives 60 px.
        int size = (int) (20 * context.getResources().getDisplayMetrics().density);
        drawable.setBounds(0, 0, size, size);
        // Exclusive on both ends, so text typed at either edge does not join the span.
        spannable.setSpan(new ImageSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
