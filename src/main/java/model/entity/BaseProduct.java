/*
 * Base class for product entities such as Filter and Grace. It holds the shared sort and
 * product-type enums and three server calls. Each call builds a fresh OkHttp client and posts
 * ProductType_Id and Product_Id as a form with the session token and Manager_Id headers. The call
 * is enqueued asynchronously. addFavorite and removeFavorite then set or clear IsFavorite on the
 * matching item in the static product lists kept on MyApp, while addToProductSeen changes nothing
 * locally. The methods read no instance state, so any instance can issue them.
 */
package model.entity;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import app.util.ViewUtils;

import ir.oilca.app.MyApp;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseProduct {

    /**
     * Sort keys that the getComparator methods of subclasses such as Filter and Grace switch on.
     */
    public enum SortType {
        Price_ASC, Price_DESC, Discount, Favorite, Sell, Seen
    }

    /**
     * Each constant carries the numeric id sent to the server as ProductType_Id. The filter ids
     * jump to 71 through 74, so ordinal() does not match the id and getValue() has to be used.
     */
    public enum ProductType {

        OilEngine(1),

        OilHydraulic(2),

        OilGear(3),

        OilBrake(4),

        Grace(5),

        Supplement(6),

        FilterOil(71),
        FilterAir(72),
        FilterCabin(73),
        FilterGas(74),

        Promotion(8);

        private final int Value;

        ProductType(int value) {
            this.Value = value;
        }

        public int getValue() {
            return Value;
        }

        /**
         * Scans values() linearly, so fromId(72) returns FilterAir. An id with no constant, such
         * as 7, returns null, and callers must check the result before using it.
         */
        static public ProductType fromId(int productType) {
            for (ProductType type : values())
                if (type.getValue() == productType)
                    return type;
            return null;
        }

    }


    /**
     * Asks the server to mark a product as a favorite and, once a response arrives, sets
     * IsFavorite on the matching cached item. The method returns at once and the work finishes
     * asynchronously.
     */
    public void addFavorite(final ProductType productType, final int Id) {

        // Each call builds its own client with 10-second connect and read timeouts. The builder
        // and the same timeout are passed to ViewUtils.buildClient, which produces the client used
        // for this request.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient httpClient = ViewUtils.buildClient(builder, 10L, TimeUnit.SECONDS, builder);

        // Both ids travel as string form fields; for example, OilGear with Id 15 sends
        // ProductType_Id=3 and Product_Id=15.
        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("ProductType_Id", productType.getValue() + "");
        formBody.add("Product_Id", Id + "");
        FormBody requestBody = formBody.build();

        Request.Builder HttpCallbuilder = new Request.Builder();
        // ViewUtils.setUrl assembles the endpoint from the API prefix and the action name.
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "Product/AddFavorite", HttpCallbuilder);
        // Attaches the session auth key as the token header plus a Manager_Id header, both read
        // from MyApp.session when the request is built.
        ViewUtils.appendHeader(ViewUtils.addHeader(HttpCallbuilder, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", HttpCallbuilder, "Manager_Id");

        // enqueue runs the call on a background thread through the Firebase Performance wrapper,
        // which records the request timing; this method does not wait for the result.
        Call call = ViewUtils.newCall(HttpCallbuilder, "POST", requestBody, httpClient);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network errors are only logged, and the cached favorite flag is left as it was.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body and closes it, which releases the connection;
                    // the text itself is discarded. If it throws, the switch below is skipped.
                    response.body().string();
                    // Mirror the new state in the cached product list
                    switch (productType) {
                        // Each case walks the list for its type and stops at the first item with
                        // the same Id. An Id absent from the list, or a type with no case such as
                        // Promotion, leaves every list unchanged.
                        case OilEngine:
                            for (OilEngine engine : MyApp.oilEngineList)
                                if (engine.Id == Id) {
                                    engine.IsFavorite = true;
                                    // This inner break leaves only the for loop after the first
                                    // match; the break below it ends the switch case.
                                    break;
                                }
                            break;

                        case OilHydraulic:
                            for (OilHydraulic hydraulic : MyApp.oilHydraulicList)
                                if (hydraulic.Id == Id) {
                                    hydraulic.IsFavorite = true;
                                    break;
                                }
                            break;

                        case OilGear:
                            for (OilGear gear : MyApp.oilGearList)
                                if (gear.Id == Id) {
                                    gear.IsFavorite = true;
                                    break;
                                }
                            break;

                        case OilBrake:
                            for (OilBrake brake : MyApp.oilBrakeList)
                                if (brake.Id == Id) {
                                    brake.IsFavorite = true;
                                    break;
                                }
                            break;

                        case Grace:
                            for (Grace grace : MyApp.oilGreaseList)
                                if (grace.Id == Id) {
                                    grace.IsFavorite = true;
                                    break;
                                }
                            break;

                        case Supplement:
                            for (Supplement supplement : MyApp.supplementList)
                                if (supplement.Id == Id) {
                                    supplement.IsFavorite = true;
                                    break;
                                }
                            break;

                        case FilterOil:
                            for (Filter filter : MyApp.filterAirConditionList)
                                if (filter.Id == Id) {
                                    filter.IsFavorite = true;
                                    break;
                                }
                            break;

                        case FilterAir:
                            for (Filter filter : MyApp.filterAirList)
                                if (filter.Id == Id) {
                                    filter.IsFavorite = true;
                                    break;
                                }
                            break;

                        case FilterCabin:
                            for (Filter filter : MyApp.filterFuelList)
                                if (filter.Id == Id) {
                                    filter.IsFavorite = true;
                                    break;
                                }
                            break;

                        case FilterGas:
                            for (Filter filter : MyApp.filterOilList)
                                if (filter.Id == Id) {
                                    filter.IsFavorite = true;
                                    break;
                                }
                            break;
                    }
                } catch (IOException e) {
                    // Reached when reading the body fails; the cache update above never ran, so no
                    // flag changed.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Follows the same request flow as addFavorite against the RemoveFavorite action. On any
     * response it clears IsFavorite on the first cached item with this Id.
     */
    public void removeFavorite(final ProductType productType, final int Id) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient httpClient = ViewUtils.buildClient(builder, 10L, TimeUnit.SECONDS, builder);

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("ProductType_Id", productType.getValue() + "");
        formBody.add("Product_Id", Id + "");
        FormBody requestBody = formBody.build();

        Request.Builder HttpCallbuilder = new Request.Builder();
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "Product/RemoveFavorite", HttpCallbuilder);
        ViewUtils.appendHeader(ViewUtils.addHeader(HttpCallbuilder, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", HttpCallbuilder, "Manager_Id");

        Call call = ViewUtils.newCall(HttpCallbuilder, "POST", requestBody, httpClient);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only logged; the caller gets no signal and the cached flag stays set.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is drained before the switch, so a read failure skips the local
                    // update entirely.
                    response.body().string();
                    // Mirror the new state in the cached product list
                    switch (productType) {
                        // Uses the same type-to-list mapping as addFavorite. Keeping the two
                        // switches identical makes add and remove act on the same cached items.
                        case OilEngine:
                            for (OilEngine engine : MyApp.oilEngineList)
                                if (engine.Id == Id) {
                                    engine.IsFavorite = false;
                                    break;
                                }
                            break;

                        case OilHydraulic:
                            for (OilHydraulic hydraulic : MyApp.oilHydraulicList)
                                if (hydraulic.Id == Id) {
                                    hydraulic.IsFavorite = false;
                                    break;
                                }
                            break;

                        case OilGear:
                            for (OilGear gear : MyApp.oilGearList)
                                if (gear.Id == Id) {
                                    gear.IsFavorite = false;
                                    break;
                                }
                            break;

                        case OilBrake:
                            for (OilBrake brake : MyApp.oilBrakeList)
                                if (brake.Id == Id) {
                                    brake.IsFavorite = false;
                                    break;
                                }
                            break;

                        case Grace:
                            for (Grace grace : MyApp.oilGreaseList)
                                if (grace.Id == Id) {
                                    grace.IsFavorite = false;
                                    break;
                                }
                            break;

                        case Supplement:
                            for (Supplement supplement : MyApp.supplementList)
                                if (supplement.Id == Id) {
                                    supplement.IsFavorite = false;
                                    break;
                                }
                            break;

                        case FilterOil:
                            for (Filter filter : MyApp.filterAirConditionList)
                                if (filter.Id == Id) {
                                    filter.IsFavorite = false;
                                    break;
                                }
                            break;

                        case FilterAir:
                            for (Filter filter : MyApp.filterAirList)
                                if (filter.Id == Id) {
                                    filter.IsFavorite = false;
                                    break;
                                }
                            break;

                        case FilterCabin:
                            for (Filter filter : MyApp.filterFuelList)
                                if (filter.Id == Id) {
                                    filter.IsFavorite = false;
                                    break;
                                }
                            break;

                        case FilterGas:
                            for (Filter filter : MyApp.filterOilList)
                                if (filter.Id == Id) {
                                    filter.IsFavorite = false;
                                    break;
                                }
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reports that the product was viewed, with the same request setup as addFavorite. The
     * response is only drained, and no cached state changes.
     */
    public void addToProductSeen(final ProductType productType, final int Id) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(10L, TimeUnit.SECONDS);
        OkHttpClient httpClient = ViewUtils.buildClient(builder, 10L, TimeUnit.SECONDS, builder);

        FormBody.Builder formBody = new FormBody.Builder();
        formBody.add("ProductType_Id", productType.getValue() + "");
        formBody.add("Product_Id", Id + "");
        FormBody requestBody = formBody.build();

        Request.Builder HttpCallbuilder = new Request.Builder();
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "Product/AddToProductSeen", HttpCallbuilder);
        ViewUtils.appendHeader(ViewUtils.addHeader(HttpCallbuilder, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", HttpCallbuilder, "Manager_Id");

        Call call = ViewUtils.newCall(HttpCallbuilder, "POST", requestBody, httpClient);
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failure is only logged; nothing is retried.
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Reading the body closes the response; its content is not used.
                    response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
