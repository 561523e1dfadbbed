/*
 * Subclassing TypeToken keeps the generic List type available to Gson at runtime, despite erasure.
 */
package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.OilBrake;

// Captures the List<OilBrake> type for deserialization
public class OilBrakeListType extends com.google.gson.reflect.TypeToken<List<OilBrake>> {

    /**
     * The callback argument is ignored.
     */
    public OilBrakeListType(ProductListActivity.LoadCallback activity) {
    }
}
