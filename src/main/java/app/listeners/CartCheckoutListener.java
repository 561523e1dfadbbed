/*
 * On click, opens OrderActivity from the cart activity and then finishes the cart, so pressing
 * back on the order screen skips the cart.
 */
package app.listeners;

import activity.OrderActivity;
import activity.ShoppingCartActivity;

import android.content.Intent;
import android.view.View;

public final class CartCheckoutListener implements View.OnClickListener
{
	public final ShoppingCartActivity cart;

	public CartCheckoutListener(ShoppingCartActivity cart)
	{
		this.cart = cart;
	}

	@Override
	public final void onClick(View view)
	{
		cart.startActivity(new Intent(cart, OrderActivity.class));
		cart.finish();
	}
}
