/*
 * A Gson TypeToken that captures List<Filter> for deserializing; the constructor argument is
 * ignored.
 */
package app.listeners;

import activity.ProductListActivity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.entity.Filter;

public class FilterListType extends TypeToken<List<Filter>>
{
    public FilterListType(ProductListActivity.LoadCallback adapter)
    {
    }
}
