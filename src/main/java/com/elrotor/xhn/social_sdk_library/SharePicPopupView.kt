/*
 * Shows a bottom popup with a poster or long picture, which the user can share through Umeng to
 * WeChat, WeChat Moments, QQ, Qzone or Weibo, or save to storage. getImplLayoutId picks one of
 * three layouts from whether contentView is given and from the isBenShiPin resource flag. onCreate
 * then fills the chosen layout and routes every row's clicks to onClick. onClick sends each share
 * to shareToPlatform and each save to the permission callback, and dismisses the popup. Both
 * shareToPlatform and the save path render main_content_layout into a bitmap when that view
 * exists, and otherwise use posterBitmap. All view lookups go through findCachedView, which stores
 * found views in viewCache by id.
 */
package com.elrotor.xhn.social_sdk_library

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.widget.GlideBlurTransformation
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.common.utils.DexterExt
import cn.com.elrotor.mobile.common.x5webview.LongPicUtil
import cn.com.elrotor.mobile.wxhn.statistical.Monitor

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lxj.xpopup.core.BottomPopupView
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import java.io.File

/**
 * 生成长图分享的弹窗
 */
@SuppressLint("ViewConstructor")
class SharePicPopupView(context: Context, private val contentView: View?, private val posterBitmap: Bitmap?, private val shareUrl: String?, private val shareTitle: String?) : BottomPopupView(context), View.OnClickListener {

    /**
     * Runs on the layout chosen by getImplLayoutId. Three resource flags hide the WeChat, QQ and
     * Weibo rows, and click listeners are attached to every row whether or not it is visible.
     */
    override fun onCreate() {
        // The not-null assertion throws if the application instance has not been set yet.
        val application = BaseApplication.INSTANCE!!
        if (!application.resources.getBoolean(R.bool.isShowWeiXin)) {
            //隐藏微信分享
            findCachedView<LinearLayout>(R.id.wechat_ll)!!.visibility = View.GONE
            findCachedView<LinearLayout>(R.id.wechat_moments_ll)!!.visibility = View.GONE
        }
        if (!application.resources.getBoolean(R.bool.isShowQQ)) {
            //隐藏QQ分享
            findCachedView<LinearLayout>(R.id.qq_ll)!!.visibility = View.GONE
            findCachedView<LinearLayout>(R.id.qq_zone_ll)!!.visibility = View.GONE
        }
        if (!application.resources.getBoolean(R.bool.isShowSina)) {
            //隐藏新浪分享
            findCachedView<LinearLayout>(R.id.weibo_ll)!!.visibility = View.GONE
        }
        findCachedView<LinearLayout>(R.id.wechat_ll)!!.setOnClickListener(this)
        findCachedView<LinearLayout>(R.id.wechat_moments_ll)!!.setOnClickListener(this)
        findCachedView<LinearLayout>(R.id.qq_ll)!!.setOnClickListener(this)
        findCachedView<LinearLayout>(R.id.qq_zone_ll)!!.setOnClickListener(this)
        findCachedView<LinearLayout>(R.id.weibo_ll)!!.setOnClickListener(this)
        findCachedView<LinearLayout>(R.id.save_pic_ll)!!.setOnClickListener(this)
        findCachedView<VocTextView>(R.id.btnCancel)!!.setOnClickListener(this)
        // A non-null contentView means a poster layout was inflated, and the view is added to
        // content_layout at full size. If posterBitmap is also null, nothing is added. A null
        // contentView means the long picture layout: ivLongPic shows posterBitmap and
        // content_layout is hidden.
        if (contentView != null) {
            if (posterBitmap != null) {
                // The isBenShiPin variant also loads posterBitmap into im_bg through Glide with a
                // blur transformation, so the background is a blurred copy of the poster.
                if (context.resources.getBoolean(R.bool.isBenShiPin)) {
                    val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
                    contentView.layoutParams = layoutParams
                    findCachedView<RelativeLayout>(R.id.content_layout)!!.addView(contentView)
                    Glide.with(context)
                            .load(posterBitmap)
                            .apply(RequestOptions.bitmapTransform(GlideBlurTransformation(context)))
                            .into(findCachedView<View>(R.id.im_bg) as ImageView)
                    (findCachedView<View>(R.id.im_poster) as ImageView).setImageBitmap(posterBitmap)
                } else {
                    val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                    contentView.layoutParams = layoutParams
                    findCachedView<RelativeLayout>(R.id.content_layout)!!.addView(contentView)
                    (findCachedView<View>(R.id.im_poster) as ImageView).setImageBitmap(posterBitmap)
                }
            }
        } else {
            (findCachedView<View>(R.id.ivLongPic) as ImageView).visibility = View.VISIBLE
            (findCachedView<View>(R.id.ivLongPic) as ImageView).setImageBitmap(posterBitmap)
            (findCachedView<View>(R.id.content_layout) as RelativeLayout).visibility = View.GONE
        }
    }

    /**
     * Uses the same isBenShiPin flag as onCreate, so the view ids that onCreate looks up come from
     * the layout chosen here.
     */
    override fun getImplLayoutId(): Int {
        return contentView?.let {
            if (context.resources.getBoolean(R.bool.isBenShiPin)) {
                R.layout.item_share_pop_poster_layout
            } else {
                R.layout.item_share_pop_poster_nor_layout
            }
        }
                ?: return R.layout.item_share_pop_long_pic_layout //长图布局
    }

