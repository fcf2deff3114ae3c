/*
 * Supplies a Moshi PolymorphicJsonAdapterFactory for the implementer's subtype hierarchy.
 */
package cn.com.elrotor.composebase.moshi;

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

public interface IPolymorphicJsonAdapterFactory<T> {
    PolymorphicJsonAdapterFactory<T> getPolymorphicFactory();
}
