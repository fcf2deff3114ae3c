/*
 * Converts Datum to and from a JSON object with seven keys, using snake_case names for the two
 * time fields. Reading dispatches each recognised key to a shared Int or String adapter and clears
 * that key's bit in a mask. If all seven keys appeared, the normal constructor is used; otherwise
 * the mask goes to Kotlin's default-argument constructor, which is found reflectively once and
 * cached. Writing emits all seven fields in declaration order.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DatumJsonAdapter(moshi: Moshi) : JsonAdapter<Datum>() {
  /**
   * Index order 0 to 6 must match the when branches in fromJson and the constructor parameter
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "url", "pic",
      "start_time", "end_time", "state")

  /**
   * One Int adapter serves both id and state, and one String adapter serves all five string
   * fields.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<Datum>? = null

  override fun fromJson(reader: JsonReader): Datum {
    var id: Int? = null
    var name: String? = null
    var url: String? = null
    var pic: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var state: Int? = null
    // All bits set at first; reading key n clears bit n, and any bit left set makes that parameter
    // use its default.
    var mask0 = -1
    reader.beginObject()

    // Unknown keys are skipped. A repeated key overwrites the earlier value, and a JSON null still
    // clears the bit.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          pic = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> {
          startTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000010.inv()
        }
        5 -> {
          endTime = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000020.inv()
        }
        6 -> {
          state = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000040.inv()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 to 6 cleared is -128. With only id and name present, mask0 is -4, so url
    // through state take their defaults.
    return if (mask0 == -128) {
      Datum(
          id = id,
          name = name,
          url = url,
          pic = pic,
          startTime = startTime,
          endTime = endTime,
          state = state
      )
    } else {
      // Boxed Int matches the nullable Int parameters. The primitive Int is the mask, and the
      // marker type ends the signature.
      val localConstructor: Constructor<Datum> = this.constructorRef ?:
          Datum::class.java.getDeclaredConstructor(Int::class.javaObjectType, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          id,
          name,
          url,
          pic,
          startTime,
          endTime,
          state,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Datum?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each field is written under its JSON key; whether null values appear depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("pic")
    nullableStringAdapter.toJson(writer, value_.pic)
    writer.name("start_time")
    nullableStringAdapter.toJson(writer, value_.startTime)
    writer.name("end_time")
    nullableStringAdapter.toJson(writer, value_.endTime)
    writer.name("state")
    nullableIntAdapter.toJson(writer, value_.state)
    writer.endObject()
  }

  /**
   * Capacity 27 is the 21 + 5 + 1 characters of GeneratedJsonAdapter(Datum).
   */
  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Datum").append(')') }
}
