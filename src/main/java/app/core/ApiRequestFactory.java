/*
 * Builds authenticated POST requests for the app's API, taking the token and Manager_Id values
 * from MyApp.session and attaching them through ViewUtils helpers.
 */
package app.core;

import app.util.ViewUtils;

import ir.oilca.app.MyApp;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import model.entity.BaseProduct;

public class ApiRequestFactory {
    public Request createFcmUpdateRequest(String fcmId){
        // the fcm id is sent as a form-encoded body
        FormBody body = new FormBody.Builder().add("fcm", fcmId).build();
        Request.Builder req = new Request.Builder();
        // The address comes from ViewUtils and these path parts, not from inline concatenation as
        // in createProductRequest.
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "status/UpdateFCM", req);
        ViewUtils.appendHeader(ViewUtils.addHeader(req, "token", MyApp.session.authKey),
                MyApp.session.Manager_Id, "", req, "Manager_Id");
        req.method("POST",body);

       return req.build();
    }
    public Request createProductRequest(BaseProduct.ProductType productType, Integer id){
        // OkHttp rejects a POST without a body, so an empty body is the default when no id is
        // given.
        RequestBody body = RequestBody.create((MediaType) null, new byte[0]);
        if (id != null) {
            String value = "" + id;
            // Example: id 42 sends the form field Id=42.
            body = new FormBody.Builder().add("Id", value).build();
        }
        Request.Builder req = new Request.Builder();
        // Example: OilEngine gives the base URL plus /api_v1/Product/OilEngine, so renaming an
        // enum constant changes the endpoint.
        req.url(MyApp.getBaseUrl() + "/api_v1/Product/"  + productType.name());
        ViewUtils.appendHeader(ViewUtils.addHeader(req, "token", MyApp.session.authKey),
                MyApp.session.Manager_Id, "", req, "Manager_Id");
        req.method("POST",body);
        return req.build();
    }
}
