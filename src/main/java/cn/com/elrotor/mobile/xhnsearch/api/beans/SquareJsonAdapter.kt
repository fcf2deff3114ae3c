/*
 * Reads and writes Square as a JSON object with Moshi, decoding "data" as a list of Datum and
 * "more" as a string. fromJson clears one bit of a mask for each name it finds. If both names were
 * present, it calls the plain constructor. Otherwise it calls a reflective constructor that takes
 * the mask and fills the missing arguments with Square's defaults. That constructor is looked up
 * once and cached.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SquareJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Square>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data", "more")

    /**
     * The parameterized List<Datum> type makes each element decode as a Datum.
     */
    private val nullableListOfDatumAdapter: JsonAdapter<List<Datum>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Datum::class.java), emptySet(),
            "data")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "more")

    /**
     * Volatile so that a constructor cached by one thread is visible to others. A race only means
     * two threads repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Square>? = null

    override fun fromJson(reader: JsonReader): Square {
        var data: List<Datum>? = null
        var more: String? = null
        // All bits start set, with bit 0 standing for data and bit 1 for more. A cleared bit means
        // the argument came from JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    data = nullableListOfDatumAdapter.fromJson(reader)
                    // The bit is cleared even for a JSON null, so an explicit null is passed
                    // through instead of being replaced by the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    more = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // If both names are present, -1 with bits 0 and 1 cleared gives 0xfffffffc. If only more
        // is present, the mask is 0xfffffffe and the reflective path runs.
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Square(data, more)
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Square> = this.constructorRef ?:
                    Square::class.java.getDeclaredConstructor(List::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(data, more, mask0, null)
        }
    }

    /**
     * A null Square throws. Otherwise both names are written in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value_: Square?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableListOfDatumAdapter.toJson(writer, value_.data)
        writer.name("more")
        nullableStringAdapter.toJson(writer, value_.more)
        writer.endObject()
    }

    /**
     * 21 characters for the prefix, 6 for "Square" and 1 for ")" make the 28.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Square").append(')')
    }
}
