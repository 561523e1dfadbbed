/*
 * Builds the order summary screen. It totals the shopping cart, lists each store as a selectable
 * address, preselects the first store, and shows price, discount, tax, delivery and final amount.
 * Address changes are handled by OrderListener, which receives the cart totals. Payment choice and
 * submission are handled by separate click listeners. updateTotals reads the public
 * transportationCost field, so a caller must set that field before calling it; showDialogOnUi lets
 * callback threads raise a failure alert through the main handler.
 */
package activity;

import app.listeners.DrawerActivity;
import app.listeners.OrderFailureDialogRunnable;
import app.listeners.OrderListener;
import app.listeners.OrderSelectFirstPayClickListener;
import app.listeners.OrderSelectSecondPayClickListener;
import app.listeners.OrderSubmitClickListener;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.util.ArrayList;

import model.Manager;

import ui.address.AddressView;

public class OrderActivity extends DrawerActivity {

  public LinearLayout addressContainer;
  public TextView     priceText;
  public TextView     discountText;
  public TextView     taxText;
  public TextView     taxPriceText;
  public TextView     deliveryText;
  public TextView     finalAmountText;
  public RadioButton  zarinPalRadio;
  public RadioButton  posRadio;
  public LinearLayout discountGroup;
  public LinearLayout zarinPalGroup;
  public LinearLayout posGroup;
  public Button       payButton;

  /**
   * Both fields keep these defaults until onCreate copies the values from the first store.
   */
  public int selectedStoreId = -1;
  public int transportationCost = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order);

    setupDrawer();
    setToolbarTitle("ثبت سفارش");

    addressContainer = (LinearLayout) findViewById(R.id.addresContainer);
    priceText = (TextView) findViewById(R.id.txtPrice);
    discountText = (TextView) findViewById(R.id.txtDiscount);
    taxText = (TextView) findViewById(R.id.txtTax);
    taxPriceText = (TextView) findViewById(R.id.txtTaxPrice);
    deliveryText = (TextView) findViewById(R.id.txtDelivery);
    finalAmountText = (TextView) findViewById(R.id.txtFinalAmount);
    discountGroup = (LinearLayout) findViewById(R.id.grpDiscount);
    zarinPalRadio = (RadioButton) findViewById(R.id.rdbZarinPal);
    posRadio = (RadioButton) findViewById(R.id.rdbPos);
    zarinPalGroup = (LinearLayout) findViewById(R.id.grpZarinPal);
    posGroup = (LinearLayout) findViewById(R.id.grpPos);
    payButton = (Button) findViewById(R.id.btnPay);

    int price = 0;
    int payPrice = 0;
    // Only available items count. price uses the list price and payPrice uses the new price, each
    // multiplied by pack size and quantity; for example, NewPrice 100, CountOnPack 4 and Count 2
    // add 800 to payPrice.
    for (Manager.ShoppingCart shoppingCart : MyApp.manager.List_ShoppingCart) {
      payPrice += (shoppingCart.IsAvailable ? shoppingCart.NewPrice * shoppingCart.CountOnPack * shoppingCart.Count : 0);
      price += (shoppingCart.IsAvailable ? shoppingCart.Price * shoppingCart.CountOnPack * shoppingCart.Count : 0);
    }
    int discount = price - payPrice;
    // Tax is a percentage of payPrice, rounded up: payPrice 12345 at MyApp.tax 9 gives 1111.05,
    // which is shown as 1112.
    int tax = (int) Math.ceil(payPrice * MyApp.tax / 100f);

    ArrayList<AddressView> addressViews = new ArrayList<>();
    for (Manager.Store store : MyApp.manager.List_Store) {
      AddressView addressView = new AddressView(this, store, false);
      // Every listener shares the one addressViews list while the loop is still filling it, so
      // once the loop ends each listener can reach all address views.
      addressView.setOnAddressCheckedListener(new OrderListener(this, addressViews, payPrice, tax));
      addressContainer.addView(addressView);
      addressViews.add(addressView);
    }
    // The first store is checked and its id and transportation cost are stored; updateTotals below
    // needs transportationCost to be set first.
    addressViews.get(0).setChecked(true);
    selectedStoreId = addressViews.get(0).getStore().Id;
    transportationCost = addressViews.get(0).getStore().TransportationCost;

    priceText.setText(String.format("%,d", price) + " تومان");
    // The discount row appears only when list prices exceed new prices; otherwise the whole group
    // is removed from layout.
    if (discount > 0)
      discountText.setText(String.format("%,d", discount) + " تومان");
    else discountGroup.setVisibility(View.GONE);

    taxText.setText("% " + MyApp.tax);
    taxPriceText.setText(String.format("%,d", tax) + " تومان");
    updateTotals(payPrice, tax);

    // Without online payment, the POS option is forced on, the other option is hidden, and no
    // selection listeners are attached.
    if (MyApp.onlinePayment) {
      zarinPalGroup.setOnClickListener(new OrderSelectFirstPayClickListener(this));
      posGroup.setOnClickListener(new OrderSelectSecondPayClickListener(this));
    } else {
      zarinPalRadio.setChecked(false);
      posRadio.setChecked(true);
      zarinPalGroup.setVisibility(View.GONE);
    }

    payButton.setOnClickListener(new OrderSubmitClickListener(this));
  }

  /**
   * The final amount is payPrice plus the current transportationCost plus tax, for example 800 +
   * 50 + 72 = 922; the price and discount rows are left untouched.
   */
  public final void updateTotals(int payPrice, int taxPrice) {
    deliveryText.setText(String.format("%,d", transportationCost) + " تومان");
    finalAmountText.setText(String.format("%,d", payPrice + transportationCost + taxPrice) + " تومان");
  }

  /**
   * The alert goes through MyApp.mainHandler, the handler used for view updates, so this can be
   * called from a network callback thread.
   */
  public static void showDialogOnUi(OrderActivity view, SweetAlertDialog dialog) {
    MyApp.mainHandler.post(new OrderFailureDialogRunnable(view, dialog));
  }
}
