/*
 * Turns a parsed home page response into the ordered list of view models that the home news list
 * shows. buildPageModels is the entry point: it walks the page's modules in order, picks a builder
 * by each module's type and appends at most one model per module. The private builders and
 * createEditorModel map cards, rankings, editor banners and curated cards into their view models,
 * while single news items, banners and per-item routers come from XhnRmtNewsListConverterUtil.
 * Most item rows also keep a Gson JSON copy of their source entry. The object holds no fields of
 * its own; it only reads the stored city LiveData and an app resource flag.
 */
package com.evnedor.wxhn.newslist.home.utils

import android.text.Html
import android.text.TextUtils
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.NewsType
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel
import cn.com.elrotor.mobile.common.commonview.editorview.recyclerview.EditorBannerItemViewModel
import cn.com.elrotor.mobile.common.db.tables.NewsMenu
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.utils.TagUtil
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.HeXinYaoWenData
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.ListCardData
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.Module
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtPageNewsListBean
import com.evnedor.wxhn.newslist.home.views.benshipin.BenReBangViewModel
import com.evnedor.wxhn.newslist.home.views.collectionvideo.CollectionData
import com.evnedor.wxhn.newslist.home.views.duanshipin.DuanShiPinViewModel
import com.evnedor.wxhn.newslist.home.views.functionmenu.FunctionMenuViewModel
import com.evnedor.wxhn.newslist.home.views.gcdt.GcdtItemViewModel
import com.evnedor.wxhn.newslist.home.views.gcdt.GcdtViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuansmall.JingXuanSmallViewModel
import com.evnedor.wxhn.newslist.home.views.jingxuanvertical.JingXuanVerticalViewModel
import com.evnedor.wxhn.newslist.home.views.listcard.ListcardItemViewModel
import com.evnedor.wxhn.newslist.home.views.listcard.ListcardViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendViewModel

/**
 * Stateless converter; each call builds fresh view models, so results from separate calls share no
 * objects created here.
 */
object XhnRmtNewsModuleListConverterUtil {
    /**
     * Always returns a card, even when items is null or empty; such a card has no rows, and the
     * cardType 32 block below is skipped. The title field receives the titlePictureUrl argument
     * and moreUrl receives the title argument.
     */
    private fun createListCardModel(
        title: String,
        item: ListCardData,
        cardType: Int,
        titlePictureUrl: String
    ): BaseViewModel {
        val listcardViewModel = ListcardViewModel()
        listcardViewModel.title = (titlePictureUrl)
        // itemCount holds the cardType argument, not a count of rows. For example, the city card
        // path passes 32, so itemCount is 32 however many rows follow.
        listcardViewModel.itemCount = (cardType)
        listcardViewModel.moreUrl = (title)
        if (!item.items.isNullOrEmpty()) {
            for ((index, listCardDataItem) in item.items.withIndex()) {
                if (listCardDataItem != null) {
                    val itemViewModel = ListcardItemViewModel()
                    // selectedIndex is the entry's own place in the list, so equal entries keep
                    // their own indexes.
                    itemViewModel.selectedIndex = index
                    // Every row's position copies the card type from itemCount, so all rows in one
                    // card share it; the row's own index lives in selectedIndex.
                    itemViewModel.position = listcardViewModel.itemCount
                    itemViewModel.titleText = TagUtil.buildTagText(
                        listCardDataItem.titleTag?.prefix,
                        listCardDataItem.title,
                        listCardDataItem.titleTag?.suffix,
                        listCardDataItem.titleTag?.tagList
                    )
                    itemViewModel.router = XhnRmtNewsListConverterUtil.getRouter(listCardDataItem)
                    // Keeps the whole source entry as Gson JSON beside the row, so later consumers
                    // get the full data and not just the fields mapped here.
                    itemViewModel.newsListString = GsonUtils.toJson(listCardDataItem)

                    listcardViewModel.items.add(itemViewModel)
                }
            }
            // Only cards built with cardType 32, which is the CityListCard path in
            // buildPageModels, get a city subtitle and the posted title; cards built with 28 skip
            // this block.
            if (32 == listcardViewModel.itemCount) {
                // The stored city; an empty city name falls back to the default city below.
                listcardViewModel.subtitle = ChangeCityColumnLiveData.getInstance().value?.city
                if (TextUtils.isEmpty(listcardViewModel.subtitle)){
                    listcardViewModel.subtitle = "长沙"
                }
                if (!TextUtils.isEmpty(title)){
                    listcardViewModel.moreUrl = (title)
                }
                // postValue hands the value to the main thread, so observers see the title after
                // this method returns, not during it.
                listcardViewModel.titleLiveData.postValue("附近的人都在看")
            }
        }
        return listcardViewModel
    }

