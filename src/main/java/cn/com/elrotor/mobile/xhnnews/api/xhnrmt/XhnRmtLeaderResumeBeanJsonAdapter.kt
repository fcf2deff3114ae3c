/*
 * Reads and writes XhnRmtLeaderResumeBean JSON. Its "data" object goes to the Data adapter, and
 * five other keys fill properties inherited from VocBaseResponse. fromJson first collects values
 * in locals, then constructs the bean with only data. It assigns the inherited properties
 * afterwards in apply, so any key absent from the input keeps the default the base class sets.
 */
package cn.com.elrotor.mobile.xhnnews.api.xhnrmt

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

class XhnRmtLeaderResumeBeanJsonAdapter(moshi: Moshi) : JsonAdapter<XhnRmtLeaderResumeBean>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "errorID", "message", "oldStateCode",
            "requestTime", "stateCode")

    private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(
            Data::class.java, emptySet(), "data")

    /**
     * Primitive-int adapter shared by errorID, oldStateCode and stateCode.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.java, emptySet(), "errorID")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
            String::class.java, emptySet(), "message")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("XhnRmtLeaderResumeBean").append(')')
    }

    override fun fromJson(reader: JsonReader): XhnRmtLeaderResumeBean {
        var data: Data? = null
        var errorID: Int? = null
        var message: String? = null
        // The Set flags tell a key that was present with a null value apart from an absent key,
        // which a null local alone cannot show.
        var messageSet = false
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var requestTimeSet = false
        var stateCode: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                1 -> {
                    // A null result for any of the three int keys throws through
                    // Util.unexpectedNull, naming the field and the reader's path.
                    errorID = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorID", "errorID", reader)
                }
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> {
                    oldStateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("oldStateCode", "oldStateCode", reader)
                }
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTimeSet = true
                }
                5 -> {
                    stateCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("stateCode", "stateCode", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return XhnRmtLeaderResumeBean(
                data = data
        ).apply {
            // The elvis keeps the base default when the key was missing: {} leaves errorID
            // unchanged, while {"errorID":5} sets it to 5.
            this.errorID = errorID ?: this.errorID
            // With the flag, {"message":null} stores null over the default, while an absent
            // message leaves the default in place.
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

    override fun toJson(writer: JsonWriter, value_: XhnRmtLeaderResumeBean?) {
        Objects.requireNonNull(value_, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_!!.data)
        writer.name("errorID")
        // value_ is smart-cast to non-null after the value_!! above, so the calls below depend on
        // that line staying first.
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

}
