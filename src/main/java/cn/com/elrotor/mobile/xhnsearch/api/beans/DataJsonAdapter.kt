/*
 * Converts Data to and from a JSON object keyed recommend, entrance and square. Each key read is
 * matched against a prebuilt options table and handed to a per-field adapter obtained from Moshi,
 * and a bit mask records which keys appeared. If all three appeared, the normal constructor is
 * used; otherwise Kotlin's default-argument constructor is looked up by reflection once, cached
 * and given the mask. Writing emits the three fields in the same fixed order.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DataJsonAdapter(moshi: Moshi) : JsonAdapter<Data>() {
  /**
   * Indexes 0, 1 and 2 returned by selectName are the branches in fromJson, so the key order here
   * must match them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("recommend", "entrance", "square")

  private val nullableListOfRecommendAdapter: JsonAdapter<List<Recommend>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Recommend::class.java),
      emptySet(), "recommend")

  private val nullableListOfEntranceAdapter: JsonAdapter<List<Entrance>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Entrance::class.java),
      emptySet(), "entrance")

  private val nullableSquareAdapter: JsonAdapter<Square?> = moshi.adapter(Square::class.java,
      emptySet(), "square")

  /**
   * Lazily cached reflective constructor; volatile so a value stored by one thread is seen by
   * others.
   */
  @Volatile
  private var constructorRef: Constructor<Data>? = null

  override fun fromJson(reader: JsonReader): Data {
    var recommend: List<Recommend>? = null
    var entrance: List<Entrance>? = null
    var square: Square? = null
    // Starts with all bits set; each key read clears its bit, so the bits still set mark
    // parameters left to their defaults.
    var mask0 = -1
    reader.beginObject()

    // Unknown keys are skipped. A repeated key overwrites the earlier value, and an explicit JSON
    // null still clears the key's bit.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          recommend = nullableListOfRecommendAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          entrance = nullableListOfEntranceAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          square = nullableSquareAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 to 2 cleared is -8, meaning every key appeared; if only square appeared,
    // mask0 is -5, so recommend and entrance take their defaults.
    return if (mask0 == -8) {
      Data(
          recommend = recommend,
          entrance = entrance,
          square = square
      )
    } else {
      val localConstructor: Constructor<Data> = this.constructorRef ?:
          Data::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          Square::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          recommend,
          entrance,
          square,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Data?) {
    // A null Data is rejected here; wrapping the adapter with nullSafe() lets null through.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("recommend")
    nullableListOfRecommendAdapter.toJson(writer, value_.recommend)
    writer.name("entrance")
    nullableListOfEntranceAdapter.toJson(writer, value_.entrance)
    writer.name("square")
    nullableSquareAdapter.toJson(writer, value_.square)
    writer.endObject()
  }

  /**
   * Capacity 26 is the 21 + 4 + 1 characters of GeneratedJsonAdapter(Data).
   */
  override fun toString(): String = buildString(26) {
      append("GeneratedJsonAdapter(").append("Data").append(')') }
}
