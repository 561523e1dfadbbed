package app.core;

import app.util.ViewUtils;

import ir.oilca.app.MyApp;

import java.util.ArrayList;
import java.util.List;

import net.jalvovia.a0;
import net.jalvovia.p;
import net.jalvovia.s;
import net.jalvovia.y;

import model.entity.BaseProduct;

public class ApiRequestFactory {
    public y createFcmUpdateRequest(String fcmId){
        // the fcm id is sent as a form-encoded body
        List<String> names = new ArrayList<>();
        List<String> values = new ArrayList<>();
        if (fcmId == null) {
            throw new NullPointerException("value == null");
        }
        names.add(s.c("fcm", " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
        values.add(s.c(fcmId, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
        p body = new p(names, values);
        y.a_2 req = new y.a_2();
        ViewUtils.setUrl(new StringBuilder(), "/api_v1/", "status/UpdateFCM", req);
        ViewUtils.appendHeader(ViewUtils.addHeader(req, "token", MyApp.session.authKey),
                MyApp.session.Manager_Id, "", req, "Manager_Id");
        req.c("POST",body);

       return req.a();
    }
    public y createProductRequest(BaseProduct.ProductType productType, Integer id){
        a0 body = a0.c(null, new byte[0]);
        if (id != null) {
            List<String> names = new ArrayList<>();
            List<String> values = new ArrayList<>();
            String value = "" + id;
            if (value == null) {
                throw new NullPointerException("value == null");
            }
            names.add(s.c("Id", " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
            values.add(s.c(value, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, true, null));
            body = new p(names, values);
        }
        y.a_2 req = new y.a_2();
        req.d(MyApp.getBaseUrl() + "/api_v1/Product/"  + productType.name());
        ViewUtils.appendHeader(ViewUtils.addHeader(req, "token", MyApp.session.authKey),
                MyApp.session.Manager_Id, "", req, "Manager_Id");
        req.c("POST",body);
        return req.a();
    }
}
