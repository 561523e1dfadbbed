package app.listeners;

import activity.InvoiceDetailsActivity;

import java.util.List;

import model.entity.InvoiceDetails;

/**
 * Subclass that fixes List<InvoiceDetails> as its type argument for parsing the invoice details
 * JSON.
 */
public class InvoiceDetailsTypeToken extends e.d.c.f0.a_2<List<InvoiceDetails>> {
    public InvoiceDetailsTypeToken(InvoiceDetailsActivity.InvoiceDetailsCallback invoiceDetailsCallback) {
    }
}
