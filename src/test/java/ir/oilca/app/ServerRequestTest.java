package ir.oilca.app;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import app.core.ApiRequestFactory;
import app.util.ViewUtils;
import model.entity.BaseProduct.ProductType;
import model.entity.FavoriteProduct;
import model.entity.Filter;
import model.entity.OilEngine;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The first commit's request code against the server stand-in. */
public class ServerRequestTest extends AppTest {

    private static <T> List<T> post(Request request, TypeToken<List<T>> type) throws Exception {
        String body = new OkHttpClient().newCall(request).execute().body().string();
        return MyApp.jsonParser.fromJson(body, type.getType());
    }

    @Test
    public void productRequestReturnsThatTypesProducts() throws Exception {
        signIn();
        MyApp.subDomain = "isfahan.";
        List<Filter> got = post(new ApiRequestFactory().createProductRequest(ProductType.FilterCabin, null),
                new TypeToken<List<Filter>>() {});
        MyApp.subDomain = "";
        List<String> seeded = new ArrayList<>();
        for (JsonElement p : new JsonParser().parse(Files.readString(Path.of("stubs/server/data.json")))
                .getAsJsonObject().getAsJsonObject("products").getAsJsonArray("FilterCabin"))
            seeded.add(p.getAsJsonObject().get("FullName").getAsString());
        assertEquals(seeded, got.stream().map(f -> f.FullName).collect(Collectors.toList()));
    }

    @Test
    public void favoriteAddedIsListedAndRemoved() throws Exception {
        signIn();
        MyApp.oilEngineList = post(new ApiRequestFactory().createProductRequest(ProductType.OilEngine, null),
                new TypeToken<List<OilEngine>>() {});
        OilEngine engine = MyApp.oilEngineList.get(1);
        String mark = ProductType.OilEngine.getValue() + ":" + engine.Id;
        assertFalse(engine.IsFavorite);
        engine.addFavorite(ProductType.OilEngine, engine.Id);
        waitFor(() -> engine.IsFavorite);
        assertTrue(favorites().contains(mark));
        engine.removeFavorite(ProductType.OilEngine, engine.Id);
        waitFor(() -> !engine.IsFavorite);
        assertFalse(favorites().contains(mark));
    }

    /** Product/FavoriteList as FavoriteActivity asks for it, as "type:id". */
    private static List<String> favorites() throws Exception {
        Request.Builder builder = new Request.Builder();
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "Product/FavoriteList", builder);
        ViewUtils.appendHeader(ViewUtils.addHeader(builder, "token", MyApp.session.authKey), MyApp.session.Manager_Id, "", builder, "Manager_Id");
        builder.method("POST", RequestBody.create((MediaType) null, new byte[0]));
        List<FavoriteProduct> list = post(builder.build(), new TypeToken<List<FavoriteProduct>>() {});
        return list.stream().map(f -> f.ProductType_Id + ":" + f.Product_Id).collect(Collectors.toList());
    }
}
