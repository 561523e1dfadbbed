/*
 * Models a promotion bundle, with gift and description text, and builds comparators that rank rows
 * by availability and then by one chosen key.
 */
package model.entity;

import java.util.Comparator;

public class Promotion extends BaseProduct {

    public int Id;
    public int Price_Id;
    public String FullName;
    public String Image;
    public String Packing;
    public String Gift;
    public String Description;
    public Integer Price;
    public Integer Discount;
    public Integer NewPrice;
    public int CountOnPack;
    public Boolean IsAvailable;
    public Integer AvailableCount;
    public Boolean IsFavorite;

    /**
     * These are read only by the comparator, and each must be non-null when its sort type is
     * requested.
     */
    private Integer TotalSell;
    private Integer TotalSeen;
    private Integer TotalFavorite;

    public static Comparator<Promotion> getComparator(BaseProduct.SortType type) {
        return (left, right) -> {
            // available products come first
            int result = right.IsAvailable.compareTo(left.IsAvailable);
            // A non-zero result means availability differs, and that alone decides the order.
            if(result != 0) return result;

            switch (type) {
                case Price_ASC:
                    // This is the only ascending key: NewPrice 80 vs 50 gives a positive result,
                    // so 50 comes first.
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
                    // Result is 0 here, so unmatched types tie.
                    return result;
            }

        };
    }

}
