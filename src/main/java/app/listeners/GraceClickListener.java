/*
 * On click, opens the product details add-to-cart dialog for one Grace entry. It passes the
 * activity's product type and the entry's price id, discount, available count, both prices and
 * pack count.
 */
package app.listeners;

import activity.ProductDetailsActivity;

import android.view.View;

import model.entity.Grace;

public final class GraceClickListener implements View.OnClickListener
{
    public final ProductDetailsActivity productDetails;
    public final Grace grace;

    public GraceClickListener(ProductDetailsActivity productDetails, Grace grace)
    {
        this.productDetails = productDetails;
        this.grace = grace;
    }

    @Override
    public final void onClick(View view)
    {
        // The unit label is a fixed string here and is not taken from the Grace entry.
        productDetails.showAddToCartDialog(
                productDetails.productType,
                grace.Price_Id,
                grace.Discount,
                grace.AvailableCount,
                grace.Price,
                grace.NewPrice,
                "عدد",
                grace.CountOnPack);
    }
}
