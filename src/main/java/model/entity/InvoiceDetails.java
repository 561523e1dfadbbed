/*
 * Plain data holder for one invoice line: product ids, packing, count and price.
 */
package model.entity;

public class InvoiceDetails {

    public String Image;

    public int CountOnPack;

    public String Packing;

    public String Name;

    public int NewPrice;

    public int Count;

    public int Product_Id;

    public int ProductType_Id;

}
