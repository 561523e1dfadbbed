/*
 * Holds a manager's personal details, device token, stores and shopping cart lines as public
 * fields. Store and ShoppingCart are inner, non-static classes, so each instance has to be created
 * through an enclosing Manager, for example manager.new Store().
 */
package model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Manager {

    public String NationalID;
    public String Name;
    public String Family;
    public String BirthDate;
    public String Mobile;

    public List<Store> List_Store = new ArrayList<>();

    public class Store {

        public int Id;

        public String StoreName;

        public String Phone;

        public String Image;

        public int TransportationCost;

        public double Latitude;

        public double Longitude;

        public String Address;

        public String State;

        public String City;

        @Override
        public boolean equals(Object obj) {
            return obj instanceof Store
                    && Objects.equals(((Store) obj).StoreName, StoreName)
                    && ((Store) obj).Id == Id;
        }

        @Override
        public int hashCode() {
            return Objects.hash(StoreName, Id);
        }

        @Override
        public String toString() {
            return StoreName;
        }

    }

    public List<ShoppingCart> List_ShoppingCart = new ArrayList<>();

    public String FCM_Token;

    public class ShoppingCart {

        public int Id;

        public int Price_Id;

        public int Product_Id;

        public int ProductType_Id;

        public String FullName;

        public String Image;

        public int Discount;

        public int Price;

        public int NewPrice;

        public int Count;

        public String Packing;

        public int CountOnPack;

        public boolean IsAvailable;

        public int AvailableCount;

    }

}
