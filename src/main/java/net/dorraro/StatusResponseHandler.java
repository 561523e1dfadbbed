/*
 * Turns the status/check reply into one navigate call on the holder's SplashNavigator, filling
 * app-wide data along the way. A failed call, a non-ACTIVE status, a server version above 1.7.3, a
 * non-positive manager_id and a parse error each stop early with their own flag pattern. Only a
 * reply that passes every check fills MyApp's image URLs, tax, sludge, payment and manager fields
 * and the two preference files before reporting all four flags true.
 */
package net.dorraro;

import android.content.Context;
import android.content.SharedPreferences;

import ir.oilca.app.MyApp;

import java.io.IOException;

import model.Manager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusResponseHandler implements Callback {

    public final ConfigHolder callback;

    public StatusResponseHandler(ConfigHolder callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        // A transport failure reports the same pattern as an inactive status.
        callback.config.navigate(true, false, false, false);
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Declared outside the try so the catch blocks can report how far parsing got.
        boolean versionSupported = false;
        boolean manager = false;
        try {
            String resultString = response.body().string();
            JSONObject jsonRoot = new JSONObject(resultString);

            if (!jsonRoot.getString("status").equals("ACTIVE")) {
                callback.config.navigate(true, false, false, false);
                return;
            }

            String version = jsonRoot.getString("app_version");
            // A zero or negative manager_id means no manager; this result is also passed on when
            // the version is rejected.
            manager = jsonRoot.getInt("manager_id") > 0;

            // Versions compare part by part as numbers, a missing part counting as 0, so "1.10" is
            // newer than "1.7.3". Any server version up to 1.7.3 counts as supported.
            String[] uiVersion = version.split("\\.");
            String[] requiredVersion = "1.7.3".split("\\.");
            int order = 0;
            for (int i = 0; order == 0 && i < Math.max(uiVersion.length, requiredVersion.length); i++)
                order = Integer.compare(i < uiVersion.length ? Integer.parseInt(uiVersion[i]) : 0,
                        i < requiredVersion.length ? Integer.parseInt(requiredVersion[i]) : 0);
            // Example: "1.7" against "1.7.3" compares 1=1, 7=7, then 0<3, giving -1, so it is
            // supported; "1.8" gives 8>7, order 1, so it is rejected.
            versionSupported = order <= 0;

            if (!versionSupported) {
                callback.config.navigate(true, true, false, manager);
                return;
            }

            if (!manager) {
                callback.config.navigate(true, true, true, false);
                return;
            }


            //Setting Data

            MyApp.oilEngineImageUrl = MyApp.getBaseUrl() + jsonRoot.getString("OilEngineImage");
            // Each image URL joins the base URL with the path the server sends; a missing key
            // throws JSONException and skips the remaining steps.
            MyApp.oilHydraulicImageUrl = MyApp.getBaseUrl() + jsonRoot.getString("OilHydraulicImage");
            MyApp.oilGearImageUrl = MyApp.getBaseUrl() + jsonRoot.getString("OilGearImage");
            MyApp.graceImageUrl = MyApp.getBaseUrl() + jsonRoot.getString("GraceImage");
            MyApp.oilBrakeImageUrl = MyApp.getBaseUrl() + jsonRoot.getString("OilBrakeImage");
            MyApp.supplementImageUrl = MyApp.getBaseUrl() + jsonRoot.getString("SupplementImage");
            MyApp.filterImageUrl = MyApp.getBaseUrl() + jsonRoot.getString("FilterImage");
            MyApp.promotionImageUrl = MyApp.getBaseUrl() + jsonRoot.getString("PromotionImage");
            MyApp.appSliderImageUrl = MyApp.getBaseUrl() + jsonRoot.getString("AppSliderImage");
            MyApp.getBaseUrl();

            String storeImage = jsonRoot.getString("StoreImage");
            String minVersion = MyApp.minVersion;

            // Tax arrives as a string and is parsed to int; a non-numeric value throws
            // NumberFormatException, which neither catch block handles.
            MyApp.tax = Integer.parseInt(jsonRoot.getString("Tax"));
            MyApp.sludgeStatus = jsonRoot.getBoolean("SludgeStatus");
            MyApp.sludgePrice = jsonRoot.getInt("SludgePrice");
            MyApp.sludgeDate = jsonRoot.getString("SludgeDate");
            MyApp.onlinePayment = jsonRoot.getBoolean("OnlinePayment");
            MyApp.promotionStatus = jsonRoot.getBoolean("PromotionStatus");
            // The Manager object is read from the nested JSON text; the lines below use its Name,
            // Family and Mobile.
            MyApp.manager = MyApp.jsonParser.fromJson(String.valueOf(jsonRoot.getJSONObject("Manager")), Manager.class);

            // apply updates memory at once and writes to disk asynchronously.
            SharedPreferences.Editor editor = MyApp.appContext.getSharedPreferences("MANAGER_INFO", Context.MODE_PRIVATE).edit();
            // Name and Family are stored joined by a single space.
            editor.putString("FullName", MyApp.manager.Name + " "+ MyApp.manager.Family);
            editor.putString("Mobile", MyApp.manager.Mobile);
            editor.apply();

            SharedPreferences.Editor contactEditor = MyApp.appContext.getSharedPreferences("CONTACT_US", Context.MODE_PRIVATE).edit();
            contactEditor.putString("ContactUs_Tel", jsonRoot.getString("ContactUs_Tel"));
            contactEditor.putString("ContactUs_Address", jsonRoot.getString("ContactUs_Address"));
            contactEditor.apply();

            callback.config.navigate(true, true, true, true);

        } catch (JSONException e) {
            e.printStackTrace();
            // A JSONException raised after the version and manager checks reports (true, false,
            // true, true); one raised earlier reports both trailing flags false. MyApp fields
            // already assigned keep their new values.
            callback.config.navigate(true, false, versionSupported, manager);
        } catch (IOException e) {
            e.printStackTrace();
            // A failure while reading the body reports through the same pattern.
            callback.config.navigate(true, false, versionSupported, manager);
        }
    }
}
