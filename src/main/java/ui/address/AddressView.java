/*
 * Shows one store's name, address and phone as a selectable row. Unless hideSwitch is set, tapping
 * the row checks its box. When a listener is attached, the tap also unchecks every row in the
 * order screen's list and re-checks this one. It then copies the store's id and transportation
 * cost into the OrderActivity and recalculates its totals.
 */
package ui.address;

import activity.OrderActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listeners.OrderListener;

import ir.oilca.app.R;

import java.util.List;

import model.Manager;

public class AddressView extends LinearLayout {
    public CheckBox checkBox;
    public TextView nameView;
    public TextView addressView;
    public TextView phoneView;
    public Manager.Store store;
    public LinearLayout rootLayout;
    public AddressCheckedListener addressCheckedListener;

    public AddressView(Context context, Manager.Store store, boolean hideSwitch) {
        super(context);

        this.store = store;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaches the inflated layout directly to this view, so the child views are looked up
        // through it.
        View v = inflater.inflate(R.layout.component_address_view_layout, this, true);
        checkBox = (CheckBox) v.findViewById(R.id.item_switch);
        nameView = (TextView) v.findViewById(R.id.txtName);
        addressView = (TextView) v.findViewById(R.id.txtAddress);
        phoneView = (TextView) v.findViewById(R.id.txtPhone);
        rootLayout = (LinearLayout) v.findViewById(R.id.root);

        nameView.setText(store.StoreName);
        addressView.setText(store.Address);
        phoneView.setText(store.Phone);

        if (!hideSwitch) {
            rootLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a row that is already selected does nothing, so the totals are not
                    // recalculated.
                    if (checkBox.isChecked()) return;
                    checkBox.setChecked(true);
                    if (addressCheckedListener != null) {
                        // Select this address, uncheck the others and update the order
                        OrderListener orderListener = (OrderListener) addressCheckedListener;
                        OrderActivity activity = orderListener.activity;
                        List addressViews = orderListener.addressViews;
                        int payPrice = orderListener.payPrice;
                        int taxPrice = orderListener.taxPrice;
                        // Every row in the list is cleared, this one included if it is in the
                        // list, so it is checked again afterwards.
                        for (AddressView other : (List<AddressView>) addressViews) {
                            other.setChecked(false);
                        }
                        AddressView.this.setChecked(true);
                        // Store id and transportation cost must be set before updateTotals so the
                        // invoice reflects this store.
                        activity.selectedStoreId = AddressView.this.getStore().Id;
                        activity.transportationCost = AddressView.this.getStore().TransportationCost;
                        activity.updateTotals(payPrice, taxPrice);
                    }
                }
            });

        } else {
            // Display-only rows hide the checkbox and get no click handling.
            checkBox.setVisibility(GONE);
        }
    }

    public Manager.Store getStore() {
        return store;
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    /**
     * Without a listener, a tap only checks this row's box.
     */
    public void setOnAddressCheckedListener(AddressCheckedListener listener) {
        this.addressCheckedListener = listener;
    }
}
