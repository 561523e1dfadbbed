/*
 * A click re-sorts the product list activity's products by discount and then dismisses the dialog,
 * with the sort running first.
 */
package app.listeners;

import activity.ProductListActivity;

import android.app.Dialog;
import android.view.View;

import model.entity.BaseProduct;

public final class SortDiscountClickListener implements View.OnClickListener
{
	public final ProductListActivity activity;
	public final Dialog dialog;

	public SortDiscountClickListener(ProductListActivity activity, Dialog dialog)
	{
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		activity.sortProducts(BaseProduct.SortType.Discount);
		dialog.dismiss();
	}
}