    /**
     * Returns null when items is null or empty, and buildPageModels then adds nothing for the
     * module. Title and subtitle are only overwritten when non-empty, so otherwise the model keeps
     * its own defaults.
     */
    private fun createGcdtModel(value: HeXinYaoWenData): GcdtViewModel? {
        val viewModel = GcdtViewModel()
        // A fresh router is created so that the id accumulation below starts from BaseRouter's
        // initial newsId, not from an earlier card's.
        viewModel.router = BaseRouter()
        if (!value.items.isNullOrEmpty()) {
            if (!TextUtils.isEmpty(value.title)) {
                viewModel.title = value.title
            }
            if (!TextUtils.isEmpty(value.subtitle)) {
                viewModel.subtitle = value.subtitle
            }
            val viewModels = ArrayList<GcdtItemViewModel>()
            for (item in value.items) {
                val gcdtItemViewModel = GcdtItemViewModel()
                gcdtItemViewModel.title = item.title
                gcdtItemViewModel.router = XhnRmtNewsListConverterUtil.getRouter(item)
                gcdtItemViewModel.newsListString = GsonUtils.toJson(item)
                viewModels.add(gcdtItemViewModel)
                // Appends each item's id after a semicolon, in item order. For two items with ids
                // a and b, the router's starting newsId is extended by ";a;b".
                viewModel.router.newsId = viewModel.router.newsId + ";" + item.newsId
            }
            // Clearing before addAll leaves the card holding exactly the rows built in this call.
            viewModel.items.clear()
            viewModel.items.addAll(viewModels)
            return viewModel
        }
        return null
    }

