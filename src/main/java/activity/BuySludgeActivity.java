/*
 * Shows the sludge sale screen with its unit price and decides from MyApp.sludgeDate whether
 * orders are still open. When less than an hour remains, the order controls are replaced by an
 * expiry notice. Otherwise a countdown starts, and the count and store spinners are filled.
 * Picking a count recomputes the total, and the request button passes both spinners to
 * SludgePurchaseConfirmClickListener.
 */
package activity;

import app.util.ViewUtils;

import app.listeners.DrawerActivity;
import app.listeners.SludgePurchaseConfirmClickListener;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BuySludgeActivity extends DrawerActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_sludge);
        setupDrawer();
        setToolbarTitle("فروش روغن سوخته");

        TextView txtUnitPrice = (TextView) findViewById(R.id.txtUnitPrice);
        final TextView txtFinal = (TextView) findViewById(R.id.txtFinal);
        Spinner spnCount = (Spinner) findViewById(R.id.spnCount);
        Spinner spnStore = (Spinner) findViewById(R.id.spnStore);
        Button btnRequest = (Button) findViewById(R.id.btnRequest);

        txtUnitPrice.setText(String.format("%,d", MyApp.sludgePrice) + " تومان");
        // The total starts at one unit, which matches the first spinner entry, until a selection
        // event recomputes it.
        txtFinal.setText(String.format("%,d", MyApp.sludgePrice) + " تومان");

        Date currentDate = new Date();

        long diff;
        try {
            // The date parses to midnight at the start of that day in the device time zone, so
            // diff is the milliseconds from now until then.
            Date endDate = new SimpleDateFormat("yyyy-MM-dd").parse(MyApp.sludgeDate);
            diff = endDate.getTime() - currentDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // A date that cannot be parsed sets diff to 1, which is under the one-hour limit below
            // and shows the expired layout.
            diff = 1;
        }

        CountdownView cv = (CountdownView) findViewById(R.id.CountDown);
        // 3600000 ms is one hour. With 30 minutes left, diff is 1800000 and ordering closes; with
        // 2 hours left, diff is 7200000 and the countdown runs.
        if (diff < 3600000) {
            cv.setVisibility(View.GONE);
            btnRequest.setVisibility(View.GONE);
            TextView tvTitle = (TextView) findViewById(R.id.textView2);
            tvTitle.setTextColor(0xffff0000);
            tvTitle.setText("اعتبار قیمت منقضی شده است\nو فعلا سفارشی ثبت نمی\u200cشود.");

            findViewById(R.id.textView3).setVisibility(View.GONE);
            findViewById(R.id.layoutBarrel).setVisibility(View.GONE);
            findViewById(R.id.layoutStore).setVisibility(View.GONE);
            txtFinal.setVisibility(View.GONE);
        } else {
            // Stop any running countdown timer and start a new one for the remaining time
            cv.start(diff);
            String[] itemsCount = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
            spnCount.setAdapter(new ArrayAdapter(this, R.layout.simple_spinner_item, itemsCount));
            spnCount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    StringBuilder builder = new StringBuilder();
                    // Position i starts at zero, so the count is i + 1. With a unit price of 1000
                    // and the third entry chosen, the total is 3 * 1000, shown as "3,000" plus the
                    // currency suffix.
                    ViewUtils.setFormattedText("%,d", new Object[]{(i + 1) * MyApp.sludgePrice}, builder, " تومان", txtFinal);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            spnStore.setAdapter(new ArrayAdapter(this, R.layout.simple_spinner_item, MyApp.manager.List_Store));
        }

        // The listener is set in both branches, but in the expired layout the button is gone and
        // cannot be clicked.
        btnRequest.setOnClickListener(new SludgePurchaseConfirmClickListener(this, spnStore, spnCount));
    }
}
