package app.listeners;

import activity.ProductListActivity;

import android.app.Dialog;
import android.view.View;

import model.entity.BaseProduct;

/**
 * Sorts the product list by discount and then closes the sort dialog.
 */
public final class SortDialogListener implements View.OnClickListener
{
	public final ProductListActivity productList;
	public final Dialog dialog;

	public SortDialogListener(ProductListActivity productList, Dialog dialog)
	{
		this.productList = productList;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		productList.sortProducts(BaseProduct.SortType.Discount);
		dialog.dismiss();
	}
}
