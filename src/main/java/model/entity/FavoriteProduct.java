/*
 * Plain data holder for one favorite item, identified by Product_Id and ProductType_Id.
 */
package model.entity;

public class FavoriteProduct {

    public int Price;

    public int NewPrice;

    public int Discount;

    public String ShortName;

    public String Image;

    public int Product_Id;

    public int ProductType_Id;

    public boolean IsAvailable;

}
