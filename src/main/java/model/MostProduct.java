/*
 * Plain data holder for one product entry; the Integer price fields may be null.
 */
package model;

public class MostProduct {

    public int Id;

    public int ProductType_Id;

    public String Image;

    public String ShortName;

    public Integer Discount;

    public Integer Price;

    public Integer NewPrice;

    public boolean IsAvailable;

}
