/*
 * Builds distinct, sorted option lists of engine oil attributes from the app's engine list, then
 * filters that list by choices given as indices into those lists. The constructor fills the lists
 * and the inner Capacity pairs. filter() maps each selected index back to its value and narrows a
 * copy of the full list one attribute at a time. Indices passed to filter must come from this same
 * instance's lists.
 */
package app.oil;

import ir.oilca.app.MyApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.entity.OilEngine;

/**
 * Option lists for the filter screens, built once from MyApp.oilEngineList, so later changes to MyApp.oilEngineList are
 * not reflected. Each list keeps a placeholder at index 0 that means no filter.
 */
public class EngineCatalog {
    public List<String> vehicleTypes = new ArrayList<>();

    public List<String> saeGrades = new ArrayList<>();

    public List<String> apiGrades = new ArrayList<>();

    public List<String> oilTypes = new ArrayList<>();

    public List<String> constructionMethods = new ArrayList<>();

    public List<String> brands = new ArrayList<>();

    public List<Capacity> capacities = new ArrayList<>();

    /**
     * Each int is an index into the matching option list. A value of 0 or less skips that
     * attribute, and a larger index must be within its list or get() throws. All active conditions
     * must hold together, so the order of the steps does not change the result.
     */
    public List<OilEngine> filter(boolean available, int vehicleType, int sae, int api, int oilType, int contruction, int brand, int capacity) {
        // Works on a copy, so MyApp.oilEngineList itself is never reduced.
        List<OilEngine> listForShow = new ArrayList<OilEngine>(MyApp.oilEngineList);
        // Scratch buffer shared by every stage: it is cleared, filled with the items that pass,
        // then copied back into listForShow.
        List<OilEngine> filteredList = new ArrayList<>();

        //filter "IsAvailable"
        if (available == true) {
            filteredList.clear();
            for (OilEngine item : listForShow) {
                if (item.IsAvailable == true) {
                    filteredList.add(item);
                }
            }
            listForShow.clear();
            listForShow.addAll(filteredList);
        }

        //filter Capacity
        if (capacity > 0) {
            // A match needs exact double equality and the same unit; e.g. with capacities
            // [placeholder, 1 L, 4 L], capacity 2 keeps only items with Capacity 4.0 and unit L.
            double a = capacities.get(capacity).amount;
            String u = capacities.get(capacity).unit;
            filteredList.clear();
            for (OilEngine item : listForShow) {
                if (item.Capacity == a && item.CapacityUnit.equals(u)) {
                    filteredList.add(item);
                }
            }
            listForShow.clear();
            listForShow.addAll(filteredList);
        }

        //filter VehicleType
        if (vehicleType > 0) {
            String v = vehicleTypes.get(vehicleType);
            filteredList.clear();
            for (OilEngine item : listForShow) {
                if (item.VehicleType.equals(v)) {
                    filteredList.add(item);
                }
            }
            listForShow.clear();
            listForShow.addAll(filteredList);
        }


        //filter SAE
        if (sae > 0) {
            String v = saeGrades.get(sae);
            filteredList.clear();
            for (OilEngine item : listForShow) {
                if (item.SAE.equals(v)) {
                    filteredList.add(item);
                }
            }
            listForShow.clear();
            listForShow.addAll(filteredList);
        }

        //filter API
        if (api > 0) {
            String v = apiGrades.get(api);
            filteredList.clear();
            for (OilEngine item : listForShow) {
                if (item.API.equals(v)) {
                    filteredList.add(item);
                }
            }
            listForShow.clear();
            listForShow.addAll(filteredList);
        }

        //filter OilType
        if (oilType > 0) {
            String v = oilTypes.get(oilType);
            filteredList.clear();
            for (OilEngine item : listForShow) {
                if (item.OilType.equals(v)) {
                    filteredList.add(item);
                }
            }
            listForShow.clear();
            listForShow.addAll(filteredList);
        }


        //filter ConstructionMethod
        if (contruction > 0) {
            String v = constructionMethods.get(contruction);
            filteredList.clear();
            for (OilEngine item : listForShow) {
                if (item.ConstructionMethod.equals(v)) {
                    filteredList.add(item);
                }
            }
            listForShow.clear();
            listForShow.addAll(filteredList);
        }


        //filter Brand
        if (brand > 0) {
            String v = brands.get(brand);
            filteredList.clear();
            for (OilEngine item : listForShow) {
                if (item.Brand.equals(v)) {
                    filteredList.add(item);
                }
            }
            listForShow.clear();
            listForShow.addAll(filteredList);
        }

        return listForShow;
    }

    public EngineCatalog() {
        for (OilEngine item : MyApp.oilEngineList) {
            // The linear contains check keeps each value once, in first-seen order until the sort
            // below.
            if (vehicleTypes.contains(item.VehicleType) != true) {
                vehicleTypes.add(item.VehicleType);
            }
            if (saeGrades.contains(item.SAE) != true) {
                saeGrades.add(item.SAE);
            }
            if (apiGrades.contains(item.API) != true) {
                apiGrades.add(item.API);
            }
            if (oilTypes.contains(item.OilType) != true) {
                oilTypes.add(item.OilType);
            }
            if (constructionMethods.contains(item.ConstructionMethod) != true) {
                constructionMethods.add(item.ConstructionMethod);
            }
            if (brands.contains(item.Brand) != true) {
                brands.add(item.Brand);
            }
            // Capacities are deduplicated through Capacity.equals, which compares amount and unit
            // together.
            Capacity c = new Capacity(item.Capacity, item.CapacityUnit);
            if (capacities.contains(c) != true) {
                capacities.add(c);
            }
        }

        // capacities is not sorted, since Capacity defines no ordering; it stays in first-seen
        // order.
        Collections.sort(vehicleTypes);
        Collections.sort(saeGrades);
        Collections.sort(apiGrades);
        Collections.sort(oilTypes);
        Collections.sort(constructionMethods);
        Collections.sort(brands);

        // Placeholders are inserted after sorting so they stay at index 0, which filter treats as
        // no selection.
        vehicleTypes.add(0, "همه");
        saeGrades.add(0, "همه");
        apiGrades.add(0, "همه");
        oilTypes.add(0, "همه");
        constructionMethods.add(0, "همه");
        brands.add(0, "همه");
        // An amount of -1.0 makes toString print only the label.
        capacities.add(0, new Capacity(-1.0, "همه"));
    }


    /**
     * A non-static inner class, so each instance is tied to an EngineCatalog.
     */
    public class Capacity {
        public double amount;
        public String unit;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Capacity))
                return false;
            Capacity p = (Capacity) o;
            // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0. Only
            // equals is overridden; the List.contains check in the constructor relies on it.
            return Double.compare(amount, p.amount) == 0 && unit.equals(p.unit);
        }

        public Capacity(double amount, String unit) {
            this.amount = amount;
            this.unit = unit;
        }

        @Override
        public String toString() {
            if (amount > 0) {
                // Whole amounts drop the decimal part: 4.0 prints "4 L" and 0.5 prints "0.5 L".
                return (amount % 1 == 0 ? String.valueOf((int) amount) : String.valueOf(amount)) + " " + unit;
            } else return unit;

        }
    }
}
