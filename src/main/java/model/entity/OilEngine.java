/*
 * Models an engine-oil product, with SAE, API and vehicle fields, and builds comparators that
 * order rows by availability and then by one chosen key.
 */
package model.entity;

import java.util.Comparator;

public class OilEngine extends BaseProduct {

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
    public String VehicleType;
    public String OilType;
    public Integer Price;
    public Integer Discount;
    public Integer NewPrice;
    public int CountOnPack;
    public Boolean IsAvailable;
    public Integer AvailableCount;
    public String ConstructionMethod;
    public Boolean IsFavorite;

    /**
     * These are read only by the comparator. The counter for the chosen sort type must be
     * non-null, because compareTo is called on it directly.
     */
    private Integer TotalSell;
    private Integer TotalSeen;
    private Integer TotalFavorite;

    public static Comparator<OilEngine> getComparator(BaseProduct.SortType type) {
        return (left, right) -> {
            // available products come first
            int result = right.IsAvailable.compareTo(left.IsAvailable);
            // The switch runs only when both rows share availability, so a null type throws only
            // for such pairs.
            if(result != 0) return result;

            switch (type) {
                case Price_ASC:
                    // NewPrice 100 vs 250 gives a negative result, so the cheaper row comes first.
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
                    // Every unlisted type ties here, since result is 0.
                    return result;
            }

        };
    }
}
