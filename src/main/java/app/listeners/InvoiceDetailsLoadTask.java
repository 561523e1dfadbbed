/*
 * Main-thread step that parses a JSON array of invoice lines, builds an InvoiceDetailsAdapter for
 * holder.activity and attaches it to the activity's recycler view. It then hides the preloader.
 * The element type for Gson comes from InvoiceDetailsTypeToken.
 */
package app.listeners;

import activity.InvoiceDetailsActivity;

import android.view.View;

import app.list.InvoiceDetailsAdapter;

import ir.oilca.app.MyApp;

import java.util.List;

import model.entity.InvoiceDetails;

public final class InvoiceDetailsLoadTask implements Runnable {
    public final InvoiceDetailsActivity.InvoiceDetailsCallback holder;
    public final String json;

    public InvoiceDetailsLoadTask(InvoiceDetailsActivity.InvoiceDetailsCallback holder, String json) {
        this.holder = holder;
        this.json = json;
    }

    @Override
    public final void run() {
        List<InvoiceDetails> details = MyApp.jsonParser.fromJson(json, new InvoiceDetailsTypeToken(holder).getType());
        holder.activity.adapter=new InvoiceDetailsAdapter(holder.activity,details);
        // With nested scrolling off, the list moves with its enclosing scroll container instead of
        // scrolling on its own.
        holder.activity.recyclerView.setNestedScrollingEnabled(false);
        holder.activity.recyclerView.setAdapter(holder.activity.adapter);
        holder.activity.adapter.notifyDataSetChanged();
        // The preloader is hidden only after the adapter is attached, so the list never shows
        // empty in place of the spinner.
        holder.activity.preloader.setVisibility(View.GONE);
    }
}
