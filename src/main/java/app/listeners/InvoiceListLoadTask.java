/*
 * Main-thread step that parses invoice JSON and shows the result in holder.activity. A non-empty
 * list gets a new InvoiceListAdapter and hides the empty-state text. An empty list shows that text
 * instead. The preloader hides in both cases.
 */
package app.listeners;

import activity.InvoiceListActivity;

import android.view.View;

import app.list.InvoiceListAdapter;

import ir.oilca.app.MyApp;

import java.util.List;

import model.entity.Invoice;

public final class InvoiceListLoadTask implements Runnable {
    public final InvoiceListActivity.InvoiceListCallback holder;
    public final String json;

    public InvoiceListLoadTask(InvoiceListActivity.InvoiceListCallback holder , String json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public final void run() {
        List<Invoice> invoices = MyApp.jsonParser.fromJson(json, new InvoiceListTypeToken(holder).getType());
        // With an empty array, any adapter set earlier stays attached, and the empty text is made
        // visible.
        if (invoices.size()>0)
        {
            holder.activity.emptyListText.setVisibility(View.GONE);
            holder.activity.adapter=new InvoiceListAdapter(holder.activity,invoices);
            holder.activity.recyclerView.setAdapter(holder.activity.adapter);
            holder.activity.adapter.notifyDataSetChanged();
        }
        else
        {
            holder.activity.emptyListText.setVisibility(View.VISIBLE);
        }
        holder.activity.preloader.setVisibility(View.GONE);
    }
}
