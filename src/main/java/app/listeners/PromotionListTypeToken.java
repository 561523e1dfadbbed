/*
 * Gson type token that captures List<Promotion>, so Gson can deserialize a JSON array into
 * promotion entities.
 */
package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.Promotion;

public class PromotionListTypeToken extends com.google.gson.reflect.TypeToken<List<Promotion>> {
    public PromotionListTypeToken(ProductListActivity.LoadCallback listActivity) {
        super();
    }
}
