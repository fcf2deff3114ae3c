/*
 * Converts Data to and from JSON with Moshi. fromJson streams an object's keys, matches each
 * against options, and reads its value with a typed delegate adapter. It also records in mask0
 * which keys appeared. If every key was seen, the ordinary constructor is called. Otherwise a
 * default-arguments constructor, found by reflection and cached in constructorRef, fills in the
 * missing values. toJson writes all thirteen keys back in a fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.Video
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are looked up from moshi once, at construction, and reused on every call.
 */
class DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Data>() {
    /**
     * selectName returns the matched index, 0 to 12, or -1 for an unknown name; that index picks
     * the when branch and the mask bit (1 shl index), so reordering this list means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "title", "picurl", "descriptions", "url", "tag", "data", "banner", "video",
            "lanmustyle", "headType", "share_img", "share_desc")

    /**
     * This one adapter serves all seven string fields, although it was requested under the name
     * id.
     */
    private val stringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Parameterized List types make Moshi read elements as XhnRmtZhuantiTag, XhnRmtZhuantiData and
     * XhnRmtNewsItem in the three list adapters.
     */
    private val tagsAdapter: JsonAdapter<List<XhnRmtZhuantiTag>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    XhnRmtZhuantiTag::class.java), emptySet(), "tag")

    private val dataListAdapter: JsonAdapter<List<XhnRmtZhuantiData>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    XhnRmtZhuantiData::class.java), emptySet(), "data")

    private val bannerAdapter: JsonAdapter<List<XhnRmtNewsItem>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    XhnRmtNewsItem::class.java), emptySet(), "banner")

    private val videoAdapter: JsonAdapter<Video?> = moshi.adapter(Video::class.java,
            emptySet(), "video")

    /**
     * Primitive int adapter shared by lanmustyle and headType; fromJson still checks its result
     * for null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "lanmustyle")

    @Volatile
    private var constructorRef: Constructor<Data>? = null

    /**
     * Capacity 26 is the exact length of GeneratedJsonAdapter(Data): 21 + 4 + 1 characters.
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Data").append(')')
    }

    override fun fromJson(reader: JsonReader): Data {
        reader.beginObject()
        var id: String? = null
        var title: String? = null
        var url: String? = null
        // Bit i (value 1 shl i) stays set until key i is read; starting at -1 marks all thirteen
        // keys as absent.
        var mask0 = -1
        var tags: List<XhnRmtZhuantiTag>? = null
        var picUrl: String? = null
        var descriptions: String? = null
        var dataList: List<XhnRmtZhuantiData>? = null
        var banner: List<XhnRmtNewsItem>? = null
        var video: Video? = null
        // The Int vars start at 0 rather than null, so the as Int casts below succeed when the key
        // is absent.
        var lanmuStyle: Int? = 0
        var headType: Int? = 0
        var shareImg: String? = null
        var shareDesc: String? = null
        // A repeated key overwrites the earlier value; clearing its bit again changes nothing.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null is kept instead
                    // of the default; for these nullable fields both are null anyway.
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2.inv())
                }
                2 -> {
                    picUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (4.inv())
                }
                3 -> {
                    descriptions = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (8.inv())
                }
                4 -> {
                    url = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (16.inv())
                }
                5 -> {
                    tags = tagsAdapter.fromJson(reader)
                    mask0 = mask0 and (32.inv())
                }
                6 -> {
                    dataList = dataListAdapter.fromJson(reader)
                    mask0 = mask0 and (64.inv())
                }
                7 -> {
                    banner = bannerAdapter.fromJson(reader)
                    mask0 = mask0 and (128.inv())
                }
                8 -> {
                    video = videoAdapter.fromJson(reader)
                    mask0 = mask0 and (256.inv())
                }
                9 -> {
                    lanmuStyle = intAdapter.fromJson(reader)
                    // A null from the int adapter fails the whole parse, naming the field and key,
                    // rather than keeping 0.
                    if (lanmuStyle == null) {
                        throw Util.unexpectedNull("lanmustyle", "lanmustyle", reader)
                    }
                    mask0 = mask0 and (512.inv())
                }
                10 -> {
                    headType = intAdapter.fromJson(reader)
                    if (headType == null) {
                        throw Util.unexpectedNull("headType", "headType", reader)
                    }
                    mask0 = mask0 and (1024.inv())
                }
                11 -> {
                    shareImg = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (2048.inv())
                }
                12 -> {
                    shareDesc = stringAdapter.fromJson(reader)
                    mask0 = mask0 and (4096.inv())
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: skipping only the name would leave its value to be
                    // read as the next key.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the reader is left just past this object for the caller.
        reader.endObject()
        // -8192 is ~0x1FFF, all thirteen low bits clear, meaning every key appeared. Example: with
        // only id and title present, -1 and ~1 and ~2 gives -4, so the reflective path below is
        // taken.
        if (mask0 == -8192) {
            return Data(
                    id = id,
                    title = title,
                    picurl = picUrl,
                    descriptions = descriptions,
                    url = url,
                    tag = tags,
                    data = dataList,
                    banner = banner,
                    video = video,
                    lanmustyle = lanmuStyle as Int,
                    headType = headType as Int,
                    share_img = shareImg,
                    share_desc = shareDesc
            )
        }
        // The parameter list is the 13 properties plus an Int mask and the marker type: the shape
        // of the synthetic constructor Kotlin generates to apply default arguments.
        val localConstructor: Constructor<Data> = this.constructorRef ?:
                Data::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Video::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
        // Each bit still set in mask0 makes the constructor use that parameter's default. In the
        // -4 example, every field except id and title takes its default (null, or 0 for the Ints).
        // The marker argument is passed as null.
        return localConstructor.newInstance(
                id,
                title,
                picUrl,
                descriptions,
                url,
                tags,
                dataList,
                banner,
                video,
                lanmuStyle as Int,
                headType as Int,
                shareImg,
                shareDesc,
                mask0,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Data?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written whether or not it was present when parsed; whether null values
        // appear depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("picurl")
        stringAdapter.toJson(writer, value_.picurl)
        writer.name("descriptions")
        stringAdapter.toJson(writer, value_.descriptions)
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("tag")
        tagsAdapter.toJson(writer, value_.tag)
        writer.name("data")
        dataListAdapter.toJson(writer, value_.data)
        writer.name("banner")
        bannerAdapter.toJson(writer, value_.banner)
        writer.name("video")
        videoAdapter.toJson(writer, value_.video)
        writer.name("lanmustyle")
        intAdapter.toJson(writer, value_.lanmustyle)
        writer.name("headType")
        intAdapter.toJson(writer, value_.headType)
        writer.name("share_img")
        stringAdapter.toJson(writer, value_.share_img)
        writer.name("share_desc")
        stringAdapter.toJson(writer, value_.share_desc)
        writer.endObject()
    }
}