    /**
     * Chooses the card layout from listCardData.type: "1" builds JingXuanViewModel, "2"
     * JingXuanSmallViewModel and "5" JingXuanVerticalViewModel. Any other type, or a null
     * listCardData, returns null, and the module is dropped. All three branches map items to
     * JingXuanItemViewModel in the same way, with small extras per branch.
     */
    private fun createJingXuanModel(value: Module.JingXuan): BaseViewModel? {
        if ("1" == value.listCardData?.type) {
            val viewModel = JingXuanViewModel()
            // Html.fromHtml parses htmlText into styled text, which is appended to whatever
            // headerText already holds.
            viewModel.headerText.append(Html.fromHtml(value.htmlText))
            viewModel.ypic = value.listCardData?.pic
            // The card id is the tags list written as JSON text through a Moshi adapter for a raw
            // List; the elvis operator gives "" if toJson yields null.
            viewModel.id = (MoshiUtils.moshiBuild.adapter(List::class.java).toJson(value.listCardData?.tags)) ?: ""
            viewModel.title = value.listCardData?.title
            val viewModels = ArrayList<JingXuanViewModel.JingXuanItemViewModel>()
            value.listCardData?.items?.forEach {
                val itemModel = JingXuanViewModel.JingXuanItemViewModel()
                // A null item or a null newsId is skipped, and the rest of the card is still
                // built.
                if (it == null || it.newsId == null) return@forEach
                itemModel.newsId = it!!.newsId!!
                itemModel.titleText = TagUtil.buildTagText(
                    it.titleTag?.prefix,
                    it.title,
                    it.titleTag?.suffix,
                    it.titleTag?.tagList
                )
                itemModel.classId = "${it.classId}"

                // classCn, pic and url are each turned into "" when null, so the item model never
                // holds null in these three fields.
                if (it.classCn == null) {
                    itemModel.classCn = ""
                } else {
                    itemModel.classCn = it.classCn ?: ""
                }

                if (it.pic == null) {
                    itemModel.pic = ""
                } else {
                    itemModel.pic = it.pic ?: ""
                }
                if (it.url == null) {
                    itemModel.url = ""
                } else {
                    itemModel.url = it.url ?: ""
                }
                // A missing newsType is parsed as "0".
                itemModel.newsType = NewsType.Companion.fromString(it.newsType ?: "0")

                itemModel.router = XhnRmtNewsListConverterUtil.getRouter(it)
                // The collection fields are copied onto the item before the related model is built
                // below, so the CollectionData passed to createNewsModel carries this item's
                // collection id, title and url.
                itemModel.collection_id = it.collectionId
                itemModel.collection_url = it.collectionUrl
                itemModel.collection_title = it.collectionTitle

                // The related model comes from the shared news converter, using the item's classId
                // and the false flag.
                itemModel.relatedViewModel = it.classId?.let { it1 ->
                    XhnRmtNewsListConverterUtil.createNewsModel(it, it1, false,CollectionData(itemModel.collection_id,itemModel.collection_title,itemModel.collection_url))
                }

                // relatedViewModel is null when classId is null; such items keep no related model.
                itemModel.relatedViewModel?.router = XhnRmtNewsListConverterUtil.getRouter(it)
                itemModel.relatedViewModel?.router?.collection_id = it.collectionId
                itemModel.relatedViewModel?.router?.collection_title = it.collectionTitle
                itemModel.relatedViewModel?.router?.collection_url = it.collectionUrl

                // The item's own router gets the same collection fields as the related model's
                // router, so opening either one carries the same collection id, title and url.
                itemModel.router.collection_id = it.collectionId
                itemModel.router.collection_url = it.collectionUrl
                itemModel.router.collection_title = it.collectionTitle
                viewModels.add(itemModel)
            }
            // items is replaced with the rows built above, in source order, minus entries skipped
            // by the guard.
            viewModel.items = (viewModels)
            return viewModel
        } else if ("2" == value.listCardData?.type) {
            val viewModel = JingXuanSmallViewModel()
            viewModel.headerText.append(Html.fromHtml(value.htmlText))
            viewModel.ypic = value.listCardData?.pic
            viewModel.id = (MoshiUtils.moshiBuild.adapter(List::class.java).toJson(value.listCardData?.tags)) ?: ""

            viewModel.title = value.listCardData?.title
            // hasMore is true only when layoutType equals 1; a null or any other layoutType gives
            // false.
            viewModel.hasMore = (value.listCardData?.layoutType == 1)
            val viewModels = ArrayList<JingXuanViewModel.JingXuanItemViewModel>()
            value.listCardData?.items?.forEach {
                val itemModel = JingXuanViewModel.JingXuanItemViewModel()
                itemModel.newsId = it!!.newsId!!
                itemModel.titleText = TagUtil.buildTagText(
                    it.titleTag?.prefix,
                    it.title,
                    it.titleTag?.suffix,
                    it.titleTag?.tagList
                )
                itemModel.classId = "${it.classId}"

                if (it.classCn == null) {
                    itemModel.classCn = ""
                } else {
                    itemModel.classCn = it.classCn ?: ""
                }

                if (it.pic == null) {
                    itemModel.pic = ""
                } else {
                    itemModel.pic = it.pic ?: ""
                }
                if (it.url == null) {
                    itemModel.url = ""
                } else {
                    itemModel.url = it.url ?: ""
                }
                itemModel.newsType = NewsType.Companion.fromString((it.newsType) ?: "0")
                // The video field is copied only in this small-card branch.
                itemModel.video = it.video
                itemModel.router = XhnRmtNewsListConverterUtil.getRouter(it)

                itemModel.relatedViewModel = it.classId?.let { it1 ->
                    XhnRmtNewsListConverterUtil.createNewsModel(it, it1, false,CollectionData(itemModel.collection_id,itemModel.collection_title,itemModel.collection_url))
                }

                // Unlike the type "1" branch, here the collection fields are also set on the
                // related model itself, after it has been built.
                itemModel.relatedViewModel?.collection_id = it.collectionId
                itemModel.relatedViewModel?.collection_title = it.collectionTitle
                itemModel.relatedViewModel?.collection_url = it.collectionUrl

                // The related model's router is replaced by a fresh router for this item, and its
                // collection fields are set on it afterwards.
                itemModel.relatedViewModel?.router = XhnRmtNewsListConverterUtil.getRouter(it)
                itemModel.relatedViewModel?.router?.collection_id = it.collectionId
                itemModel.relatedViewModel?.router?.collection_title = it.collectionTitle
                itemModel.relatedViewModel?.router?.collection_url = it.collectionUrl

                itemModel.router.collection_id = it.collectionId
                itemModel.router.collection_url = it.collectionUrl
                itemModel.router.collection_title = it.collectionTitle

                viewModels.add(itemModel)
            }
            viewModel.items = (viewModels)
            return viewModel
        } else if ("5" == value.listCardData?.type) {
            val viewModel = JingXuanVerticalViewModel()
            viewModel.headerText.append(Html.fromHtml(value.htmlText))
            viewModel.ypic = value.listCardData?.pic
            viewModel.id = (MoshiUtils.moshiBuild.adapter(List::class.java).toJson(value.listCardData?.tags)) ?: ""

            viewModel.title = value.listCardData?.title
            val viewModels = ArrayList<JingXuanViewModel.JingXuanItemViewModel>()
            value.listCardData?.items?.forEach {
                val itemModel = JingXuanViewModel.JingXuanItemViewModel()
                itemModel.newsId = it!!.newsId!!
                itemModel.titleText = TagUtil.buildTagText(
                    it.titleTag?.prefix,
                    it.title,
                    it.titleTag?.suffix,
                    it.titleTag?.tagList
                )
                itemModel.classId = "${it.classId}"

                if (it.classCn == null) {
                    itemModel.classCn = ""
                } else {
                    itemModel.classCn = it.classCn ?: ""
                }

                if (it.pic == null) {
                    itemModel.pic = ""
                } else {
                    itemModel.pic = it.pic ?: ""
                }
                if (it.url == null) {
                    itemModel.url = ""
                } else {
                    itemModel.url = it.url ?: ""
                }
                // Only the vertical branch keeps sortOrder, and a null sortOrder becomes "".
                itemModel.sortOrder = if (it.sortOrder == null) {
                    ""
                } else {
                    it.sortOrder ?: ""
                }
                itemModel.newsType = NewsType.Companion.fromString((it.newsType) ?: "0")
                itemModel.router = XhnRmtNewsListConverterUtil.getRouter(it)

                itemModel.relatedViewModel = it.classId?.let { it1 ->
                    XhnRmtNewsListConverterUtil.createNewsModel(it, it1, false,CollectionData(itemModel.collection_id,itemModel.collection_title,itemModel.collection_url))
                }

                itemModel.relatedViewModel?.collection_id = it.collectionId
                itemModel.relatedViewModel?.collection_title = it.collectionTitle
                itemModel.relatedViewModel?.collection_url = it.collectionUrl

                itemModel.relatedViewModel?.router = XhnRmtNewsListConverterUtil.getRouter(it)
                itemModel.relatedViewModel?.router?.collection_id = it.collectionId
                itemModel.relatedViewModel?.router?.collection_title = it.collectionTitle
                itemModel.relatedViewModel?.router?.collection_url = it.collectionUrl

                itemModel.router.collection_id = it.collectionId
                itemModel.router.collection_url = it.collectionUrl
                itemModel.router.collection_title = it.collectionTitle

                viewModels.add(itemModel)
            }
            viewModel.items = (viewModels)
            return viewModel
        }
        // Reached for any type other than "1", "2" or "5".
        return null
    }

