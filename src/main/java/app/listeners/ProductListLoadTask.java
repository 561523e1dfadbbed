/*
 * Fills the product list screen from a JSON response. The selected product type's ordinal picks a
 * Gson type token, and the parsed list is stored in a matching MyApp static field and wrapped in a
 * type-specific adapter on the activity. After that, the adapter is attached, the preloader is
 * hidden and filterApplied is set. It touches views, so it must run on the UI thread.
 */
package app.listeners;

import activity.ProductListActivity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.list.BrakeAdapter;
import app.list.EngineAdapter;
import app.list.FilterListAdapter;
import app.list.GearListAdapter;
import app.list.GraceListAdapter;
import app.list.HydraulicListAdapter;
import app.list.PromotionListAdapter;
import app.list.SupplementListAdapter;

import app.oil.EngineCatalog;

import ir.oilca.app.MyApp;

import java.util.List;

public final class ProductListLoadTask implements Runnable {
    public final ProductListActivity.LoadCallback holder;
    public final String json;

    @Override
    public final void run() {
        ProductListActivity.LoadCallback holder = this.holder;
        String json = this.json;
        ProductListActivity activity;
        RecyclerView.Adapter adapter;
        List list;
        // cases follow the ordinal of the selected product type
        switch (holder.activity.productType.ordinal()) {
            case 0:
                // Engine items are appended to the activity's engineList, and the adapter wraps
                // that list rather than the parsed one. This case alone also sets
                // productRequestSender, to a new EngineCatalog.
                MyApp.oilEngineList = list = MyApp.jsonParser.fromJson(json, new OilEngineListType(holder).getType());
                holder.activity.engineList.addAll(list);
                activity = holder.activity;
                activity.adapter = new EngineAdapter(activity, activity.engineList, activity.productType);
                holder.activity.productRequestSender = new EngineCatalog();
                break;
            case 2:
                // Every other case hands the freshly parsed list straight to its adapter and
                // replaces activity.adapter.
                MyApp.oilGearList = list = MyApp.jsonParser.fromJson(json, new OilGearListType(holder).getType());
                activity = holder.activity;
                adapter = new GearListAdapter(activity, list, activity.productType);
                activity.adapter = adapter;
                break;
            case 1:
                MyApp.oilHydraulicList = list = MyApp.jsonParser.fromJson(json, new OilHydraulicListType(holder).getType());
                activity = holder.activity;
                adapter = new HydraulicListAdapter(activity, list, activity.productType);
                activity.adapter = adapter;
                break;
            case 3:
                MyApp.oilBrakeList = list = (List) MyApp.jsonParser.fromJson(json, new OilBrakeListType(holder).getType());
                activity = holder.activity;
                adapter = new BrakeAdapter(activity, list, activity.productType);
                activity.adapter = adapter;
                break;
            case 4:
                MyApp.oilGreaseList = list = (List) MyApp.jsonParser.fromJson(json, new GraceListType(holder).getType());
                activity = holder.activity;
                adapter = new GraceListAdapter(activity, list, activity.productType);
                activity.adapter = adapter;
                break;
            case 5:
                MyApp.supplementList = list = (List) MyApp.jsonParser.fromJson(json, new SupplementListToken(holder).getType());
                activity = holder.activity;
                adapter = new SupplementListAdapter(activity, list, activity.productType);
                activity.adapter = adapter;
                break;
            case 9:
                // Cases 6 to 9 all use FilterListAdapter, but each parses with its own type token
                // and keeps its result in its own MyApp field, so each filter list is cached
                // separately.
                MyApp.filterOilList = list = (List) MyApp.jsonParser.fromJson(json, new FilterListToken(holder).getType());
                activity = holder.activity;
                adapter = new FilterListAdapter(activity, list, activity.productType);
                activity.adapter = adapter;
                break;
            case 7:
                MyApp.filterAirList = list = (List) MyApp.jsonParser.fromJson(json, new FilterListType(holder).getType());
                activity = holder.activity;
                adapter = new FilterListAdapter(activity, list, activity.productType);
                activity.adapter = adapter;
                break;
            case 6:
                MyApp.filterAirConditionList = list = (List) MyApp.jsonParser.fromJson(json, new FilterListTypeToken(holder).getType());
                activity = holder.activity;
                adapter = new FilterListAdapter(activity, list, activity.productType);
                activity.adapter = adapter;
                break;
            case 8:
                MyApp.filterFuelList = list = (List) MyApp.jsonParser.fromJson(json, new FilterListTokenAlt(holder).getType());
                activity = holder.activity;
                adapter = new FilterListAdapter(activity, list, activity.productType);
                activity.adapter = adapter;
                break;
            case 10:
                MyApp.promotionList = list = (List) MyApp.jsonParser.fromJson(json, new PromotionListTypeToken(holder).getType());
                activity = holder.activity;
                adapter = new PromotionListAdapter(activity, list, activity.productType);
                activity.adapter = adapter;
                break;
            // For an ordinal with no case, activity.adapter keeps whatever it held before and no
            // MyApp list is updated.
            default:
                break;
        }

        activity = holder.activity;
        // setAdapter runs after the switch, so every case shares one attach-and-refresh path.
        activity.recyclerView.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();

        activity = holder.activity;
        activity.preloader.setVisibility(View.GONE);
        // Example: ordinal 3 parses the JSON into oilBrakeList, builds a BrakeAdapter, attaches
        // it, hides the preloader and sets filterApplied to true.
        activity.filterApplied=true;
    }

    public ProductListLoadTask(ProductListActivity.LoadCallback holder, String json) {
        this.holder=holder;
        this.json=json;
    }
}
