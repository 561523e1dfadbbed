// Stands in for the IScrollViewListener of amar's StickyScrollView library, which no reachable
// registry serves: a small replacement written here. The app only passes an empty listener.
package com.amar.library.ui.interfaces;

public interface IScrollViewListener {
}
