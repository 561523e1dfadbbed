/*
 * Models a supplement product with weight and capacity fields and supplies comparators that sort
 * available rows ahead of unavailable ones, then by one chosen SortType.
 */
package model.entity;

import java.util.Comparator;

public class Supplement extends BaseProduct {

    public int Id;
    public int Price_Id;
    public String ProductModel;
    public String FullName;
    public String Brand;
    public String Image;
    public String SupplementType;
    public double Weight;
    public String WeightUnit;
    public String WeightSymbol;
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
     * These private counters are read by the comparator, and the one for the chosen key must be
     * non-null.
     */
    private Integer TotalSell;
    private Integer TotalSeen;
    private Integer TotalFavorite;

    public static Comparator<Supplement> getComparator(BaseProduct.SortType type) {
        return (left, right) -> {
            // available products come first
            int result = right.IsAvailable.compareTo(left.IsAvailable);
            // Both IsAvailable values must be non-null. Boolean ranks true above false, so
            // comparing right to left lists available rows first.
            if(result != 0) return result;

            // A null type throws here, but only for pairs whose availability matches.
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
                    // Sell counts of 5 (left) vs 9 (right) give a positive result, so the row with
                    // 9 sold goes first.
                    return right.TotalSell.compareTo(left.TotalSell);
                case Seen:
                    return right.TotalSeen.compareTo(left.TotalSeen);
                default:
                    return result;
            }

        };
    }

}
