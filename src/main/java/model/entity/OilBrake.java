/*
 * Models a brake-oil product as public fields and supplies comparators that rank rows by
 * availability, then by a chosen SortType.
 */
package model.entity;

import java.util.Comparator;

public class OilBrake extends BaseProduct {

    public int Id;
    public int Price_Id;
    public String ProductModel;
    public String FullName;
    public String Brand;
    public String Image;
    public double Capacity;
    public String CapacityUnit;
    public String CapacitySymbol;
    public Integer Price;
    public Integer Discount;
    public Integer NewPrice;
    public int CountOnPack;
    public Boolean IsAvailable;
    public Integer AvailableCount;
    public Boolean IsFavorite;

    private Integer TotalSell;
    private Integer TotalSeen;
    private Integer TotalFavorite;

    /**
     * Price_ASC ranks NewPrice low to high, and every other key ranks high to low. For example,
     * Discount 10 vs 30 yields a positive result, so the row with 30 goes first.
     */
    public static Comparator<OilBrake> getComparator(BaseProduct.SortType type) {
        return (left, right) -> {
            // available products come first
            int result = right.IsAvailable.compareTo(left.IsAvailable);
            // Boolean orders false before true, so comparing right to left puts available rows
            // first. IsAvailable must be non-null on both rows.
            if(result != 0) return result;

            switch (type) {
                case Price_ASC:
                    return left.NewPrice.compareTo(right.NewPrice);
                case Price_DESC:
                    return right.NewPrice.compareTo(left.NewPrice);
                case Discount:
                    return right.Discount.compareTo(left.Discount);
                case Favorite:
                    return right.TotalFavorite.compareTo(left.TotalFavorite);
                case Sell:
                    return right.TotalSell.compareTo(left.TotalSell);
                case Seen:
                    return right.TotalSeen.compareTo(left.TotalSeen);
                default:
                    // Result is 0 here, so any unlisted type leaves the pair tied.
                    return result;
            }

        };
    }

}
