/*
 * Builds the pages of the emoji panel's ViewPager from the emoji config, read once when the
 * adapter is created. Each page is a grid. With built-in emoji, page 0 holds the built-in emoji
 * and package i sits on page i+1; without them, package i sits on page i. Taps on built-in emoji
 * go to emojiCallBack, and taps on animated ones go to gifClickCallBack with the small picture and
 * the gif.
 */
package cn.com.elrotor.mobile.common.views.emojicomment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.views.EmojiCallBack
import cn.com.elrotor.mobile.common.views.GifClickCallBack
import cn.com.elrotor.mobile.common.views.emojicomment.EmojiConfigInstance
import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiConversionUtilsV2

/**
 * The pages of the emoji panel, in the order of its tabs: the built-in emoji (when the config has
 * them), then one page per animated emoji package.
 */
class EmojiPagerAdapter(
    private val context: Context,
    private val emojiCallBack: EmojiCallBack,
    private val gifClickCallBack: GifClickCallBack
) : PagerAdapter() {
    /**
     * A null config gives hasEmoji false and an empty package list, so the pager has no pages.
     */
    private val config = EmojiConfigInstance.instance().config?.data
    private val hasEmoji = config?.has_emoji == 1
    private val packages = config?.animoji ?: ArrayList()

    /**
     * For example, has_emoji 1 and three packages give 4 pages; has_emoji 0 gives 3.
     */
    override fun getCount(): Int = (if (hasEmoji) 1 else 0) + packages.size

    /**
     * instantiateItem returns the page view itself, so the identity check matches a page to its
     * key.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(context).inflate(R.layout.pager_emoji_layout, container, false)
        val list = page.findViewById<RecyclerView>(R.id.emoji_recycler)!!
        if (hasEmoji && position == 0) {
            val adapter = EmojiAdapter(EmojiConversionUtilsV2.getEmojiList())
            adapter.setOnItemClickListener { _, _, index -> emojiCallBack.onEmojiClick(adapter.getItem(index)) }
            // Built-in emoji use 7 columns and animated ones use 4.
            list.layoutManager = GridLayoutManager(context, 7)
            list.adapter = adapter
        } else {
            // The built-in page shifts the index by one: with hasEmoji, position 2 maps to
            // packages[1].
            val adapter = GifEmojiAdapter(packages[position - if (hasEmoji) 1 else 0].gif_list)
            adapter.setOnItemClickListener { _, _, index ->
                gifClickCallBack.onGifSelected(adapter.getItem(index).small_pic, adapter.getItem(index).gif)
            }
            list.layoutManager = GridLayoutManager(context, 4)
            list.adapter = adapter
        }
        // The page is added to the container here and removed in destroyItem, as PagerAdapter
        // requires.
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