    /**
     * Each share row shares first and then logs a Monitor event with the url, the title and from
     * set to dialog. The save row asks for storage permission and does its work in the callback.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.wechat_ll -> {
                shareToPlatform(SHARE_MEDIA.WEIXIN)
                Monitor.getInstance()
                        .onEvent("share_dialog_weixin", Monitor.buildParams(Pair("url", shareUrl), Pair("title", shareTitle), Pair("from", "dialog")))
            }
            R.id.wechat_moments_ll -> {
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                Monitor.getInstance()
                        .onEvent("share_dialog_weixin_circle", Monitor.buildParams(Pair("url", shareUrl), Pair("title", shareTitle), Pair("from", "dialog")))
            }
            R.id.qq_ll -> {
                shareToPlatform(SHARE_MEDIA.QQ)
                Monitor.getInstance()
                        .onEvent("share_dialog_qq", Monitor.buildParams(Pair("url", shareUrl), Pair("title", shareTitle), Pair("from", "dialog")))
            }
            R.id.qq_zone_ll -> {
                shareToPlatform(SHARE_MEDIA.QZONE)
                Monitor.getInstance()
                        .onEvent("share_dialog_qq_zone", Monitor.buildParams(Pair("url", shareUrl), Pair("title", shareTitle), Pair("from", "dialog")))
            }
            R.id.weibo_ll -> {
                shareToPlatform(SHARE_MEDIA.SINA)
                Monitor.getInstance()
                        .onEvent("share_dialog_sina", Monitor.buildParams(Pair("url", shareUrl), Pair("title", shareTitle), Pair("from", "dialog")))
            }
            // The permission check may finish after dismiss below has already run, so onGranted
            // reads views through the cache after the popup has closed.
            R.id.save_pic_ll ->
                //检查权限后保存图片
                DexterExt.checkStoragePermission(context, object : DexterExt.CheckPermissionCallback() {
                    override fun onDenied() {
                        MyToast.show("没有权限无法保存。")
                    }

                    override fun onGranted() {
                        // The same rule as in shareToPlatform applies: render main_content_layout
                        // when the inflated layout has it, and otherwise save posterBitmap.
                        if ((findCachedView<View>(R.id.main_content_layout)) != null) {
                            val path = LongPicUtil.saveBitmap(context, LongPicUtil.getViewBitmap(findCachedView<View>(R.id.main_content_layout) as LinearLayout))
                            scanDirectory(path)
                        } else {
                            val path = LongPicUtil.saveBitmap(context, posterBitmap)
                            scanDirectory(path)
                        }
                        Monitor.getInstance()
                                .onEvent("share_dialog_save_pic", Monitor.buildParams(Pair("url", shareUrl), Pair("title", shareTitle), Pair("from", "dialog")))
                    }
                })
        }
        // Runs for every click, including btnCancel and ids not matched above.
        dismiss()
    }

    private fun scanFile(file: String) {
        val mediaUri = Uri.parse("file://$file")
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, mediaUri))
    }

    /**
     * 扫描深层次目录下的图片文件
     */
    private fun scanDirectory(savedPath: String?) {
        val dir = File(savedPath)
        // Directories are walked, recursing into subfolders; a path to a plain file is
        // broadcast directly.
        if (dir.isFile) {
            scanFile(dir.absolutePath)
        } else if (dir.isDirectory) {
            // A directory is walked recursively, but only files ending in .jpg are scanned there.
            // A path that names a plain file is scanned whatever its extension. If listFiles
            // returns null, this line throws.
            dir.listFiles().forEach { file ->
                if (file.isFile) {
                    if (file.name.endsWith(".jpg")) {
                        scanFile(file.absolutePath)
                    }
                } else {
                    scanDirectory(file.absolutePath)
                }
            }
        }
    }

    /**
     * 分享至各个平台，生成长图还是生成海报？
     */
    private fun shareToPlatform(platform: SHARE_MEDIA) {
        // The bitmap is rendered from main_content_layout on every call, so a share shows the view
        // as it looks at click time.
        val image: UMImage = if ((findCachedView<View>(R.id.main_content_layout)) != null) {
            UMImage(context, LongPicUtil.getViewBitmap(findCachedView<View>(R.id.main_content_layout) as LinearLayout)).apply { compressStyle = UMImage.CompressStyle.SCALE }
        } else {
            UMImage(context, posterBitmap).apply { compressStyle = UMImage.CompressStyle.SCALE }
        }
        //缩略图
        image.setThumb(image)
        image.isLoadImgByCompress = false
        // The cast requires the popup to be built with an Activity context. Any other context
        // throws a ClassCastException here.
        ShareAction(context as Activity).setPlatform(platform) //传入平台
                .withMedia(image)
                .setCallback(ShareCallback("")).share()
    }

    /**
     * 按 id 缓存已查找到的 View
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Empties the cache, so the next findCachedView call for each id looks it up with findViewById
     * again.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Only found views are cached. A missing id such as main_content_layout in the long picture
     * layout is searched again on every call. The cast is unchecked, so asking for the wrong type
     * T fails only where the caller uses the result.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(viewId: Int): T? {
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        return view as T?
    }

}
