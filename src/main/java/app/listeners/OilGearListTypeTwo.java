package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.OilGear;

// Captures the List<OilGear> type for deserialization
public class OilGearListTypeTwo extends e.d.c.f0.a_2<List<OilGear>> {

    /**
     * The subclass fixes List<OilGear> as its type argument; the constructor keeps no state.
     */
    public OilGearListTypeTwo(ProductListActivity.ProductsHandler activity) {
    }
}
