package cn.com.elrotor.mobile.emojilibrary.emojiutils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.elrotor.mobile.base.R;

/**
 * The emoji panel of a comment box: a picture per built-in emoji in the view's ll_emoji; a tap sends
 * the emoji to handler as message what, and handleMessage puts it into editText.
 */
public class EmojiWidget {
    private final Activity activity;
    private final EditText editText;

    public EmojiWidget(View view, Activity activity, int what, Handler handler, EditText editText) {
        this.activity = activity;
        this.editText = editText;
        LinearLayout panel = view.findViewById(R.id.ll_emoji);
        int size = (int) (40 * activity.getResources().getDisplayMetrics().density);
        for (EmojiEntry emoji : EmojiConversionUtilsV2.getEmojiList()) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(emoji.getResId());
            icon.setPadding(size / 5, size / 5, size / 5, size / 5);
            icon.setOnClickListener(v -> handler.sendMessage(handler.obtainMessage(what, emoji)));
            panel.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
    }

    public void handleMessage(Message msg) {
        EmojiEntry emoji = (EmojiEntry) msg.obj;
        editText.append(EmojiConversionUtilsV2.getEmojiSpannable(activity, emoji.getId(), emoji.getText()));
    }
}
