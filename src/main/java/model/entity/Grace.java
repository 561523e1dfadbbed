/*
 * Grease product record with weight and packing fields. getComparator orders items by availability
 * first, then by the SortType key.
 */
package model.entity;

import java.util.Comparator;

public class Grace extends BaseProduct {

    public int Id;

    public String FullName;

    public String Image;

    public String ProductModel;

    public String Brand;

    public Integer Discount;

    public Integer NewPrice;

    public Integer Price;

    public int Price_Id;

    public String WeightUnit;

    public String WeightSymbol;

    public double Weight;

    public int CountOnPack;

    public Boolean IsAvailable;

    public Boolean IsFavorite;

    public Integer AvailableCount;

    /**
     * These three counters have no accessor in this class; only the comparator below reads them.
     */
    private Integer TotalFavorite;

    private Integer TotalSell;

    private Integer TotalSeen;

    public static Comparator<Grace> getComparator(final SortType sortType) {
        return (o1, o2) -> {

            // Reversed Boolean order puts items with IsAvailable true before those with false. Any
            // nonzero result decides the order without looking at the sort key.
            int res = o2.IsAvailable.compareTo(o1.IsAvailable);

            if (res != 0)
                return res;

            Integer i1;
            Integer i2;

            // Every key except Price_ASC is read o2-first, which sorts larger values first; for
            // example, Discount 20 against 5 returns -1, so the 20 item leads.
            switch (sortType) {
                case Discount:
                    i1 = o2.Discount;
                    i2 = o1.Discount;
                    break;

                case Favorite:
                    i1 = o2.TotalFavorite;
                    i2 = o1.TotalFavorite;
                    break;

                case Sell:
                    i1 = o2.TotalSell;
                    i2 = o1.TotalSell;
                    break;

                case Seen:
                    i1 = o2.TotalSeen;
                    i2 = o1.TotalSeen;
                    break;

                case Price_ASC:
                    i1 = o1.NewPrice;
                    i2 = o2.NewPrice;
                    break;

                case Price_DESC:
                    i1 = o2.NewPrice;
                    i2 = o1.NewPrice;
                    break;

                default:
                    // res is 0 here, so equally available items remain tied.
                    return res;
            }

            return i1.compareTo(i2);

        };
    }

}
