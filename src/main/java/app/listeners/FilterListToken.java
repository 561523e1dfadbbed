/*
 * Gson type token whose getType() gives List<Filter>, for parsing the case-9 product list JSON.
 */
package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.Filter;

public class FilterListToken extends com.google.gson.reflect.TypeToken<List<Filter>> {
    public FilterListToken(ProductListActivity.LoadCallback outerInstance) {
    }
}
