/*
 * Empty generic marker interface with type parameter R that declares no methods.
 */
package app.util;

public interface Holder<R> {
}
