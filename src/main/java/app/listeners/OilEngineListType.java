/*
 * Subclassing TypeToken keeps the generic List type available to Gson at runtime, despite erasure.
 */
package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.OilEngine;

// Captures the List<OilEngine> type for deserialization
public class OilEngineListType extends com.google.gson.reflect.TypeToken<List<OilEngine>> {

    /**
     * The callback argument is ignored.
     */
    public OilEngineListType(ProductListActivity.LoadCallback activity) {
    }
}
