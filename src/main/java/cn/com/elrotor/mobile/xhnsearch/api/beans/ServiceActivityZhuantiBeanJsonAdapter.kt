/*
 * Reads and writes ServiceActivityZhuantiBean as a JSON object with Moshi. fromJson matches each
 * name against options by index, decodes its value with the adapter for its type and keeps it in a
 * local. After the object closes, it builds the bean from data alone and then copies the other
 * five values onto the bean's mutable properties. toJson writes the six names in the same fixed
 * order.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ServiceActivityZhuantiBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ServiceActivityZhuantiBean>() {
    /**
     * The position of each name here is the branch number in fromJson's when. Reordering this list
     * without renumbering the branches would send values to the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errorID", "message",
            "oldStateCode", "requestTime", "stateCode")

    private val dataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(), "data")

    /**
     * One instance serves all three integer names: errorID, oldStateCode and stateCode.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
            "errorID")

    /**
     * Shared by message and requestTime.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    override fun fromJson(reader: JsonReader): ServiceActivityZhuantiBean {
        reader.beginObject()
        // An explicit JSON null and an absent name both leave the string local at null. These
        // flags are what tell the two cases apart.
        var messageSet = false
        var requestTimeSet = false
        var data: Data? = null
        // The integer locals can end up null only when their name never appeared, because a null
        // value throws in its branch.
        var errorID: Int? = null
        var message: String? = null
        var oldStateCode: Int? = null
        var requestTime: String? = null
        var stateCode: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                // A JSON null is accepted for data and simply leaves the local null.
                0 -> data = dataAdapter.fromJson(reader)
                1 -> errorID = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("errorID", "errorID", reader)
                2 -> {
                    message = stringAdapter.fromJson(reader)
                    messageSet = true
                }
                3 -> oldStateCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("oldStateCode", "oldStateCode", reader)
                4 -> {
                    requestTime = stringAdapter.fromJson(reader)
                    requestTimeSet = true
                }
                5 -> stateCode = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("stateCode", "stateCode", reader)
            }
        }
        reader.endObject()
        // Only data goes through the constructor. Whatever the constructor sets for the other
        // properties serves as the fallback for names missing from the input.
        val result = ServiceActivityZhuantiBean(
                data = data
        )

        // For example, {"errorID":5} sets 5, while input without errorID keeps the value the
        // constructor left.
        result.errorID = errorID ?: result.errorID
        // With the flag, {"message":null} overwrites the default with null, but leaving message
        // out keeps the default.
        if (messageSet) {
            result.message = message
        }
        result.oldStateCode = oldStateCode ?: result.oldStateCode
        if (requestTimeSet) {
            result.requestTime = requestTime
        }
        result.stateCode = stateCode ?: result.stateCode
        return result
    }

    /**
     * A null bean throws instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ServiceActivityZhuantiBean?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value_.data)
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
     * The capacity matches the text exactly: "GeneratedJsonAdapter(" is 21 characters, the bean
     * name is 26 and ")" is 1, giving 48.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("ServiceActivityZhuantiBean").append(')')
    }
}
