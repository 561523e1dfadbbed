/*
 * Recomputes the filtered product list whenever any filter spinner's selection changes. It reads
 * the availability switch and all seven spinners, asks the activity's productRequestSender for
 * matching products, refills the shared list in place and updates the count shown on the button.
 */
package app.listeners;

import activity.ProductListActivity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;

import app.util.ViewUtils;

import java.util.List;

public class ProductFilterListener implements AdapterView.OnItemSelectedListener {

    public final ProductListActivity activity;
    /**
     * Shared list held elsewhere too; clearing and refilling it, instead of assigning a new list,
     * keeps every holder of this reference in step.
     */
    public final List products;
    public final Switch availableSwitch;
    public final Spinner brandSpinner;
    public final Spinner modelSpinner;
    public final Spinner yearSpinner;
    public final Spinner engineSpinner;
    public final Spinner typeSpinner;
    public final Spinner gradeSpinner;
    public final Spinner sortSpinner;
    public final Button countButton;

    public ProductFilterListener(ProductListActivity activity,
                                 List products,
                                 Switch availableSwitch,
                                 Spinner brandSpinner,
                                 Spinner modelSpinner,
                                 Spinner yearSpinner,
                                 Spinner engineSpinner,
                                 Spinner typeSpinner,
                                 Spinner gradeSpinner,
                                 Spinner sortSpinner,
                                 Button countButton) {
        this.activity = activity;
        this.products = products;
        this.availableSwitch = availableSwitch;
        this.brandSpinner = brandSpinner;
        this.modelSpinner = modelSpinner;
        this.yearSpinner = yearSpinner;
        this.engineSpinner = engineSpinner;
        this.typeSpinner = typeSpinner;
        this.gradeSpinner = gradeSpinner;
        this.sortSpinner = sortSpinner;
        this.countButton = countButton;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // All filters are read from the views, so the new selection of whichever spinner fired is
        // already reflected in its getSelectedItemPosition.
        products.clear();
        products.addAll(activity.productRequestSender.filter(availableSwitch.isChecked(),
                brandSpinner.getSelectedItemPosition(), modelSpinner.getSelectedItemPosition(), yearSpinner.getSelectedItemPosition(),
                engineSpinner.getSelectedItemPosition(),
                typeSpinner.getSelectedItemPosition(),gradeSpinner.getSelectedItemPosition(),sortSpinner.getSelectedItemPosition()));
        // With 0 matches the label still shows the prefix, 0 and the suffix.
        countButton.setText(ViewUtils.newBuilder("نمایش ").append(products.size()).append(" محصول").toString());
    }

    /**
     * Does nothing, so the list and label keep the last filter result.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
