package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.Filter;

/**
 * Same type argument as FilterListToken. Used for the fuel filter case.
 */
public class FilterListTokenAlt extends e.d.c.f0.a_2<List<Filter>> {
    public FilterListTokenAlt(ProductListActivity.LoadCallback outerInstance) {
    }
}
