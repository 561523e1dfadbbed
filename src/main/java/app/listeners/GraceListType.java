package app.listeners;

import activity.ProductListActivity;

import java.util.List;

import model.entity.Grace;

// Captures the List<Grace> type for deserialization
public class GraceListType extends e.d.c.f0.a_2<List<Grace>> {

    /**
     * The subclass fixes List<Grace> as its type argument; the constructor keeps no state.
     */
    public GraceListType(ProductListActivity.ProductsHandler activity) {
    }
}
