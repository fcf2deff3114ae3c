/*
 * Moshi adapter that reads and writes BenNormalNewsBean, including the status fields it inherits.
 * fromJson reads the object once, matching each name to an index in options, and keeps the values
 * in locals. It then builds the bean from data and overwrites the inherited fields only when the
 * JSON gave them. toJson writes all six fields in a fixed order, nulls included.
 */
package cn.com.elrotor.mobile.xhnmedia.live.bean.benshipin

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class BenNormalNewsBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BenNormalNewsBean>() {
    /**
     * The order here fixes the indices that selectName returns and the when in fromJson matches,
     * so reordering names changes which branch handles each field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errorID", "message",
            "oldStateCode", "requestTime", "stateCode")

    private val dataAdapter: JsonAdapter<XhnRmtNewsItem?> = moshi.adapter(XhnRmtNewsItem::class.java,
            emptySet(), "data")

    /**
     * This one adapter serves errorID, oldStateCode and stateCode, just as stringAdapter serves
     * both message and requestTime.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorID")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "message")

    override fun fromJson(reader: JsonReader): BenNormalNewsBean {
        var `data`: XhnRmtNewsItem? = null
        var errorID: Int? = null
        var message: String? = null
        // The set flags tell a missing key from an explicit null, which a null value alone cannot
        // show for these nullable strings.
        var message_set = false
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var requestTime_set = false
        var stateCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                0 -> `data` = dataAdapter.fromJson(reader)
                // An explicit JSON null for this non-null Int throws a JsonDataException naming
                // the field; a missing key is allowed and keeps the default.
                1 -> errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID",
                        "errorID", reader)
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    message_set = true
                }
                3 -> oldStateCode = intAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("oldStateCode", "oldStateCode", reader)
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTime_set = true
                }
                5 -> stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode",
                        "stateCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BenNormalNewsBean(
            `data` = `data`
        ).apply {
            // Example: {"stateCode":200,"message":null} sets stateCode to 200 and message to null,
            // while errorID, oldStateCode and requestTime keep their defaults because they were
            // absent.
            this.errorID = errorID ?: this.errorID
            this.message = if (message_set) message else this.message
            this.oldStateCode = oldStateCode ?: this.oldStateCode
            this.requestTime = if (requestTime_set) requestTime else this.requestTime
            this.stateCode = stateCode ?: this.stateCode
        }
    }

    override fun toJson(writer: JsonWriter,
            value_: BenNormalNewsBean?) {
        // A null bean is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.`data`)
        writer.name("errorID")
        intAdapter.toJson(writer, value_.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("oldStateCode")
        intAdapter.toJson(writer, value_.oldStateCode)
        writer.name("requestTime")
        stringAdapter.toJson(writer, value_.requestTime)
        writer.name("stateCode")
        intAdapter.toJson(writer, value_.stateCode)
        writer.endObject()
    }

    /**
     * 39 is the exact length of "GeneratedJsonAdapter(BenNormalNewsBean)": 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
            append("GeneratedJsonAdapter(").append("BenNormalNewsBean").append(')') }
}
