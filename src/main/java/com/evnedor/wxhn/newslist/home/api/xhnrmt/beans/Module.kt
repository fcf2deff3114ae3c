/*
 * Sealed hierarchy for the blocks of a module page. Each subclass wraps one payload: a news item,
 * a banner, a list card, entrances, short videos or recommendations. The id, title, content,
 * selected and enabled vars sit on the base, so every block carries them whatever its kind.
 * Because the class is sealed, a when over Module can list every subclass, BaseModule included,
 * without an else branch. All payload properties default to null, apart from the items lists,
 * which default to empty.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.Json

/**
 * One block of a module page; "module_type" tells which (NewsListModuleTypeAdapterFactory).
 */
sealed class Module {
    /**
     * These vars are not constructor parameters of any subclass, so they are filled in after the
     * object is built.
     */
    var id: String? = null
    var title: String? = null
    var content: String? = null
    var selected: Boolean? = null
    /**
     * It is nullable, so null (not given) differs from false.
     */
    var enabled: Boolean? = null

    class News(
        val newsItem: XhnRmtNewsItem? = null
    ) : Module()

    class BannerBean(
        val bannerData: BannerData? = null
    ) : Module()

    /**
     * Holds both a list card and an HTML text, so either one can be absent.
     */
    class JingXuan(
        val listCardData: ListCardData? = null,
        val htmlText: String? = null
    ) : Module()

    class HeXinYaoWen(
        val heXinYaoWenData: HeXinYaoWenData? = null
    ) : Module()

    class FunctionEntrances(
        val entranceData: EntranceData? = null
    ) : Module()

    /**
     * This class, MainEditorCard and CityListCard all wrap ListCardData, so only the subclass
     * tells the three cards apart.
     */
    class TwentyForHoursListCard(
        val listCardData: ListCardData? = null
    ) : Module()

    class MainEditorCard(
        val listCardData: ListCardData? = null
    ) : Module()

    class CityListCard(
        val listCardData: ListCardData? = null
    ) : Module()

    class DuanShiPin(
        val duanShiPinData: DuanShiPinData? = null
    ) : Module()

    class XinHuNanHaoRecommend(
        val recommendData: RecommendData? = null
    ) : Module()

    /**
     * A module this version doesn't show.
     */
    class BaseModule(val message: String, isShown: Boolean) : Module() {
        init {
            // The base class initialises first, so this assignment replaces enabled's null
            // default. For example, BaseModule("x", false) has enabled == false.
            enabled = isShown
        }
    }

    class BannerData(
        val newsItems: List<XhnRmtNewsItem>? = null,
        val bannerType: Int? = null
    )

    class EntranceData(
        val entrances: List<Entrance>? = null
    )

    /**
     * Moshi maps the JSON key "newsType" to newsTypeText. The other properties are matched by
     * their own names.
     */
    class Entrance(
        val id: String? = null,
        val title: String? = null,
        val pic: String? = null,
        val url: String? = null,
        val classId: String? = null,
        @Json(name = "newsType") val newsTypeText: String? = null
    )

    class DuanShiPinData(
        val subtitle: String? = null,
        val showVideoTitle: String? = null,
        val witnessList: List<WitnessItem>? = null
    )

    /**
     * Every field is a String?, including ones like upvote, order and duration, so a caller has to
     * parse them itself.
     */
    class WitnessItem(
        val id: String? = null,
        val addtime: String? = null,
        val avator: String? = null,
        val title: String? = null,
        val picture: String? = null,
        val classid: String? = null,
        val classname: String? = null,
        val comment: String? = null,
        val content: String? = null,
        val isVip: String? = null,
        val isJing: String? = null,
        val url: String? = null,
        val userId: String? = null,
        val username: String? = null,
        val upvote: String? = null,
        val publishTime: String? = null,
        val video: String? = null,
        val isTop: String? = null,
        val classIds: String? = null,
        val order: String? = null,
        val duration: String? = null
    )

    /**
     * items defaults to an empty list rather than null, so it can be iterated without a null
     * check.
     */
    class RecommendData(
        val subtitle: String? = null,
        val items: List<RecommendItem> = emptyList()
    )

    class RecommendItem(
        val accountId: String? = null,
        val accountName: String? = null,
        val avatar: String? = null,
        val describe: String? = null
    )
}
