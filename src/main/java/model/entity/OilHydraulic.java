/*
 * Models a hydraulic-oil product as public fields and provides comparators that sort available
 * rows first and break ties by the chosen SortType.
 */
package model.entity;

import java.util.Comparator;

public class OilHydraulic extends BaseProduct {

    public int Id;
    public int Price_Id;
    public String ProductModel;
    public String FullName;
    public String Brand;
    public String Image;
    public String OilType;
    public String Packing;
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

    /**
     * These private counters are used only in sorting. The one named by the sort type must be set,
     * or compareTo throws.
     */
    private Integer TotalSell;
    private Integer TotalSeen;
    private Integer TotalFavorite;

    public static Comparator<OilHydraulic> getComparator(BaseProduct.SortType type) {
        return (left, right) -> {
            // available products come first
            int result = right.IsAvailable.compareTo(left.IsAvailable);
            // Comparing right to left on Boolean puts true first, since Boolean orders false below
            // true.
            if(result != 0) return result;

            switch (type) {
                case Price_ASC:
                    return left.NewPrice.compareTo(right.NewPrice);
                case Price_DESC:
                    return right.NewPrice.compareTo(left.NewPrice);
                case Discount:
                    return right.Discount.compareTo(left.Discount);
                case Favorite:
                    // Favorite counts of 7 (left) vs 3 (right) give a negative result, so the row
                    // with 7 goes first.
                    return right.TotalFavorite.compareTo(left.TotalFavorite);
                case Sell:
                    return right.TotalSell.compareTo(left.TotalSell);
                case Seen:
                    return right.TotalSeen.compareTo(left.TotalSeen);
                default:
                    // Equal availability plus an unlisted type gives 0, leaving the pair
                    // unordered.
                    return result;
            }

        };
    }

}
