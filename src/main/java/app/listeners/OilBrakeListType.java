package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.OilBrake;

// Captures the List<OilBrake> type for deserialization
public class OilBrakeListType extends e.d.c.f0.a_2<List<OilBrake>> {

    /**
     * The subclass fixes List<OilBrake> as its type argument; the constructor keeps no state.
     */
    public OilBrakeListType(ProductListActivity.ProductsHandler activity) {
    }
}
