/*
 * A bottom popup for writing a comment that mixes typed text, built-in emoji images and at most
 * one GIF, then hands the result to the callback passed in. onCreate runs setupViews, which wires
 * the click handlers and sets the hint. It builds the emoji pager and tab strip only when the
 * shared emoji config offers emoji or animated sets, and the pager adapter then calls back into
 * onEmojiClick and onGifSelected. A TextWatcher rolls back any two-character insertion that
 * containsValidCharacter rejects, and each edit restyles the submit button, whose state also
 * depends on gifUrl. The unsent draft lives in the static CommentDialogV2.content: it is restored
 * on setup, saved on dismiss and cleared on submit.
 */
package cn.com.elrotor.mobile.common.views.emojicomment.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.Selection
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ViewFlipper
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.beans.EmojiConfigBean
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.views.CommentDialog
import cn.com.elrotor.mobile.common.views.EmojiCallBack
import cn.com.elrotor.mobile.common.views.GifClickCallBack
import cn.com.elrotor.mobile.common.views.emojicomment.CommentDialogV2
import cn.com.elrotor.mobile.common.views.emojicomment.EmojiConfigInstance
import cn.com.elrotor.mobile.common.views.emojicomment.IEmojiCommentCallback
import cn.com.elrotor.mobile.common.views.emojicomment.adapter.EmojiPagerAdapter
import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiConversionUtilsV2
import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiEntry
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate
import com.lxj.xpopup.core.BottomPopupView

/**
 * 评论框弹窗
 */
