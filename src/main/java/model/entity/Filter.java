/*
 * Filter product record whose getComparator builds a sort order: available items first, then the
 * key chosen by the SortType.
 */
package model.entity;

import java.util.Comparator;

public class Filter extends BaseProduct {

    public int Id;

    public String FullName;

    public String Image;

    public String Brand;

    public String CarModel;

    public Integer Discount;

    public Integer NewPrice;

    public Integer Price;

    public int Price_Id;

    public String Code;

    public int CountOnPack;

    public String FilterType;

    public String FilterOption;

    public String FilterMaterial;

    public String OilType;

    public Boolean IsAvailable;

    public Boolean IsFavorite;

    public Integer AvailableCount;

    /**
     * TotalFavorite, TotalSell and TotalSeen have no accessor here; in this class only the
     * comparator below reads them.
     */
    private Integer TotalFavorite;

    private Integer TotalSell;

    private Integer TotalSeen;

    public static Comparator<Filter> getComparator(final SortType sortType) {
        return (o1, o2) -> {

            // Boolean.compareTo ranks true above false, and comparing o2 to o1 reverses that, so
            // available filters sort first. For example, o1 false and o2 true gives 1, which puts
            // o2 ahead.
            int res = o2.IsAvailable.compareTo(o1.IsAvailable);

            if (res != 0)
                return res;

            Integer i1;
            Integer i2;

            // Loading o2 into i1 gives descending order for Discount, Favorite, Sell, Seen and
            // Price_DESC. Only Price_ASC loads o1 first, so NewPrice 100 against 200 returns -1
            // and the cheaper filter comes first.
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
                    // res is already 0 at this point, so this branch reports a tie.
                    return res;
            }

            return i1.compareTo(i2);

        };
    }

}
