/*
 * A Moshi factory and adapter for List, Collection and Set read JSON arrays one element at a time.
 * An element whose adapter throws JsonDataException is dropped instead of failing the whole array.
 * Lists and plain collections become ArrayList; sets become LinkedHashSet, which keeps array order
 * and drops duplicates. Each element is parsed from a peeked copy of the reader and then skipped
 * on the original, so a failed element still leaves the reader at the next one.
 */
package cn.com.elrotor.composebase.moshi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Collection adapter that skips elements which fail to parse instead of failing the whole collection.
 */
public abstract class MoshiDefaultCollectionJsonAdapter<C extends Collection<T>, T> extends JsonAdapter<C> {
    public static final JsonAdapter.Factory FACTORY = new JsonAdapter.Factory() {
        @Override
        public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            Class<?> rawType = Types.getRawType(type);
            if (!annotations.isEmpty())
                return null;
            // Only these exact interfaces are matched; a type declared as ArrayList or HashSet
            // falls to other factories.
            if (rawType == List.class || rawType == Collection.class) {
                return newListAdapter(type, moshi);
            } else if (rawType == Set.class) {
                return newSetAdapter(type, moshi);
            }
            return null;
        }
    };

    static <T> JsonAdapter<Collection<T>> newListAdapter(Type type, Moshi moshi) {
        // The element adapter is looked up from the same Moshi instance, so element types use
        // whatever factories it has registered.
        JsonAdapter<T> elementAdapter = moshi.adapter(Types.collectionElementType(type, Collection.class));
        return new MoshiDefaultCollectionJsonAdapter<Collection<T>, T>(elementAdapter) {
            @Override
            Collection<T> createCollection() {
                return new ArrayList<>();
            }
        };
    }

    static <T> JsonAdapter<Set<T>> newSetAdapter(Type type, Moshi moshi) {
        JsonAdapter<T> elementAdapter = moshi.adapter(Types.collectionElementType(type, Collection.class));
        return new MoshiDefaultCollectionJsonAdapter<Set<T>, T>(elementAdapter) {
            @Override
            Set<T> createCollection() {
                return new LinkedHashSet<T>();
            }
        };
    }

    private final JsonAdapter<T> elementAdapter;

    private MoshiDefaultCollectionJsonAdapter(JsonAdapter<T> elementAdapter) {
        this.elementAdapter = elementAdapter;
    }

    abstract C createCollection();

    @Override
    public C fromJson(JsonReader reader) throws IOException {
        C result = createCollection();
        reader.beginArray();
        while (reader.hasNext()) {
            try {
                // peekJson reads from a copy, so the element adapter may fail midway without
                // moving the real reader; skipValue then steps over the whole element either way.
                // Example: [1, "x", 3] with an element adapter that throws JsonDataException on
                // "x" gives [1, 3]. Other exception types propagate.
                result.add(elementAdapter.fromJson(reader.peekJson()));
            } catch (JsonDataException exception) {
                exception.printStackTrace();
            }
            reader.skipValue();
        }
        reader.endArray();
        return result;
    }

    @Override
    public void toJson(JsonWriter writer, C value) throws IOException {
        writer.beginArray();
        // A null collection is written as an empty array. Writing stops at the first element that
        // fails, leaving the earlier elements written.
        if (value != null) {
            for (T element : value) {
                try {
                    elementAdapter.toJson(writer, element);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }
        writer.endArray();
    }

    @Override
    public String toString() {
        return elementAdapter + ".collection()";
    }
}
