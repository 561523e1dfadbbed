/*
 * Gson type token whose getType() gives List<Filter>; ProductListLoadTask uses it for
 * filterFuelList.
 */
package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.Filter;

public class FilterListTokenAlt extends com.google.gson.reflect.TypeToken<List<Filter>> {
    public FilterListTokenAlt(ProductListActivity.LoadCallback outerInstance) {
    }
}
