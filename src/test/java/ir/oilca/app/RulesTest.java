package ir.oilca.app;

import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import app.core.AesCrypto;
import app.core.ApiRequestFactory;
import app.oil.EngineCatalog;
import model.entity.BaseProduct;
import model.entity.OilEngine;
import okhttp3.FormBody;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

/** The rules the screens rest on: sort orders, the engine filter, request building, the token cipher. */
public class RulesTest extends AppTest {

    @After
    public void homeProvince() {
        MyApp.subDomain = "";
    }

    /** Engines from JSON as the server sends them (the sort counters are private). */
    private static List<OilEngine> engines(String... rows) {
        return MyApp.jsonParser.fromJson(Arrays.toString(rows), new TypeToken<List<OilEngine>>() {}.getType());
    }

    private static String engine(int id, String brand, String sae, double capacity, String unit, boolean available) {
        return String.format("{Id:%d,Brand:'%s',SAE:'%s',Capacity:%s,CapacityUnit:'%s',IsAvailable:%b,VehicleType:'سواری',"
                + "API:'SN',OilType:'سنتتیک',ConstructionMethod:'ایرانی'}", id, brand, sae, capacity, unit, available);
    }

    @Test
    public void sortOrdersPutAvailableFirstThenTheirOrder() {
        List<OilEngine> list = engines(
                "{Id:1,IsAvailable:true,NewPrice:100,Discount:30,TotalFavorite:20,TotalSell:10,TotalSeen:20}",
                "{Id:2,IsAvailable:true,NewPrice:200,Discount:10,TotalFavorite:30,TotalSell:30,TotalSeen:10}",
                "{Id:3,IsAvailable:true,NewPrice:300,Discount:20,TotalFavorite:10,TotalSell:20,TotalSeen:30}",
                "{Id:4,IsAvailable:false,NewPrice:50,Discount:90,TotalFavorite:90,TotalSell:90,TotalSeen:90}");
        // Price_ASC, Price_DESC, Discount, Favorite, Sell, Seen
        String[] expected = {"1234", "3214", "1324", "2134", "2314", "3124"};
        for (BaseProduct.SortType type : BaseProduct.SortType.values()) {
            List<OilEngine> sorted = new ArrayList<>(list);
            sorted.sort(OilEngine.getComparator(type));
            assertEquals(type.name(), expected[type.ordinal()],
                    sorted.stream().map(e -> "" + e.Id).collect(Collectors.joining()));
        }
    }

    @Test
    public void engineCatalogOffersEachValueOnceAndFiltersBySelection() {
        MyApp.oilEngineList = engines(engine(1, "بهران", "10W-40", 4, "لیتر", true),
                engine(2, "ایرانول", "5W-30", 3.5, "لیتر", true), engine(3, "بهران", "5W-30", 4, "لیتر", false),
                engine(4, "بهران", "10W-40", 4, "گالن", true));
        EngineCatalog catalog = new EngineCatalog();
        assertEquals(Arrays.asList("همه", "ایرانول", "بهران"), catalog.brands);
        assertEquals(Arrays.asList("همه", "10W-40", "5W-30"), catalog.saeGrades);
        assertEquals(Arrays.asList("همه", "سواری"), catalog.vehicleTypes);
        assertEquals("[همه, 4 لیتر, 3.5 لیتر, 4 گالن]", catalog.capacities.toString());
        assertEquals(4, catalog.filter(false, 0, 0, 0, 0, 0, 0, 0).size());
        assertEquals(3, catalog.filter(true, 0, 0, 0, 0, 0, 0, 0).size());
        assertEquals(2, catalog.filter(false, 0, 0, 0, 0, 0, 2, 1).size());
        assertEquals(1, catalog.filter(true, 1, 1, 1, 1, 1, 2, 1).size());
    }

    @Test
    public void requestsGoToTheProvinceWithSessionHeadersAndForm() throws Exception {
        MyApp.subDomain = "isfahan.";
        MyApp.session.authKey = "key-1";
        MyApp.session.Manager_Id = 7;
        String api = "http://isfahan." + MyApp.serverHost + "/api_v1/";
        ApiRequestFactory factory = new ApiRequestFactory();
        Request one = factory.createProductRequest(BaseProduct.ProductType.FilterCabin, 5);
        Request all = factory.createProductRequest(BaseProduct.ProductType.OilGear, null);
        Request fcm = factory.createFcmUpdateRequest("fcm-1");
        assertEquals(api + "Product/FilterCabin", one.url().toString());
        assertEquals(api + "Product/OilGear", all.url().toString());
        assertEquals(api + "status/UpdateFCM", fcm.url().toString());
        for (Request r : Arrays.asList(one, all, fcm)) {
            assertEquals("POST", r.method());
            assertEquals("key-1", r.header("token"));
            assertEquals("7", r.header("Manager_Id"));
        }
        assertEquals("Id=5", form(one));
        assertEquals(0, all.body().contentLength());
        assertEquals("fcm=fcm-1", form(fcm));
    }

    private static String form(Request request) {
        FormBody body = (FormBody) request.body();
        return body.size() == 1 ? body.name(0) + "=" + body.value(0) : "size " + body.size();
    }

    @Test
    public void cipherRoundTrip() {
        String text = "{\"AuthenticateKey\":\"کلید\",\"Manager_Id\":3}";
        String sealed = new AesCrypto("a key").encrypt(text);
        assertNotEquals(text, sealed);
        assertEquals(text, new AesCrypto("a key").decrypt(sealed));
    }
}
