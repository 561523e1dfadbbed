/*
 * Holds process-wide state in static fields that screens, listeners and helpers read directly.
 * onCreate creates the main-thread handler, the Gson parser, the Manager, the session token and
 * the image bookkeeping, and reads the server scheme and host from string resources. getBaseUrl
 * joins those with subDomain. Every field set in onCreate stays null until the application has
 * been created.
 */
package ir.oilca.app;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.oil.AuthToken;
import model.Manager;
import model.entity.Filter;
import model.entity.Grace;
import model.entity.OilBrake;
import model.entity.OilEngine;
import model.entity.OilGear;
import model.entity.OilHydraulic;
import model.entity.Promotion;
import model.entity.Supplement;

/**
 * The application: the state every screen shares, set up once in onCreate and filled by the
 * status check (StatusResponseHandler), the product lists (ProductListLoadTask) and the screens.
 */
public class MyApp extends Application {

    public static Handler mainHandler;
    public static AppCompatActivity currentActivity;
    public static Context appContext;
    public static LayoutInflater inflater;
    public static Gson jsonParser;
    public static AuthToken session;
    public static Manager manager;
    public static File dataDir;
    public static String imageDirectory;
    public static Set<String> downloadingImages;

    public static String oilEngineImageUrl;
    public static String oilHydraulicImageUrl;
    public static String oilGearImageUrl;
    public static String graceImageUrl;
    public static String oilBrakeImageUrl;
    public static String supplementImageUrl;
    public static String filterImageUrl;
    public static String promotionImageUrl;
    public static String appSliderImageUrl;

    // One list per ProductType ordinal.
    public static List<OilEngine> oilEngineList = new ArrayList<>();
    public static List<OilHydraulic> oilHydraulicList = new ArrayList<>();
    public static List<OilGear> oilGearList = new ArrayList<>();
    public static List<OilBrake> oilBrakeList = new ArrayList<>();
    public static List<Grace> oilGreaseList = new ArrayList<>();
    public static List<Supplement> supplementList = new ArrayList<>();
    public static List<Filter> filterAirConditionList = new ArrayList<>();
    public static List<Filter> filterAirList = new ArrayList<>();
    public static List<Filter> filterFuelList = new ArrayList<>();
    public static List<Filter> filterOilList = new ArrayList<>();
    public static List<Promotion> promotionList = new ArrayList<>();

    public static String[] categoryNames = {"روغن موتور", "روغن هیدرولیک", "روغن دنده", "روغن ترمز", "گریس",
            "مکمل و شوینده", "فیلتر روغن", "فیلتر هوا", "فیلتر کابین", "فیلتر سوخت"};

    public static int tax;
    public static boolean sludgeStatus;
    public static String sludgeDate;
    public static boolean onlinePayment;
    public static int sludgePrice;
    public static boolean promotionStatus;
    public static String subDomain = "";
    public static String minVersion;

    private static String serverScheme;
    /**
     * Package-private, unlike serverScheme, so other classes in ir.oilca.app can read the host.
     */
    static String serverHost;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Bound to the main looper explicitly, so posted work runs on the UI thread whichever
        // thread posts it.
        mainHandler = new Handler(Looper.getMainLooper());
        inflater = LayoutInflater.from(this);
        jsonParser = new Gson();
        manager = new Manager();
        dataDir = getFilesDir();
        session = new AuthToken();
        // Only the path is built here, with a trailing slash so a file name can be appended
        // directly; the directory itself is not created.
        imageDirectory = new File(getFilesDir(), "images").getAbsolutePath() + "/";
        // Wrapped so threads can add and remove names concurrently; iterating the set still needs
        // a lock on it.
        downloadingImages = Collections.synchronizedSet(new HashSet<String>());
        serverScheme = getString(R.string.server_scheme);
        serverHost = getString(R.string.server_host);
    }

    /** The server of the chosen province: scheme, province sub-domain (e.g. "isfahan."), host. */
    public static String getBaseUrl() {
        return serverScheme + "://" + subDomain + serverHost;
    }
}
