/*
 * Single-method callback that hands an EmojiEntry to its implementer through onEmojiClick.
 */
package cn.com.elrotor.mobile.common.views

import cn.com.elrotor.mobile.emojilibrary.emojiutils.EmojiEntry

interface EmojiCallBack {
    fun onEmojiClick(emojiInfo: EmojiEntry)
}
