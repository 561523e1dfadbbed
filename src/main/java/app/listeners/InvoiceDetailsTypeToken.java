/*
 * Captures the generic type List<InvoiceDetails> for Gson. The constructor argument is ignored;
 * only getType() is used.
 */
package app.listeners;

import activity.InvoiceDetailsActivity;

import java.util.List;

import model.entity.InvoiceDetails;

public class InvoiceDetailsTypeToken extends com.google.gson.reflect.TypeToken<List<InvoiceDetails>> {
    public InvoiceDetailsTypeToken(InvoiceDetailsActivity.InvoiceDetailsCallback invoiceDetailsCallback) {
    }
}
