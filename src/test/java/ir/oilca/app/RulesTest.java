/*
 * Checks that ApiRequestFactory builds each request from MyApp's shared state. The host takes the
 * province subDomain, and the session's authKey and Manager_Id become the token and Manager_Id
 * headers on a POST with a per-call form body. The @After hook resets subDomain so that the
 * province set here does not leak into later tests.
 */
package ir.oilca.app;

import org.junit.After;
import org.junit.Test;

import java.util.Arrays;

import app.core.ApiRequestFactory;
import model.entity.BaseProduct;
import okhttp3.FormBody;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;

/** The rule every call rests on: the request goes to the chosen province with the session's headers and its form. */
public class RulesTest extends AppTest {

    @After
    public void homeProvince() {
        MyApp.subDomain = "";
    }

    @Test
    public void requestsGoToTheProvinceWithSessionHeadersAndForm() throws Exception {
        MyApp.subDomain = "isfahan.";
        MyApp.session.authKey = "key-1";
        MyApp.session.Manager_Id = 7;
        // The expected prefix joins subDomain and serverHost, so changing either moves every
        // request.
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
        // With a null id the product request is still a POST, but its body is empty.
        assertEquals(0, all.body().contentLength());
        assertEquals("fcm=fcm-1", form(fcm));
    }

    private static String form(Request request) {
        FormBody body = (FormBody) request.body();
        // Gives "name=value" for a one-field form and "size n" otherwise, so an extra or missing
        // field fails with a readable message.
        return body.size() == 1 ? body.name(0) + "=" + body.value(0) : "size " + body.size();
    }
}
