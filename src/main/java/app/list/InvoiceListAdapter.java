/*
 * Binds invoices into rows showing the id, due date, status and final amount. A details icon opens
 * InvoiceDetailsActivity through InvoiceDetailsClick, and a pay button opens the payment page
 * through InvoicePayClick. The pay section is shown only for invoices flagged MustPay.
 */
package app.list;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ir.oilca.app.MyApp;
import ir.oilca.app.R;

import java.util.List;

import model.entity.Invoice;

public class InvoiceListAdapter extends RecyclerView.Adapter {

    /**
     * Kept as the caller's list, not a copy.
     */
    public List<Invoice> items;

    public InvoiceListAdapter(Context context, List<Invoice> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = MyApp.inflater.inflate(R.layout.list_item_invoice, parent, false);
        return new InvoiceListAdapter.InvoiceHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int i) {
        InvoiceListAdapter.InvoiceHolder h = (InvoiceListAdapter.InvoiceHolder) holder;
        h.itemView.setTag(items.get(i));
        // Set item views based on your views and data model
        final Invoice item = items.get(i);

        // Adding "" turns the Id into a String; passing the int alone would pick the setText
        // overload that treats it as a string resource id.
        h.codeText.setText(item.Id + "");
        h.dateText.setText(item.DueDate);
        h.statusText.setText(item.Status);
        // FinalAmount is grouped by thousands for the default locale, so 3500000 becomes 3,500,000
        // followed by the toman unit.
        h.priceText.setText(String.format("%,d", item.FinalAmount) + " تومان");

        h.detailImage.setOnClickListener(new InvoiceDetailsClick(item));

        // Both branches set the visibility because holders are recycled between invoices that must
        // be paid and those that need not.
        if (item.MustPay) {
            h.payLayout.setVisibility(View.VISIBLE);
        } else {
            h.payLayout.setVisibility(View.GONE);
        }

        // The pay listener is set again on every bind so it always refers to this row's invoice.
        h.payButton.setOnClickListener(new InvoicePayClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class InvoiceHolder extends RecyclerView.ViewHolder {
        public TextView codeText;
        public TextView dateText;
        public TextView statusText;
        public TextView priceText;
        public ImageView detailImage;
        public ConstraintLayout payLayout;
        public TextView payButton;

        public InvoiceHolder(View itemView) {
            super(itemView);
            codeText = itemView.findViewById(R.id.txtInvoiceCode);
            dateText = itemView.findViewById(R.id.txtInvoiceDate);
            statusText = itemView.findViewById(R.id.txtInvoiceStatus);
            priceText = itemView.findViewById(R.id.txtInvoicePrice);
            detailImage = itemView.findViewById(R.id.imgDetail);
            payLayout = itemView.findViewById(R.id.layoutPay);
            payButton = itemView.findViewById(R.id.txtPay);

            Typeface typeFaceNum = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum).ttf");
            Typeface typeFaceNumBold = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/IRANSansMobile(FaNum)_Bold.ttf");
            codeText.setTypeface(typeFaceNumBold);
            dateText.setTypeface(typeFaceNum);
            statusText.setTypeface(typeFaceNum);
            priceText.setTypeface(typeFaceNum);
            payButton.setTypeface(typeFaceNum);

            // Besides the data views, the four static label views txt1 to txt4 get the numeral
            // font here; they are looked up once and not kept.
            TextView txt1 = (TextView) itemView.findViewById(R.id.txt1);
            txt1.setTypeface(typeFaceNum);

            TextView txt2 = (TextView) itemView.findViewById(R.id.txt2);
            txt2.setTypeface(typeFaceNum);

            TextView txt3 = (TextView) itemView.findViewById(R.id.txt3);
            txt3.setTypeface(typeFaceNum);

            TextView txt4 = (TextView) itemView.findViewById(R.id.txt4);
            txt4.setTypeface(typeFaceNum);
        }
    }
}
