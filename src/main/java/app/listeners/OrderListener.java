package app.listeners;

import activity.OrderActivity;

import java.util.List;

import ui.address.AddressCheckedListener;

/**
 * Holds the order screen plus the item list, position and total captured at creation.
 */
public final class OrderListener implements AddressCheckedListener {
    public final OrderActivity activity;
    public final List items;
    public final int position;
    public final int total;

    public OrderListener(OrderActivity activity, List items, int position, int total) {
        this.activity=activity;
        this.items=items;
        this.position=position;
        this.total=total;
    }
}