    /**
     * Works like createGcdtModel but produces a BenReBangViewModel; buildPageModels picks it when
     * the isBenShiPin resource flag is true. Null or empty items return null.
     */
    private fun createBenReBangModel(value: HeXinYaoWenData): BenReBangViewModel? {
        val viewModel = BenReBangViewModel()
        viewModel.router = BaseRouter()
        if (!value.items.isNullOrEmpty()) {
            if (!TextUtils.isEmpty(value.title)) {
                viewModel.title = value.title
            }
            if (!TextUtils.isEmpty(value.subtitle)) {
                viewModel.subtitle = value.subtitle
            }
            val viewModels = ArrayList<GcdtItemViewModel>()
            for (item in value.items) {
                val itemViewModel = GcdtItemViewModel()
                itemViewModel.title = item.title
                itemViewModel.router = XhnRmtNewsListConverterUtil.getRouter(item)
                itemViewModel.newsListString = GsonUtils.toJson(item)
                viewModels.add(itemViewModel)
                // Same semicolon accumulation of item ids onto the fresh router as in
                // createGcdtModel.
                viewModel.router.newsId = (viewModel.router.newsId + ";" + item.newsId)
            }
            viewModel.items.clear()
            viewModel.items.addAll(viewModels)
            return viewModel
        }
        return null
    }

