/*
 * Plain data holder for one slider entry; the Integer product ids may be null.
 */
package model;

public class AppSlider {

    public int Id;

    public String Title;

    public String Image;

    public String Url;

    public boolean IsActive;

    public Integer ProductType_Id;

    public Integer Product_Id;

}
