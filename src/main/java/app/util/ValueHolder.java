/*
 * Marker interface extending Holder with the same type parameter; it adds no methods.
 */
package app.util;

public interface ValueHolder<R> extends Holder<R>{
}
