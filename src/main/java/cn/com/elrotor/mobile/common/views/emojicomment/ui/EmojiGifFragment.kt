/*
 * A fragment that inflates pager_emoji_layout as its page. It offers a cached view lookup that
 * only works once onCreateView has produced a root view.
 */
package cn.com.elrotor.mobile.common.views.emojicomment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.beans.EmojiConfigBean
import cn.com.elrotor.mobile.common.views.emojicomment.adapter.GifEmojiAdapter

class EmojiGifFragment : Fragment() {

    private var selectedEmoji: EmojiConfigBean.EmojiListBean? = null
    private lateinit var gifAdapter: GifEmojiAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.pager_emoji_layout, container, false)
    }

    /********* 对findViewById多次调用查找性能的优化 */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    /**
     * 清空viewCache
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * @return View 如果返回null ，说明是rootView是null或者id找不到
     */
    fun <T : View?> findViewCached(id: Int): T? {
        // Entries stay in the map until clearViewCache is called.
        var view = viewCache[id] as T
        if (view == null) {
            // Before the view exists, or after it is gone, this returns null and caches nothing.
            val rootView = this.view ?: return null
            view = rootView.findViewById<T>(id) as T
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
