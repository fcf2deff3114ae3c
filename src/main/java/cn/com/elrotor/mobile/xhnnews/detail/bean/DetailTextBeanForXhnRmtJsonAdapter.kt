/*
 * Converts DetailTextBeanForXhnRmt to and from JSON with Moshi. fromJson matches each key against
 * a fixed option table and reads the values into locals. It then builds the object from data alone
 * and copies the inherited response fields onto it afterwards. toJson writes all six keys back in
 * the same order, and the nested data object is handled by the DetailTextData adapter obtained
 * from the Moshi instance.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * JSON Adapter
 */
class DetailTextBeanForXhnRmtJsonAdapter(moshi: Moshi) : JsonAdapter<DetailTextBeanForXhnRmt>() {

    /**
     * Key order matters: selectName returns the index in this list, and the branches in fromJson
     * rely on 0 meaning data through 5 meaning stateCode.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errorID", "message",
            "oldStateCode", "requestTime", "stateCode")

    private val dataAdapter: JsonAdapter<DetailTextData?> = moshi.adapter<DetailTextData?>(DetailTextData::class.java, emptySet(), "data")

    /**
     * Shared by errorID, oldStateCode and stateCode; a null read for any of these keys ends in an
     * exception in the branches below.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
            "errorID")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(),
            "message")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "DetailTextBeanForXhnRmt" + ")"
    }

    override fun fromJson(reader: JsonReader): DetailTextBeanForXhnRmt {
        var `data`: DetailTextData? = null
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null

        reader.beginObject()
        // These flags tell an explicit JSON null apart from a missing key, because message and
        // requestTime may be null.
        var messageSet = false
        var requestTimeSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> `data` = dataAdapter.fromJson(reader)
                1 -> errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID",
                        "errorID", reader)
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode",
                        "oldStateCode", reader)
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTimeSet = true
                }
                5 -> stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode",
                        "stateCode", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are skipped, so extra server fields do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DetailTextBeanForXhnRmt(
                data = `data`
        ).apply {
            // Absent keys keep the values VocBaseResponse sets on construction; for example, a
            // body without errorID leaves that default, while {"message":null} sets message to
            // null.
            this.errorID = errorID ?: this.errorID
            if (messageSet) {
                this.message = message
            }
            this.oldStateCode = oldStateCode ?: this.oldStateCode
            if (requestTimeSet) {
                this.requestTime = requestTime
            }
            this.stateCode = stateCode ?: this.stateCode
        }
    }

    override fun toJson(writer: JsonWriter, value: DetailTextBeanForXhnRmt?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.name("errorID")
        intAdapter.toJson(writer, value.errorID)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("oldStateCode")
        intAdapter.toJson(writer, value.oldStateCode)
        writer.name("requestTime")
        stringAdapter.toJson(writer, value.requestTime)
        writer.name("stateCode")
        intAdapter.toJson(writer, value.stateCode)
        writer.endObject()
    }
}
