/*
 * Applies the dialog's filtered list to the product screen and remembers the dialog's control
 * states. On click it swaps the shared list into the activity's EngineAdapter and refreshes the
 * adapter. It then stores the switch and seven spinner positions under the keys FilterDialogOpener
 * reads back, and finally closes the dialog.
 */
package app.listeners;

import activity.ProductListActivity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;
import android.widget.Switch;

import app.list.EngineAdapter;

import java.util.List;

public final class FilterSaveClickListener implements View.OnClickListener {
    public final ProductListActivity activity;
    /**
     * This is the same list object FilterDialogOpener gave to the filter listeners. It is
     * installed by reference, so any later change to it also reaches the adapter.
     */
    public final List items;
    public final SharedPreferences prefs;
    public final Switch availableSwitch;
    public final Spinner vehicleTypeSpinner;
    public final Spinner saeSpinner;
    public final Spinner apiSpinner;
    public final Spinner oilTypeSpinner;
    public final Spinner constructionSpinner;
    public final Spinner brandSpinner;
    public final Spinner capacitySpinner;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        ProductListActivity activity = this.activity;
        List items = this.items;
        // Assumes the activity's adapter is an EngineAdapter; any other adapter type throws
        // ClassCastException here.
        EngineAdapter adapter = (EngineAdapter) activity.adapter;
        adapter.items = items;
        adapter.notifyDataSetChanged();
        SharedPreferences prefs = this.prefs;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("switchAvailable", availableSwitch.isChecked());
        editor.putInt("spnVehicleType", vehicleTypeSpinner.getSelectedItemPosition());
        editor.putInt("spnSAE", saeSpinner.getSelectedItemPosition());
        editor.putInt("spnAPI", apiSpinner.getSelectedItemPosition());
        editor.putInt("spnOilType", oilTypeSpinner.getSelectedItemPosition());
        editor.putInt("spnConstructionMethod", constructionSpinner.getSelectedItemPosition());
        editor.putInt("spnBrand", brandSpinner.getSelectedItemPosition());
        editor.putInt("spnCapacity", capacitySpinner.getSelectedItemPosition());
        // apply() writes to disk asynchronously, so the dialog closes without waiting for the
        // write, while later reads of prefs already see the new values.
        editor.apply();
        dialog.dismiss();
    }

    public FilterSaveClickListener(ProductListActivity activity, List items, SharedPreferences prefs,
            Switch availableSwitch, Spinner vehicleTypeSpinner, Spinner saeSpinner, Spinner apiSpinner,
            Spinner oilTypeSpinner, Spinner constructionSpinner, Spinner brandSpinner, Spinner capacitySpinner,
            Dialog dialog) {
        this.activity = activity;
        this.items = items;
        this.prefs = prefs;
        this.availableSwitch = availableSwitch;
        this.vehicleTypeSpinner = vehicleTypeSpinner;
        this.saeSpinner = saeSpinner;
        this.apiSpinner = apiSpinner;
        this.oilTypeSpinner = oilTypeSpinner;
        this.constructionSpinner = constructionSpinner;
        this.brandSpinner = brandSpinner;
        this.capacitySpinner = capacitySpinner;
        this.dialog = dialog;
    }
}
