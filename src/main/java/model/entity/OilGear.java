/*
 * Models a gear-oil product, including gearbox type, and builds comparators that rank available
 * rows first, then by one chosen SortType.
 */
package model.entity;

import java.util.Comparator;

public class OilGear extends BaseProduct {

    public int Id;
    public int Price_Id;
    public String ProductModel;
    public String FullName;
    public String Brand;
    public String Image;
    public String SAE;
    public String API;
    public String Packing;
    public double Capacity;
    public String CapacityUnit;
    public String CapacitySymbol;
    public String OilType;
    public Integer Price;
    public Integer Discount;
    public Integer NewPrice;
    public int CountOnPack;
    public Boolean IsAvailable;
    public Integer AvailableCount;
    /**
     * This is primitive, unlike the Boolean IsFavorite of the other entities here, so it defaults
     * to false and is never null.
     */
    public boolean IsFavorite;
    public String GearboxType;

    private Integer TotalSell;
    private Integer TotalSeen;
    private Integer TotalFavorite;

    /**
     * Returns a fresh comparator on each call, with type captured. Price_ASC is the only ascending
     * key; Price_DESC, Discount, Favorite, Sell and Seen all put larger values first.
     */
    public static Comparator<OilGear> getComparator(BaseProduct.SortType type) {
        return (left, right) -> {
            // available products come first
            int result = right.IsAvailable.compareTo(left.IsAvailable);
            // IsAvailable must be non-null on both rows, and true sorts before false.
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
                    return result;
            }

        };
    }

}
