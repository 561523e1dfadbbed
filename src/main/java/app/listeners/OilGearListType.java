/*
 * Subclassing TypeToken keeps the generic List type available to Gson at runtime.
 */
package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.OilGear;

// Captures the List<OilGear> type for deserialization
public class OilGearListType extends com.google.gson.reflect.TypeToken<List<OilGear>> {

    /**
     * The callback argument is ignored.
     */
    public OilGearListType(ProductListActivity.LoadCallback activity) {
    }
}
