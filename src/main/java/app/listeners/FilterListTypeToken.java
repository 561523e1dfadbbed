/*
 * Gson type token that captures List<Filter>, so that a JSON array can be deserialized into
 * filters.
 */
package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.Filter;

public class FilterListTypeToken extends com.google.gson.reflect.TypeToken<List<Filter>> {
    public FilterListTypeToken(ProductListActivity.LoadCallback listActivity) {
        super();
    }
}
