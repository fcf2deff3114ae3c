/*
 * Reads and writes XhnRmtZhuantiData as a JSON object with the keys "Cnt", "data", "ID" and "Tag".
 * Three of the values go through one shared string adapter, and "data" goes through a list adapter
 * that the given Moshi supplies. fromJson matches each key by its index in options and records its
 * value with a flag. It then copies only the flagged values onto a new instance. toJson writes all
 * four keys in one fixed order.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class XhnRmtZhuantiDataJsonAdapter(moshi: Moshi) : JsonAdapter<XhnRmtZhuantiData>() {
     /**
      * The index order here drives the when branches in fromJson (0 Cnt, 1 data, 2 ID, 3 Tag), so
      * changing the order means renumbering those branches.
      */
     private val options: JsonReader.Options = JsonReader.Options.of("Cnt", "data", "ID", "Tag") 
 private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "cnt") 
 /**
  * Building the parameterized type List<XhnRmtNewsItem> lets Moshi look up the adapter for the
  * list's elements.
  */
 private val newsItemListAdapter: JsonAdapter<List<XhnRmtNewsItem>> = moshi.adapter(Types.newParameterizedType(List::class.java, XhnRmtNewsItem::class.java), emptySet(), "data") 
  override fun fromJson(reader: JsonReader): XhnRmtZhuantiData {
      // Each flag separates an absent key from an explicit JSON null: a null sets the field to
      // null, while an absent key keeps the constructor's default.
      var cnt: String? = null 
      var cntSet = false 
      var data: List<XhnRmtNewsItem>? = null 
      var dataSet = false 
      var id: String? = null 
      var idSet = false 
      var tag: String? = null 
      var tagSet = false 
      reader.beginObject()  
      while (reader.hasNext()) {
          when (reader.selectName(options)) {
              0 -> {
                  // If a key appears twice, the later value replaces the earlier one.
                  cnt= stringAdapter.fromJson(reader)  
                  cntSet = true  
              } 
              1 -> {
                  data= newsItemListAdapter.fromJson(reader)  
                  dataSet = true  
              } 
              2 -> {
                  id= stringAdapter.fromJson(reader)  
                  idSet = true  
              } 
              3 -> {
                  tag= stringAdapter.fromJson(reader)  
                  tagSet = true  
              } 
              -1 -> {
                  // Unknown name, skip it together with its value.
                  reader.skipName()  
                  reader.skipValue()  
              } 
          } 
      } 
      reader.endObject()  
      // Only fields present in the JSON overwrite the defaults.
      val result = XhnRmtZhuantiData() 
      if (cntSet) result.cnt = cnt 
      if (dataSet) result.data = data 
      if (idSet) result.ID = id 
      if (tagSet) result.tag = tag 
      return result 
  } 

  override fun toJson(writer: JsonWriter, value_: XhnRmtZhuantiData?) {
      if (value_ == null) {
          // A top-level null is rejected here, while fields that are null inside a non-null value
          // are still passed to the field adapters.
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }  
      writer.beginObject()  
      // Keys are always written in this order, whatever order they had when they were read.
      writer.name("Cnt") 
      stringAdapter.toJson(writer, value_.cnt) 
      writer.name("data") 
      newsItemListAdapter.toJson(writer, value_.data) 
      writer.name("ID") 
      stringAdapter.toJson(writer, value_.ID) 
      writer.name("Tag") 
      stringAdapter.toJson(writer, value_.tag)
      writer.endObject() 
  }

    override fun toString(): String {
        return "GeneratedJsonAdapter(XhnRmtZhuantiData)"
    }
}
