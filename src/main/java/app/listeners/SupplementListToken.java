package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.Supplement;

/**
 * Fixes the type argument to List<Supplement>. The callback argument is not stored.
 */
public class SupplementListToken extends e.d.c.f0.a_2<List<Supplement>> {
    public SupplementListToken(ProductListActivity.LoadCallback outerInstance) {
    }
}
