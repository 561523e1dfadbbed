/*
 * Plain data holder for one search hit with its type id and availability.
 */
package model;

public class SearchResult {

    public int Id;

    public int ProductType_Id;

    public String FullName;

    public String Image;

    public boolean IsAvailable;

}
