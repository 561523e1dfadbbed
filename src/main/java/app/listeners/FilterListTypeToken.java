package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.Filter;

/**
 * Subclass that binds the generic type argument to List<Filter>.
 */
public class FilterListTypeToken extends e.d.c.f0.a_2<List<Filter>> {
    public FilterListTypeToken(ProductListActivity.ListResponseHandler listActivity) {
        super();
    }
}
