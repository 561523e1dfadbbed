/*
 * Gives Gson the full generic type List<OilHydraulic>, kept at runtime by this TypeToken subclass,
 * so JSON reads into products.
 */
package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.OilHydraulic;

// Captures the List<OilHydraulic> type for deserialization
public class OilHydraulicListType extends com.google.gson.reflect.TypeToken<List<OilHydraulic>> {

    public OilHydraulicListType(ProductListActivity.LoadCallback activity) {
    }
}
