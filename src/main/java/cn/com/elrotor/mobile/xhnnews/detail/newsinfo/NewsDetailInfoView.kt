/*
 * Fills the news-detail info card from the bound view model's news record: title, channel label
 * and arrow, publish date, read count, topic chips, editor line and the media account row.
 * setDataToView binds the view model and reads viewModel.news rather than its data argument,
 * writing each part of the data binding. It also sets click handlers that read the same view model
 * (news, media, topic) again when tapped. buildSubtitle runs during that bind and also sets the
 * channel separator's visibility, so the binding must already exist. Taps open screens through
 * ARouter paths, IntentUtil, an Intent to EditorListActivity, or the IXinHuNanHaoService loaded by
 * VocServiceLoader.
 */
package cn.com.elrotor.mobile.xhnnews.detail.newsinfo

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService
import cn.com.elrotor.mobile.base.customview.BaseViewImpl
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.NewsDetailItemInfoBinding
import cn.com.elrotor.mobile.xhnnews.detail.bean.Huati
import cn.com.elrotor.mobile.xhnnews.editor.EditorListActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.reflect.TypeToken

/**
 * 新闻详情页 信息 UI页
 *
 */
class NewsDetailInfoView(context: Context?) : BaseViewImpl<NewsDetailItemInfoBinding, NewsDetailInfoViewModel>(context) {
    /**
     * One listener instance is kept for the view's lifetime so each bind can remove exactly this
     * object before adding it again.
     */
    private val mediaLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { onMediaLayoutChanged() }

    /**
     * Root taps do nothing; each sub-view gets its own click listener in setDataToView.
     */
    override fun onRootClick(v: View?) = Unit

    override fun setViewLayoutId(): Int {
        return R.layout.news_detail_item_info
    }

    override fun setDataToView(data: NewsDetailInfoViewModel?) {
        if (viewModel == null && viewModel?.news != null) {
            return
        }
        // The !! throws if the binding has not been created, so this must run after the layout is
        // inflated.
        val itemInfoBinding = dataBinding as NewsDetailItemInfoBinding?
        itemInfoBinding!!.setViewModel(viewModel)
        val news: News_detail? = viewModel!!.news
        itemInfoBinding.tvTitle.text = news?.title

        // Only media-account articles (is_media == 1) load follow status and get follow and
        // account tap handlers.
        if (news?.is_media == 1) {
            viewModel?.loadFocusStatus(itemInfoBinding.ivNewsMediaFollow)
            itemInfoBinding.ivNewsMediaFollow.setOnClickListener { v: View -> onFollowClick(v) }
            itemInfoBinding.mediaLayout.setOnClickListener { v: View? -> onAccountClick(v) }
            // Removing before adding keeps repeated binds of the same view from stacking duplicate
            // layout listeners.
            itemInfoBinding.mediaLayout.viewTreeObserver.removeOnGlobalLayoutListener(mediaLayoutListener)
            itemInfoBinding.mediaLayout.viewTreeObserver.addOnGlobalLayoutListener(mediaLayoutListener)
        }


        //三级栏目的位置 ,新华号的用户单独处理
        val subTitle =
                if (news?.is_media == 1) "新湖南号" else buildSubtitle(news?.channelName, news?.ClassCn)
        // Media articles get a fixed label and skip buildSubtitle, so the channel separator's
        // visibility is left unchanged for them.
        itemInfoBinding.tvChannel.text = subTitle
        // The arrow shows when channelId is non-empty and not "0"; otherwise only media articles
        // keep it, e.g. a non-media article with channelId "0" hides it.
        if (!TextUtils.isEmpty(news?.channelId) && !news?.channelId.equals("0")) {
            itemInfoBinding.channelArrow.visibility = VISIBLE
        } else {
            itemInfoBinding.channelArrow.visibility = if (news?.is_media == 1) VISIBLE else GONE
        }
        itemInfoBinding.tvChannel.setOnClickListener { v: View? -> onChannelClick(v) }

        //日期,YYYY-MM-dd HH:mm
        itemInfoBinding.tvDate.text = news?.let { DateUtil.formatDate(it.PublishTime, "yyyy-MM-dd HH:mm") }
        //阅读
        val hits = news?.Hits
        // A null count leaves the previous text in place; zero or below clears it, and 1500 shows
        // "阅读" followed by CommonTools.formatCount(1500).
        if (hits != null) {
            if (hits > 0) {
                itemInfoBinding.tvHits.text = "阅读" + CommonTools.formatCount(hits)
            } else {
                itemInfoBinding.tvHits.text = ""
            }
        }

        // The goushou block is shown only when isGoushou equals 1.
        itemInfoBinding.goushouLayout.visibility = if (news?.isGoushou == 1) VISIBLE else GONE

        val huatis: String? = news?.huati
        //加载话题
        if (!TextUtils.isEmpty(huatis)) {
            // An empty JSON array is treated like an empty string: the topic row is hidden without
            // parsing.
            if ("[]" != huatis) {
                itemInfoBinding.huatiLayout.visibility = VISIBLE
                // Old chips are cleared first so rebinding does not add them twice.
                itemInfoBinding.huatiLayout.removeAllViews()
                val hdata: List<Huati> = GsonUtils.fromLocalJson(huatis, object : TypeToken<List<Huati>>() {}.type)
                //动态加载话题
                val reader = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                for (ii in hdata.indices) {
                    val huati = hdata[ii]
                    // Each chip is inflated without a parent and then added to huatiLayout; its
                    // tap handler captures its own Huati.
                    val huatiView = reader.inflate(R.layout.news_detail_item_huati, null)
                    // requireViewById throws if the chip layout lacks tv_news_huati.
                    val huatiText = huatiView.requireViewById<TextView>(R.id.tv_news_huati)
                    huatiText.text = huati.title
                    huatiView.setOnClickListener { v: View? -> onHuatiClick(huati, v) }
                    itemInfoBinding.huatiLayout.addView(huatiView)
                }
            } else {
                itemInfoBinding.huatiLayout.visibility = GONE
            }
        } else {
            itemInfoBinding.huatiLayout.visibility = GONE
        }

        //责任编辑
        itemInfoBinding.editorLayout.setOnClickListener { v: View? -> onEditorClick(v) }
        // The editor row is hidden when editor_text is null or empty, but its tap handler is set
        // either way.
        if (TextUtils.isEmpty(news?.editor_text)) {
            itemInfoBinding.editorLayout.visibility = GONE
        } else {
            itemInfoBinding.editorLayout.visibility = VISIBLE
            itemInfoBinding.tvEditor.text = news?.editor_text
        }

        //专题
        itemInfoBinding.topicLayout.setOnClickListener { v: View? -> onTopicClick(v) }
    }

