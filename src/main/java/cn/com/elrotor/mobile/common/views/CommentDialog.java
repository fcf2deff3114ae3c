/*
 * Shows a bottom-anchored comment input dialog that keeps an unsent draft in shared preferences,
 * rejects emoji typed from the system keyboard, counts characters against a 500 limit and hands
 * the text to an ICommentCallback. onCreate opens the "commentContent" preferences, and
 * onCreateView inflates the layout so initViews can restore the draft, wire the clicks and attach
 * the text watcher. onDestroy writes the current text back as the draft before telling the
 * callback that the dialog closed. Emoji picked from the built-in panel come through EmojiWidget,
 * which posts messages tagged EMOJI_MESSAGE_WHAT to this dialog's handler.
 */
package cn.com.elrotor.mobile.common.views;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.router.umeng.IUmengAutoService;
import cn.com.elrotor.mobile.common.utils.ICommentCallback;
import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiWidget;

@SuppressLint("ValidFragment")
public class CommentDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Null when no analytics implementation is found, so each event call is guarded.
     */
    private final IUmengAutoService umengService = VocServiceLoader.loadService(IUmengAutoService.class);
    private EditText editContent;// 输入框编辑内容
    private TextView textNum;// 字数计数
    private String content;// 编辑内容
    private ICommentCallback callback;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private String hint;
    /**
     * When true and a hint is set, the hint text is put in front of the sent comment.
     */
    private boolean isReply;

    private EmojiWidget emojiWidget;
    private LinearLayout emojiLayout;
    /**
     * Shared by the EmojiWidget and the handler so that only the widget's own messages are routed
     * back to it.
     */
    private static final int EMOJI_MESSAGE_WHAT = 193;

    /**
     * Used when the framework recreates the fragment. An instance made this way has no callback
     * and no hint, so OK sends nothing.
     */
    public CommentDialog() {
    }

    public static CommentDialog newInstance(ICommentCallback callback) {
        CommentDialog instance = new CommentDialog(callback);
        return instance;
    }

    public static CommentDialog newInstanceWithHint(ICommentCallback callback, String hint, boolean isReply) {
        CommentDialog instance = new CommentDialog(callback, hint, isReply);
        return instance;
    }

    @SuppressLint("ValidFragment")
    public CommentDialog(ICommentCallback callback) {
        super();
        this.callback = callback;
    }

    @SuppressLint("ValidFragment")
    public CommentDialog(ICommentCallback callback, String hint, boolean isReply) {
        super();
        this.callback = callback;
        this.hint = hint;
        this.isReply = isReply;
    }

    /**
     * Puts lastText back when a two-character insertion contains no allowed character.
     * ignoreChange marks the setText that the watcher itself triggers, so that pass neither
     * overwrites lastText nor is filtered again.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (!ignoreChange)
                lastText = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (ignoreChange == false) {
                // A two-character insertion covers a surrogate pair, and both halves lie in
                // 0xD800–0xDFFF, outside every range isValidXmlChar accepts, so such an insertion
                // is rejected. Pasting "ab" passes, because 'a' is 0x61.
                if (count == 2) {
                    String s2 = s.toString().substring(start, start + 2);
                    boolean enter = containsValidCharacter(s2);
                    if (!enter) {
                        ignoreChange = true;
                        editContent.setText(lastText);
                        editContent.invalidate();
                        // setText resets the cursor, so it is moved back to the end.
                        if (editContent.getText().length() > 0)
                            Selection.setSelection(editContent.getText(), editContent.getText().length());
                        Toast.makeText(getActivity(), "不支持其他表情输入", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // The reverting setText has just run its callbacks, so later edits are checked
                // again.
                ignoreChange = false;
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // This can fire after the dialog is detached, when getActivity is null and no
            // resources can be read.
            if (CommentDialog.this.getActivity() == null) {
                // 未附加到Activity时不处理
                return;
            }
            int number = editContent.getText().length();
            // The counter turns red above 500 but typing is not blocked; the OK button enforces
            // the limit.
            if (number > 500) {  // 超过500字红色
                textNum.setTextColor(getActivity().getResources().getColor(R.color.red));
            } else {
                textNum.setTextColor(getActivity().getResources().getColor(R.color.gray));
            }
            textNum.setText("" + number);
        }
    };


    private String lastText;
    private boolean ignoreChange;

    /**
     * Returns true when at least one char falls in an allowed range; an empty string returns
     * false.
     */
    static public boolean containsValidCharacter(String s) {
        if (s.equals("")) {
            return false;
        }
        int l = s.length();
        for (int i = 0; i < l; ++i) {
            if (isValidXmlChar(s.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static boolean isValidXmlChar(char c) {
        return (c == 0x0) || (c == 0x9) || (c == 0xA) || (c == 0xD)
                || ((c >= 0x20) && (c <= 0xD7FF))
                || ((c >= 0xE000) && (c <= 0xFFFD))
                || ((c >= 0x10000) && (c <= 0x10FFFF));
    }

    // 获取保存的评论内容
    private String getSavedContent() {
        // preferences is set in onCreate, and before that the draft reads as empty.
        if (preferences != null) {
            return preferences.getString("content", "");
        }
        return "";
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editContent.getWindowToken(), 0); //隐藏键盘
    }

    // 初始化View
    private void initViews(View view) {
        Button okButton = view.findViewById(R.id.btn_ok);// 确定
        editContent = view.findViewById(R.id.edit_content);// 内容输入框
        editContent.setFocusable(true);
        editContent.requestFocus();
        editContent.setFocusableInTouchMode(true);

        okButton.setOnClickListener(this);

        ImageView emojiButton = view.findViewById(R.id.iv_emoji);// emoji表情按钮
        ImageView closeBtn = view.findViewById(R.id.iv_close);// 关闭按钮
        textNum = view.findViewById(R.id.text_num);// 字数计数
        emojiLayout = view.findViewById(R.id.ll_emoji);
        emojiButton.setOnClickListener(this);
        editContent.setOnClickListener(this);

        closeBtn.setOnClickListener(this);

        if (!TextUtils.isEmpty(hint)) {
            editContent.setHint(hint);
        } else {
            editContent.setHint("留下你的评论...");
        }

        // The widget gets the handler and the message code so it can post its own messages back
        // through handler.
        emojiWidget = new EmojiWidget(view, getActivity(), EMOJI_MESSAGE_WHAT, handler, editContent);

        // 从preference中取出评论保存内容
        content = getSavedContent();
        // The watcher is attached only after this line, so the restored draft does not pass
        // through the emoji filter.
        editContent.setText(content);

        editContent.addTextChangedListener(textWatcher);

        //延迟100毫秒后弹出软键盘
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // After 100 ms, if the hide call reports that the keyboard was open, it is shown
                // again for the input box; otherwise the input method is toggled.
                InputMethodManager imm = (InputMethodManager) editContent.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                //显示或者隐藏输入法
                if (imm.hideSoftInputFromWindow(editContent.getWindowToken(), 0)) {   //隐藏键盘
                    imm.showSoftInput(editContent, 0); //显示键盘
                } else {
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

        }, 100);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == EMOJI_MESSAGE_WHAT) {
                emojiWidget.handleMessage(msg);
            }
        }
    };

    // 保存评论内容
    private void saveContent() {
        if (preferences != null) {
            editor = preferences.edit();
            editor.putString("content", content);
            // commit writes synchronously, so the draft is stored before this method returns.
            editor.commit();
        }
    }

    // 清除评论内容
    public void clearContent() {
        if (preferences != null) {
            editor = preferences.edit();
            // clear removes every key in the "commentContent" file, not only the draft.
            editor.clear();
            editor.commit();
        }
        if (editContent != null) {
            editContent.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {// 确定
            // Sending neither dismisses the dialog nor clears the draft; the text stays until
            // clearContent runs.
            content = editContent.getText().toString();
            if(content.length()>500){
                MyToast.show(getActivity(), "请输入500字以内的评论");
                return;
            }
            Logcat.I("评论内容：" + content);
            if (callback != null) {
                // Example: hint "Reply to A: " with content "ok" sends "Reply to A: ok".
                if (isReply && !TextUtils.isEmpty(hint)) {
                    callback.sendComment(hint + content);
                } else {
                    callback.sendComment(content);
                }
                if (umengService != null) {
                    umengService.onEvent("commentpage_publish");
                }
            }
        } else if (v.getId() == R.id.iv_emoji) {// emoji表情
            // 隐藏键盘并切换emoji表情输入界面
            hideKeyboard();
            // The panel shows and hides in turn with each tap, and tapping the input box hides it
            // again.
            if (emojiLayout.getVisibility() == View.GONE) {
                emojiLayout.setVisibility(View.VISIBLE);
            } else {
                emojiLayout.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.iv_close) {
            if (umengService != null) {
                umengService.onEvent("commentpage_off");
            }
            dismiss();
        } else if (v.getId() == R.id.edit_content) {
            emojiLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.DialogFragmentStyle);
        // Has to run before onCreateView, which restores the draft through these preferences.
        preferences = getActivity().getSharedPreferences("commentContent", Context.MODE_PRIVATE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_comment, container);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        if (editContent != null) {
            // Saved on every destroy, including after sending, so the last text comes back next
            // time unless clearContent ran first.
            content = editContent.getText().toString();
            saveContent();
        }
        if (callback != null){
            callback.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the window full width and wrap height, pinned to the bottom edge.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        getDialog().getWindow().setAttributes(params);
    }

}