    /**
     * Returns null for a null or empty list. Null entries are skipped, so a list made only of
     * nulls still returns a model whose bannerItems is empty.
     */
    fun createEditorModel(value: List<XhnRmtNewsItem?>?): EditorViewModel? {
        val viewModel = EditorViewModel(true, null)
        viewModel.router = BaseRouter()
        if (!value.isNullOrEmpty()) {
            for (newsItem in value) {
                if (newsItem != null) {
                    val editorViewModel = EditorBannerItemViewModel()
                    editorViewModel.title = TagUtil.buildTagText(
                        newsItem.titleTag?.prefix,
                        newsItem.title,
                        newsItem.titleTag?.suffix,
                        newsItem.titleTag?.tagList
                    )
                    // The item's pic fills both picUrl and ypic.
                    editorViewModel.picUrl = newsItem.pic
                    editorViewModel.ypic = newsItem.pic
                    editorViewModel.newsId = newsItem.newsId
                    editorViewModel.className = newsItem.classCn
                    // The label is just the subtitle and stays null when the subtitle is absent.
                    editorViewModel.label = newsItem.subtitle?:null

                    editorViewModel.router = XhnRmtNewsListConverterUtil.getRouter(newsItem)
                    editorViewModel.newsListString = GsonUtils.toJson(newsItem)
                    viewModel.bannerItems.add(editorViewModel)
                    // Every banner's id is appended after a semicolon, in list order, as in the
                    // card builders above.
                    viewModel.router.newsId = (viewModel.router.newsId + ";" + newsItem.newsId)
                }
            }
            return viewModel
        }
        return null
    }

