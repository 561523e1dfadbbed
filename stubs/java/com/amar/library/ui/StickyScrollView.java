// Stands in for amar's StickyScrollView, which no reachable registry serves: a small replacement
// written here. A plain ScrollView with no sticky header; it keeps the listener it is given.
package com.amar.library.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.amar.library.ui.interfaces.IScrollViewListener;

public class StickyScrollView extends ScrollView {
    private IScrollViewListener scrollViewListener;

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(IScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }
}
