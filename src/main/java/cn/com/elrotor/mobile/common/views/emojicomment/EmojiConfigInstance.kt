/*
 * Holds the most recently loaded emoji configuration as a lazily created singleton model, with
 * caching handled by MvvmBaseModel under the key "app_emoji_config". loadData requests version
 * "v2" for the current app id and passes the response to a BaseObserver bound to this model. Its
 * onSuccess then stores the bean in config. Each return to the foreground calls refresh, and
 * errors are ignored, so config keeps its last good value.
 */
package cn.com.elrotor.mobile.common.views.emojicomment

import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.basicdata.emoji.EmojiApiInterface
import cn.com.elrotor.mobile.common.beans.EmojiConfigBean
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi

class EmojiConfigInstance private constructor() :
    MvvmBaseModel<EmojiConfigBean, EmojiConfigBean.DataBean>(false, "app_emoji_config", apkPredefinedData = null),
    ForegroundManager.Listener {

    companion object {
        private var instance: EmojiConfigInstance? = null
        fun instance(): EmojiConfigInstance {
            // The lock ensures that concurrent first calls create only one instance.
            synchronized(EmojiConfigInstance::class.java) {
                if (null == instance) {
                    instance = EmojiConfigInstance()
                }
            }
            return instance!!
        }
    }

    private val tag = "EmojiConfigManager"
    /**
     * This stays null until the first onSuccess and is replaced on every later one, whether the
     * data came from the cache or the network.
     */
    var config: EmojiConfigBean? = null
        private set

    init {
        // The listener is registered once during construction and is not removed anywhere in this
        // class.
        ForegroundManager.getInstance().addListener(this);
    }

    override fun onGoForeground() {
        refresh()
    }

    override fun onSuccess(t: EmojiConfigBean, isFromCache: Boolean) {
        config = t
    }

    override suspend fun loadData() {
        TuiGuangApi.createService(EmojiApiInterface::class.java).getEmojiConfig("v2", BaseApplication.sAppId)
            .subscribe(BaseObserver(null, this))
    }

    override fun onError(e: ResponseThrowable) {
    }

    override fun onGoBackground() {
    }
}