    /**
     * A null response, data or modules list gives an empty list. Each module is tested against the
     * branches in order, and only the first match runs; a module whose type matches no branch, or
     * whose data is null or empty, adds nothing. Output order follows module order, and classId is
     * passed only to the news and banner builders.
     */
    fun buildPageModels(
        t: XhnRmtPageNewsListBean?,
        classId: String
    ): List<BaseViewModel> {
        val dataList = ArrayList<BaseViewModel>()
        t?.data?.modules?.forEach {

            // A null model from createNewsModel is dropped. Otherwise its router is replaced by
            // the router built for the same item. The banner branch after this passes 11 as the
            // third argument when bannerType is 4, and -1 otherwise.
            if (it is Module.News && it.newsItem != null) {
                val model = XhnRmtNewsListConverterUtil.createNewsModel(it.newsItem, classId)
                model?.router = (XhnRmtNewsListConverterUtil.getRouter(it.newsItem))
                model?.let { dataList.add(it) }
            } else if (it is Module.BannerBean && it.bannerData != null && !it.bannerData.newsItems.isNullOrEmpty()) {
                (XhnRmtNewsListConverterUtil.createBannerModel(
                    it.bannerData.newsItems,
                    classId,
                    if (it.bannerData.bannerType == 4) 11 else -1
                ))?.let { dataList.add(it) }
            } else if (it is Module.HeXinYaoWen && it.heXinYaoWenData != null) {
                // BaseApplication.INSTANCE must already be set. The boolean resource picks between
                // the BenReBang and Gcdt builders for every HeXinYaoWen module.
                if (BaseApplication.INSTANCE!!.resources.getBoolean(R.bool.isBenShiPin)) {
                    //本视频特有
                    createBenReBangModel(it.heXinYaoWenData)?.let { it1 ->
                        dataList.add(it1)
                    }
                } else {
                    createGcdtModel(it.heXinYaoWenData)?.let { it1 ->
                        dataList.add(it1)
                    }
                }
            } else if (it is Module.TwentyForHoursListCard && it.listCardData != null) {
                // This path uses cardType 28 with an empty title fallback. createListCardModel
                // never returns null, so this card is added even when it has no rows.
                createListCardModel(
                    it.title ?: "", it.listCardData, 28,
                    it.listCardData.pictureUrl ?: ""
                )?.let { it1 ->
                    dataList.add(
                        it1
                    )
                }
            } else if (it is Module.MainEditorCard && it.listCardData != null) {
                // Nothing is added when the card has no items, because createEditorModel then
                // returns null.
                createEditorModel(it.listCardData.items)?.let { it1 ->
                    dataList.add(
                        it1
                    )
                }
            } else if (it is Module.CityListCard && it.listCardData != null) {
                // cardType 32 makes createListCardModel fill in the city subtitle and title; the
                // title falls back to a fixed literal when the module has none.
                createListCardModel(
                    it.title ?: "市州精选", it.listCardData, 32,
                    it.listCardData.pictureUrl ?: ""
                )?.let { it1 ->
                    dataList.add(
                        it1
                    )
                }
            }else if (it is Module.JingXuan && it.listCardData != null) {
                // createJingXuanModel returns null for an unrecognised card type, and the module
                // is then skipped.
                createJingXuanModel(it)?.let { model ->
                    dataList.add(
                        model
                    )

                }
            }else if (it is Module.FunctionEntrances && it.entranceData != null && !it.entranceData.entrances.isNullOrEmpty()) {
                // One menu entry is added per entrance, in order; the menus are kept in NewsMenu
                // objects.
                val model = FunctionMenuViewModel()
                it.entranceData.entrances?.forEach { entrance ->
                    val properties = NewsMenu()
                    // A null newsTypeText gives -1.
                    properties.newsType = entrance.newsTypeText?.toInt() ?: -1
                    properties.Url = entrance.url
                    properties.Title = entrance.title
                    properties.pic = entrance.pic
                    properties.ClassID = entrance.classId
                    properties.ID = entrance.id
                    model.menus.add(properties)
                }
                dataList.add(model)
            } else if (it is Module.DuanShiPin && it.duanShiPinData != null && !it.duanShiPinData.witnessList.isNullOrEmpty()) {
                // The module-level fields go on the model, and each witness item is copied into a
                // Witness, in list order.
                val model = DuanShiPinViewModel()
                model.content = it.content
                model.id = it.id
                model.selected = it.selected
                model.subtitle = it.duanShiPinData.subtitle
                model.enabled = it.enabled
                model.title = it.title
                if (it.duanShiPinData.witnessList != null) {
                    for (witnessItem in it.duanShiPinData.witnessList) {
                        val witness = Witness()
                        witness.id = witnessItem.id
                        witness.addtime = witnessItem.addtime
                        witness.avator = witnessItem.avator
                        witness.title = witnessItem.title
                        witness.picture = witnessItem.picture
                        witness.classid = witnessItem.classid
                        witness.classname = witnessItem.classname
                        witness.comment = witnessItem.comment
                        witness.content = witnessItem.content
                        // Every Witness built here is flagged as coming from the news list.
                        witness.isFromNewsList = true
                        witness.is_vip = witnessItem.isVip
                        witness.is_jing = witnessItem.isJing
                        witness.url = witnessItem.url
                        witness.userid = witnessItem.userId
                        witness.username = witnessItem.username
                        witness.upvote = witnessItem.upvote
                        // A missing publishTime gives 0, and a missing duration below also gives
                        // 0.
                        witness.PublishTime = witnessItem.publishTime?.toLong() ?: 0
                        witness.video = witnessItem.video
                        witness.is_top = witnessItem.isTop
                        witness.class_ids = witnessItem.classIds
                        witness.order = witnessItem.order
                        witness.duration = witnessItem.duration?.toInt() ?: 0
                        // show_video_title comes from the module's data, so all witnesses in one
                        // module share the same value.
                        witness.show_video_title = it.duanShiPinData.showVideoTitle
                        model.witnesses.add(witness)
                    }
                }
                dataList.add(model)
            } else if (it is Module.XinHuNanHaoRecommend && it.recommendData != null && !it.recommendData.items.isNullOrEmpty()) {
                // The card title comes from the module and the subtitle from its recommend data;
                // each item adds one account row, in order.
                it.recommendData.let { itRecommend ->
                    val model = XinHuNanHaoRecommendViewModel()
                    model.subtitle = itRecommend.subtitle
                    model.title = it.title
                    itRecommend.items.forEach { item ->
                        val viewModel = XinHuNanHaoRecommendItemViewModel()
                        viewModel.account_id = item.accountId
                        viewModel.account_name = item.accountName
                        viewModel.avatar = item.avatar
                        viewModel.describe = item.describe
                        model.items.add(viewModel)
                    }
                    dataList.add(model)
                }
            }
        }
        // Holds at most one model per module, in module order.
        return dataList
    }
}
