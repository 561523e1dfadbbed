/*
 * Opens the product filter dialog for ProductListActivity when its filterApplied flag is set, and
 * does nothing otherwise. It fills eight controls from the activity's EngineCatalog lists and
 * restores each control's last saved state from a private preferences file. It then wires one
 * shared list into the two filter listeners and the save button's FilterSaveClickListener. The
 * keys read here are the ones FilterSaveClickListener writes, so renaming a key in only one of the
 * two classes stops the dialog remembering that control.
 */
package app.listeners;

import activity.ProductListActivity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;

import app.oil.EngineCatalog;

import ir.oilca.app.R;

import java.util.ArrayList;
import java.util.List;

public final class FilterDialogOpener implements View.OnClickListener {
    public final ProductListActivity activity;

    @Override
    public final void onClick(View view) {
        ProductListActivity activity = this.activity;
        // When filterApplied is false the click is a no-op and no dialog is built.
        if (activity.filterApplied) {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.dialog_filter_oilengine);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // This file holds one boolean and seven spinner positions between openings;
            // FilterSaveClickListener writes it when the user saves.
            final SharedPreferences prefs = activity.getSharedPreferences("OilEngineFilter_STATE", Context.MODE_PRIVATE);
            final Button count = dialog.findViewById(R.id.btnFilter);
            final Switch sw = dialog.findViewById(R.id.switchAvailable);
            final Spinner vehicleType = dialog.findViewById(R.id.spnVehicleType);
            final Spinner SAE = dialog.findViewById(R.id.spnSAE);
            final Spinner API = dialog.findViewById(R.id.spnAPI);
            final Spinner oilType = dialog.findViewById(R.id.spnOilType);
            final Spinner brand = dialog.findViewById(R.id.spnBrand);
            final Spinner constructionMethod = dialog.findViewById(R.id.spnConstructionMethod);
            final Spinner capacity = dialog.findViewById(R.id.spnCapacity);
            // The catalog is created lazily on the first opening, so later openings reuse the same
            // lists held by the activity.
            if (activity.productRequestSender == null)
                activity.productRequestSender = new EngineCatalog();
            vehicleType.setAdapter(
                    activity.createSpinnerAdapter(activity.productRequestSender.vehicleTypes));
            SAE.setAdapter(activity.createSpinnerAdapter(activity.productRequestSender.saeGrades));
            API.setAdapter(activity.createSpinnerAdapter(activity.productRequestSender.apiGrades));
            oilType.setAdapter(activity.createSpinnerAdapter(activity.productRequestSender.oilTypes));
            brand.setAdapter(activity.createSpinnerAdapter(activity.productRequestSender.brands));
            constructionMethod.setAdapter(
                    activity.createSpinnerAdapter(activity.productRequestSender.constructionMethods));
            // Capacity uses a plain ArrayAdapter on simple_spinner_item instead of
            // createSpinnerAdapter, unlike the six other spinners.
            capacity.setAdapter(new ArrayAdapter(activity, R.layout.simple_spinner_item,
                    activity.productRequestSender.capacities));
            // Missing keys default to false and position 0, so the first opening shows the switch
            // off and every spinner on its first entry.
            sw.setChecked(prefs.getBoolean("switchAvailable", false));
            vehicleType.setSelection(prefs.getInt("spnVehicleType", 0));
            SAE.setSelection(prefs.getInt("spnSAE", 0));
            API.setSelection(prefs.getInt("spnAPI", 0));
            oilType.setSelection(prefs.getInt("spnOilType", 0));
            brand.setSelection(prefs.getInt("spnBrand", 0));
            constructionMethod.setSelection(prefs.getInt("spnConstructionMethod", 0));
            capacity.setSelection(prefs.getInt("spnCapacity", 0));
            // One list instance is handed to both filter listeners and to the save listener;
            // whatever it holds when the button is pressed becomes the adapter's item list.
            final List items = new ArrayList();
            final ProductFilterListener filterListener = new ProductFilterListener(activity, items,
                    sw, vehicleType, SAE, API, oilType, constructionMethod, brand, capacity, count);
            final ProductFilterCheckListener filterCheckListener = new ProductFilterCheckListener(
                    activity, items, sw, vehicleType, SAE, API, oilType, constructionMethod, brand, capacity, count);
            sw.setOnCheckedChangeListener(filterCheckListener);
            vehicleType.setOnItemSelectedListener(filterListener);
            SAE.setOnItemSelectedListener(filterListener);
            API.setOnItemSelectedListener(filterListener);
            oilType.setOnItemSelectedListener(filterListener);
            brand.setOnItemSelectedListener(filterListener);
            constructionMethod.setOnItemSelectedListener(filterListener);
            capacity.setOnItemSelectedListener(filterListener);
            // Here the filter button saves rather than filters: its click installs the shared
            // list, stores every control's state and dismisses this dialog.
            count.setOnClickListener(new FilterSaveClickListener(activity, items, prefs, sw,
                    vehicleType, SAE, API, oilType, constructionMethod, brand, capacity, dialog));
            dialog.show();
        }
    }

    public FilterDialogOpener(ProductListActivity activity) {
        this.activity = activity;
    }
}
