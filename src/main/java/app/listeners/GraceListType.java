package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.Grace;

// Captures the List<Grace> type for deserialization
public class GraceListType extends com.google.gson.reflect.TypeToken<List<Grace>> {

    /**
     * The subclass fixes List<Grace> as its type argument; the constructor keeps no state.
     */
    public GraceListType(ProductListActivity.LoadCallback activity) {
    }
}
