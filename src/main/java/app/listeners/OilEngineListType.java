package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.OilEngine;

// Captures the List<OilEngine> type for deserialization
public class OilEngineListType extends e.d.c.f0.a_2<List<OilEngine>> {

    /**
     * The subclass fixes List<OilEngine> as its type argument; the constructor keeps no state.
     */
    public OilEngineListType(ProductListActivity.ProductsHandler activity) {
    }
}
