package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.Promotion;

/**
 * Subclass that binds the generic type argument to List<Promotion>.
 */
public class PromotionListTypeToken extends e.d.c.f0.a_2<List<Promotion>> {
    public PromotionListTypeToken(ProductListActivity.ListResponseHandler listActivity) {
        super();
    }
}
