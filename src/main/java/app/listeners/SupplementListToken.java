/*
 * Gson type token whose getType() gives List<Supplement>, so the JSON array parses into Supplement
 * objects.
 */
package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.Supplement;

public class SupplementListToken extends com.google.gson.reflect.TypeToken<List<Supplement>> {
    public SupplementListToken(ProductListActivity.LoadCallback outerInstance) {
    }
}
