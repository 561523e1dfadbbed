/*
 * Captures the generic type List<Invoice> for Gson; the constructor argument is ignored.
 */
package app.listeners;

import activity.InvoiceListActivity;

import java.util.List;

import model.entity.Invoice;

public class InvoiceListTypeToken extends com.google.gson.reflect.TypeToken<List<Invoice>> {
    public InvoiceListTypeToken(InvoiceListActivity.InvoiceListCallback invoiceListCallback) {
    }
}
