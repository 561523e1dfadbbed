package app.listeners;

import activity.InvoiceListActivity;

import java.util.List;

import model.entity.Invoice;

/**
 * Subclass that fixes List<Invoice> as its type argument for parsing the invoice list JSON.
 */
public class InvoiceListTypeToken extends e.d.c.f0.a_2<List<Invoice>> {
    public InvoiceListTypeToken(InvoiceListActivity.InvoiceListCallback invoiceListCallback) {
    }
}