@SuppressLint("ViewConstructor")
class CommentDialogPopView(
    context: Context,
    private var listener: IEmojiCommentCallback,
    private var hintContent: String,
    private var showEmoji: Boolean):
    BottomPopupView(context), View.OnClickListener,GifClickCallBack, EmojiCallBack {

    /**
     * Passes an empty hint, so setupViews falls back to the comment_sub_hint string and submit
     * sends the text with no prefix.
     */
    constructor(context: Context, listener: IEmojiCommentCallback, showEmoji: Boolean) : this(context, listener, "", showEmoji)

    /**
     * Set just before the watcher itself calls setText. The next onTextChanged sees it, skips the
     * check and clears it, so the restored text is not checked again and lastText keeps the
     * pre-edit value.
     */
    private var ignoringTextChange = false
    override fun getImplLayoutId(): Int = R.layout.dialog_comment_v2
    /**
     * Text as it was before the current edit, captured in beforeTextChanged and used to roll back
     * a rejected insertion.
     */
    private var lastText = ""
    /**
     * URL of the chosen GIF; empty means none. When it is set, submit may proceed with no text.
     */
    private var gifUrl: String = ""

    /**
     * Showing the panel flips btnEmoji to its second child and hides the keyboard. Hiding it also
     * resets the pager to the first page and brings the keyboard back.
     */
    private fun setEmojiPanelVisible(show: Boolean) {
        if (show) {
            findViewCached<LinearLayout>(R.id.ll_emoji)!!.visibility = View.VISIBLE
            findViewCached<ViewFlipper>(R.id.btnEmoji)!!.displayedChild = 1
            hideKeyboard()
        } else {
            findViewCached<LinearLayout>(R.id.ll_emoji)!!.visibility = GONE
            findViewCached<ViewPager>(R.id.mViewPager)!!.currentItem = 0
            findViewCached<ViewFlipper>(R.id.btnEmoji)!!.displayedChild = 0
            showKeyboard()
        }
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            if (!ignoringTextChange) {
                lastText = s.toString()
            }
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (!ignoringTextChange) {
                // Only insertions of exactly two characters are checked. Typing one letter gives
                // count 1 and passes, while pasting "ab" gives count 2 and is checked. Longer
                // pastes are not checked.
                if (count == 2) {
                    val willAddText = s.toString().substring(start, start + 2)
                    val isValidCharacter: Boolean =
                        CommentDialog.containsValidCharacter(willAddText)
                    if (!isValidCharacter) {
                        // 属于emoji,禁止输入，
                        ignoringTextChange = true
                        // Rebuilds the field from lastText through convertToEmoji, so emoji codes
                        // already in the draft show again as image spans.
                        findViewCached<EditText>(R.id.edit_content)!!.setText(
                            EmojiConversionUtilsV2.convertToEmoji(context, lastText)
                        )
                        findViewCached<EditText>(R.id.edit_content)!!.invalidate()
                        // setText moves the cursor to the start, so it is put back at the end.
                        // With no text the cursor stays at 0.
                        if (findViewCached<EditText>(R.id.edit_content)!!.text.length > 0) {
                            Selection.setSelection(findViewCached<EditText>(R.id.edit_content)!!.text, findViewCached<EditText>(R.id.edit_content)!!.text.length)
                        }
                        MyToast.show("不支持其他表情输入")
                    }
                }
            } else {
                // This change came from the rollback setText; clearing the flag makes the next
                // user edit get checked again.
                ignoringTextChange = false
            }
        }

        override fun afterTextChanged(s: Editable) {
            // Also runs for the rollback, so the button matches the restored text.
            updateSubmitButton()
        }
    }

    /**
     * The button is active (white text, "on" background) when a GIF is chosen or the text is not
     * empty, and grey otherwise. For example, empty text with gifUrl set stays active.
     */
    private fun updateSubmitButton() {
        if (context == null) return
        if (TextUtils.isEmpty(gifUrl)) {
            if (findViewCached<EditText>(R.id.edit_content)!!.text.length > 0) {
                findViewCached<Button>(R.id.btn_ok)!!.setTextColor(Color.parseColor("#FFFFFF"))
                findViewCached<Button>(R.id.btn_ok)!!.setBackgroundResource(R.drawable.emoji_comment_submit_bg_on)
            } else {
                findViewCached<Button>(R.id.btn_ok)!!.setTextColor(Color.parseColor("#9EA4A9"))
                findViewCached<Button>(R.id.btn_ok)!!.setBackgroundResource(R.drawable.emoji_comment_submit_bg)
            }
        } else {
            findViewCached<Button>(R.id.btn_ok)!!.setTextColor(Color.parseColor("#FFFFFF"))
            findViewCached<Button>(R.id.btn_ok)!!.setBackgroundResource(R.drawable.emoji_comment_submit_bg_on)
        }
    }

    /**
     * Turning off focusability keeps a tap on the field from raising the keyboard while the panel
     * is open; showKeyboard turns it back on.
     */
    private fun hideKeyboard() {
        findViewCached<EditText>(R.id.edit_content)!!.isFocusable = false
        findViewCached<EditText>(R.id.edit_content)!!.isFocusableInTouchMode = false
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(findViewCached<EditText>(R.id.edit_content)!!.windowToken, 0)
    }

    private fun setupEmojiPager() {
        // Keeps up to three pages on each side of the current one alive instead of rebuilding them
        // on swipe.
        findViewCached<ViewPager>(R.id.mViewPager)!!.offscreenPageLimit = 3
        findViewCached<ViewPager>(R.id.mViewPager)!!
            .addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                // The backspace button shows only on page 0, and only when has_emoji is 1, the
                // case where setupEmojiTabs puts the built-in emoji tab first. On every other page
                // it is hidden.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        val emojiConfigBean: EmojiConfigBean? =
                            EmojiConfigInstance.instance().config
                        if (emojiConfigBean?.data?.has_emoji == 1) {
                            findViewCached<ImageView>(R.id.btnBackspace)!!.visibility = View.VISIBLE
                        } else {
                            findViewCached<ImageView>(R.id.btnBackspace)!!.visibility = GONE
                        }
                    } else {
                        findViewCached<ImageView>(R.id.btnBackspace)!!.visibility = GONE
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        // The adapter gets this popup as both callbacks, so taps inside the pages arrive at
        // onEmojiClick and onGifSelected.
        findViewCached<ViewPager>(R.id.mViewPager)!!
            .setAdapter(EmojiPagerAdapter(context, this, this))
    }

    private fun setupEmojiTabs(emojiConfigData: EmojiConfigBean.DataBean) {
        // Removing old tabs first keeps a repeated call from stacking duplicates.
        findViewCached<DslTabLayout>(R.id.tabLayout)!!.removeAllViews()
        // Tabs are added in order: the built-in emoji tab when has_emoji is 1, then one tab per
        // animoji set with its icon loaded from the set's URL.
        if (emojiConfigData.has_emoji == 1) {
            val view =
                FrameLayout.inflate(context, R.layout.item_emoji_tablayout, null)
            val ivCover = view.findViewById<ImageView>(R.id.iv_cover)
            ivCover!!.setImageResource(R.mipmap.icon_emoji)
            findViewCached<DslTabLayout>(R.id.tabLayout)!!.addView(view)
        }
        for (emojiCategory in emojiConfigData.animoji) {
            val view =
                FrameLayout.inflate(context, R.layout.item_emoji_tablayout, null)
            val pic_url = emojiCategory.icon
            val ivCover = view.findViewById<ImageView>(R.id.iv_cover)
            CommonTools.loadImage(context, pic_url, ivCover)
            findViewCached<DslTabLayout>(R.id.tabLayout)!!.addView(view)
        }
        // Installed after all tabs exist, so tab selection and pager position stay in step.
        ViewPager1Delegate.install(
            findViewCached<ViewPager>(R.id.mViewPager)!!,
            findViewCached<DslTabLayout>(R.id.tabLayout)!!
        )
    }

    /**
     * Runs once from onCreate, after the layout is inflated, because every lookup below needs the
     * popup's views.
     */
    private fun setupViews() {
        findViewCached<Button>(R.id.btn_ok)!!.setOnClickListener(this)
        findViewCached<LinearLayout>(R.id.edit_ll)!!.setOnClickListener(this)
        findViewCached<EditText>(R.id.edit_content)!!.setOnClickListener(this)
        findViewCached<ImageView>(R.id.btnGifClose)!!.setOnClickListener(this)
        findViewCached<ViewFlipper>(R.id.btnEmoji)!!.setOnClickListener(this)
        findViewCached<ImageView>(R.id.btnBackspace)!!.setOnClickListener(this)
        // Focusing the field closes an open emoji panel without changing btnEmoji or the pager
        // page.
        findViewCached<EditText>(R.id.edit_content)!!
            .setOnFocusChangeListener { v: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    if (findViewCached<LinearLayout>(R.id.ll_emoji)!!.visibility == View.VISIBLE) {
                        findViewCached<LinearLayout>(R.id.ll_emoji)!!.visibility = GONE
                    }
                }
            }
        if (!TextUtils.isEmpty(hintContent)) {
            findViewCached<EditText>(R.id.edit_content)!!.hint = hintContent
        } else {
            findViewCached<EditText>(R.id.edit_content)!!.hint =
                context.resources.getString(R.string.comment_sub_hint)
        }

        val emojiConfigBean: EmojiConfigBean? = EmojiConfigInstance.instance().config
        if (emojiConfigBean?.data != null) {
            val emojiConfigData = emojiConfigBean.data!!
            // The emoji button, panel and pager are set up only if built-in emoji (has_emoji == 1)
            // or at least one animoji set exist; otherwise those views keep their layout defaults
            // and no adapter is set. With showEmoji the panel starts open.
            if (emojiConfigData.has_emoji == 1 || !emojiConfigData.animoji.isNullOrEmpty()) {
                findViewCached<ViewFlipper>(R.id.btnEmoji)!!.visibility = View.VISIBLE
                if (showEmoji) {
                    findViewCached<LinearLayout>(R.id.ll_emoji)!!.visibility = View.VISIBLE
                }
                if (emojiConfigData.has_emoji == 1) {
                    findViewCached<ImageView>(R.id.btnBackspace)!!.visibility = View.VISIBLE
                }
                setupEmojiPager()
                setupEmojiTabs(emojiConfigData)
            }
        }
        // Attached before the draft is appended, so restoring the draft goes through the watcher
        // and updates the submit button.
        findViewCached<EditText>(R.id.edit_content)!!.addTextChangedListener(textWatcher)
        // Restores an unsent draft from the shared CommentDialogV2.content, turning emoji codes
        // back into image spans.
        if (!TextUtils.isEmpty(CommentDialogV2.content)) {
            findViewCached<EditText>(R.id.edit_content)!!.append(
                EmojiConversionUtilsV2.convertToEmoji(context, CommentDialogV2.content)
            )
        }
    }

    /**
     * Undoes hideKeyboard's focus lock before asking for focus and the soft keyboard.
     */
    private fun showKeyboard() {
        findViewCached<EditText>(R.id.edit_content)!!.isFocusable = true
        findViewCached<EditText>(R.id.edit_content)!!.isFocusableInTouchMode = true
        findViewCached<EditText>(R.id.edit_content)!!.requestFocus()
        findViewCached<EditText>(R.id.edit_content)!!.requestFocusFromTouch()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(findViewCached<EditText>(R.id.edit_content), InputMethodManager.SHOW_IMPLICIT)
    }

    override fun onCreate() {
        super.onCreate()
        setupViews()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Empty text clears the stored draft. A submit clears the draft itself before
        // dismissing.
        if (!TextUtils.isEmpty(findViewCached<EditText>(R.id.edit_content)!!.text.toString())) {
            CommentDialogV2.content =
                findViewCached<EditText>(R.id.edit_content)!!.text.toString()
        } else {
            CommentDialogV2.content = ""
        }
        // Runs on every dismissal, including the one after a submit, and only after the draft has
        // been stored.
        listener?.dismiss()
    }

    override fun onEmojiClick(emoji: EmojiEntry) {
        // Entries with empty text are ignored. Others are appended at the end of the field as a
        // span built from the entry's id and text.
        if (!TextUtils.isEmpty(emoji.getText())) {
            val word: SpannableString = EmojiConversionUtilsV2.getEmojiSpannable(context, emoji.getId(), emoji.getText())
            findViewCached<EditText>(R.id.edit_content)!!.append(word)
        }

    }

    /**
     * Only one GIF is kept: a new pick replaces gifUrl and the preview. The pic argument is not
     * read.
     */
    override fun onGifSelected(pic: String, gif: String) {
        gifUrl = gif
        findViewCached<FrameLayout>(R.id.gif_fl)!!.visibility = View.VISIBLE
        CommonTools.loadImage(context, gif, findViewCached(R.id.iv_gif))
        updateSubmitButton()
    }

    override fun onClick(v: View?) {

        when (v?.id) {
            R.id.btn_ok -> {
                // Submit needs text or a GIF. Otherwise the click does nothing and the popup stays
                // open.
                if (findViewCached<EditText>(R.id.edit_content)!!.text.toString().length > 0 || !TextUtils.isEmpty(
                        gifUrl
                    )) {
                    if (TextUtils.isEmpty(hintContent)) {
                        listener.onSubmit(findViewCached<EditText>(R.id.edit_content)!!.text.toString(), gifUrl)
                    } else {
                        // With a hint set, the hint is sent as a prefix: hint "Re: " and text "hi"
                        // send "Re: hi".
                        listener.onSubmit(hintContent + findViewCached<EditText>(R.id.edit_content)!!.text, gifUrl)
                    }
                    // Clearing the field before dismiss makes onDismiss store an empty draft.
                    findViewCached<EditText>(R.id.edit_content)!!.setText("")
                    CommentDialogV2.content = ""
                    dismiss()
                }
            }
            R.id.edit_content,
            R.id.edit_ll -> {
                setEmojiPanelVisible(false)
            }
            R.id.btnEmoji -> {
                // The panel opens only from GONE; VISIBLE or INVISIBLE both count as open and
                // close it.
                if (findViewCached<LinearLayout>(R.id.ll_emoji)!!.visibility == View.GONE) {
                    setEmojiPanelVisible(true)
                } else {
                    setEmojiPanelVisible(false)
                }
            }
            R.id.btnBackspace -> {
                // Sends a DEL press and release straight to the EditText, so one tap acts like the
                // keyboard's delete key at the cursor.
                val downEvent =
                    KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
                val upEvent = KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL)
                findViewCached<EditText>(R.id.edit_content)!!.onKeyDown(KeyEvent.KEYCODE_DEL, downEvent)
                findViewCached<EditText>(R.id.edit_content)!!.onKeyUp(KeyEvent.KEYCODE_DEL, upEvent)
            }
            // Removes the GIF and its preview; the button turns grey again if the text is empty.
            R.id.btnGifClose -> {
                findViewCached<FrameLayout>(R.id.gif_fl)!!.visibility = View.GONE
                gifUrl = ""
                updateSubmitButton()
            }

        }

    }
    /********* 对findViewById多次调用查找性能的优化 */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * 清空viewCache
     */
    fun clearViewCache() {
        // After clearing, the next findViewCached for each id looks the view up again.
        viewCache.clear()
    }

    /**
     * @return View 如果返回null ，说明id找不到
     */
    fun <T : View?> findViewCached(id: Int): T? {
        // Views found once are reused from the map. A lookup that finds nothing is not cached, so
        // it is retried on every call.
        var view = viewCache[id] as T
        if (view == null) {
            view = findViewById<T>(id) as T
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
