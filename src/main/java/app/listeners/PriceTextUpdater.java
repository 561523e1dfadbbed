/*
 * Number-picker listener that recomputes three price labels each time the picked value changes.
 * Each total is unit price times the fixed quantity times the picked value. Totals are formatted
 * with grouping separators from the default locale and given a currency suffix. The third label
 * shows the second total minus the first.
 */
package app.listeners;

import android.widget.TextView;

import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

public final class PriceTextUpdater implements ValueChangedListener {
    public final TextView firstTotalView;
    public final int firstPrice;
    public final int quantity;
    public final TextView secondTotalView;
    public final int secondPrice;
    public final TextView differenceView;

    @Override
    public final void valueChanged(int value, ActionEnum changeType) {
        TextView firstTotal = firstTotalView;
        int firstPrice = this.firstPrice;
        int quantity = this.quantity;
        TextView secondTotal = secondTotalView;
        int secondPrice = this.secondPrice;
        TextView difference = differenceView;
        int firstSum = firstPrice * quantity * value;
        firstTotal.setText(String.format("%,d", firstSum) + " تومان");
        int secondSum = secondPrice * quantity * value;
        secondTotal.setText(String.format("%,d", secondSum) + " تومان");
        // Example: firstPrice 1500, secondPrice 1200, quantity 4 and value 2 give totals of 12,000
        // and 9,600, so the difference shown is -2,400.
        difference.setText(String.format("%,d", secondSum - firstSum) + " تومان");
    }

    public PriceTextUpdater(TextView firstTotalView, int firstPrice, int quantity, TextView secondTotalView, int secondPrice, TextView differenceView) {
        this.firstTotalView = firstTotalView;
        this.firstPrice = firstPrice;
        this.quantity = quantity;
        this.secondTotalView = secondTotalView;
        this.secondPrice = secondPrice;
        this.differenceView = differenceView;
    }
}