    //构建第三栏目
    private fun buildSubtitle(subClassName: String?, childClassName: String?): String {
        // Cases: both names empty gives "" and hides the separator; one empty gives the other;
        // equal names give one; different names are joined, e.g. ("国内", "时政") gives "国内•时政".
        var subTitle: String? = ""
        if (TextUtils.isEmpty(subClassName) && TextUtils.isEmpty(childClassName)) {
            dataBinding!!.channelSeparator.visibility = GONE
            subTitle = ""
        } else {
            dataBinding!!.channelSeparator.visibility = VISIBLE
            if (TextUtils.isEmpty(subClassName) || TextUtils.isEmpty(childClassName)) {
                subTitle = if (TextUtils.isEmpty(subClassName)) {
                    childClassName
                } else {
                    subClassName
                }
            } else {
                if (subClassName == childClassName) {
                    subTitle = subClassName
                } else {
                    subTitle = "$subClassName•$childClassName"
                }
            }
        }
        // Every branch leaves a non-null value, since TextUtils.isEmpty treats null as empty, so
        // the !! holds.
        return subTitle!!
    }

    private fun onFollowClick(view: View) {
        // The view model flips the follow state using the tapped view.
        viewModel?.toggleFocus(view)
    }

    private fun onHuatiClick(huati: Huati, v: View?) {
        // Each topic chip opens its own router target through IntentUtil.
        IntentUtil.startActivityByRouter(context,huati.router)
    }

    private fun onEditorClick(v: View?) {
        // The editor list opens with no extras.
        val intent = Intent(context, EditorListActivity::class.java)
        context.startActivity(intent)
    }

    private fun onTopicClick(v: View?) {
        val news = viewModel!!.news
        // The topic screen opens only for topic articles whose view model holds a topic; the
        // topic's title and id are passed on.
        if (news?.is_topic == 1) {
            val topic = viewModel?.topic
            if (topic != null) {
                ARouter.getInstance()
                        .build("/xhnnews/zhuanti")
                        .withString("title", topic.title)
                        .withString("id", topic.id)
                        .navigation()
            }
        }
    }

    private fun onAccountClick(v: View?) {
        val account_id = viewModel?.media?.account_id
        val account_name = viewModel?.media?.account_name
        val avatar = viewModel?.media?.avatar
        // The account home opens only when id, name and avatar are all non-null.
        if (!(account_id == null || account_name == null || avatar == null)) {
            VocServiceLoader.loadService(IXinHuNanHaoService::class.java).startXinHuNanHaoPersonalHome(account_id, account_name, avatar)
        }
    }

    private fun onChannelClick(v: View?) {
        val news = viewModel!!.news
        //新华号不显示三级栏目，取而代之的是统一用新湖南号代替
        if (news?.is_media == 1) {
            // Media articles always go to the account home, whatever their channelId.
            VocServiceLoader.loadService(IXinHuNanHaoService::class.java).startXinHuNanHaoHome()
        } else if (!TextUtils.isEmpty(news?.channelId)) {
            // Channel id "xhn_2736" uses its own column route; other channels use the first-level
            // column route and also pass channelType.
            if (news?.channelId == "xhn_2736") {
                ARouter.getInstance()
                        .build("/xhnnews/xiangying/cloumn")
                        .withString("ParentName", news?.channelName)
                        .withString("ParentID", news?.channelId)
                        .navigation()
            } else {
                ARouter.getInstance()
                        .build("/xhnnews/cloumn/first")
                        .withString("ParentName", news?.channelName)
                        .withString("ParentID", news?.channelId)
                        .withString("type", news?.channelType)
                        .navigation()
            }
        }
        // The event is reported on every tap, even when no screen opens, e.g. a non-media article
        // with an empty channelId.
        Monitor.getInstance().onEvent("detail_secondchannel_entrance")
    }

    private fun onMediaLayoutChanged() {
        //监听器只创建不注册
        ViewTreeObserver.OnGlobalLayoutListener { logMediaLayoutHeight() }
    }

    private fun logMediaLayoutHeight() {
        val binding = dataBinding!! as NewsDetailItemInfoBinding
        // Both the laid-out height and the measured height of mediaLayout are logged under the
        // "newsdetail" tag.
        val real_height = binding.mediaLayout.getHeight()
        val measureHeight = binding.mediaLayout.measuredHeight

        Logcat.D("newsdetail", "height = $real_height measureHeight = $measureHeight")
    }
}
