package ui.cart;

/**
 * Marker for the cart adapter's row callback; readers cast it to ShoppingCartCallback.
 */
public interface CartListener {
}
