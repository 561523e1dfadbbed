/*
 * Stand-in for the app's server, which can't be had here: every api_v1 call the app makes, the update
 * download (/dl), the product images and the payment gateway page. Plain JDK HTTP server plus Gson; the
 * state lives in memory, seeded at start from stubs/server/data.json (or the file named by -Dstub.data).
 * Run: java -cp <classes>:<gson jar> server.StubServer [port]   (default 8085, loopback only).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StubServer {

    /** ProductType names (the list path) and their ids, as in model.entity.BaseProduct.ProductType. */
    static final String[] TYPES = {"OilEngine", "OilHydraulic", "OilGear", "OilBrake", "Grace", "Supplement",
            "FilterOil", "FilterAir", "FilterCabin", "FilterGas", "Promotion"};
    static final int[] TYPE_IDS = {1, 2, 3, 4, 5, 6, 71, 72, 73, 74, 8};
    /** Settings naming an image base path; each base gets its own placeholder colour. */
    static final String[] IMAGE_KEYS = {"OilEngineImage", "OilHydraulicImage", "OilGearImage", "OilBrakeImage",
            "GraceImage", "SupplementImage", "FilterImage", "PromotionImage", "AppSliderImage", "StoreImage"};
    static final int STRIP_SIZE = 10;

    static class Account {
        int id;
        JsonObject info;
        String fcm;
        List<int[]> cart = new ArrayList<>();       // {line id, type id, product id, count}
        List<int[]> favorites = new ArrayList<>();  // {type id, product id}
        List<int[]> seen = new ArrayList<>();       // {type id, product id}, newest first
    }

    static class Invoice {
        int managerId;
        JsonObject head;
        JsonArray lines;
    }

    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    final JsonObject settings;
    final JsonArray provinces, sliders;
    final Map<Integer, JsonArray> products = new LinkedHashMap<>();
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
    final Map<Integer, Invoice> invoices = new LinkedHashMap<>();
    final List<JsonObject> contacts = new ArrayList<>(), sludgeRequests = new ArrayList<>();
    final Map<String, byte[]> pngs = new HashMap<>();
    int nextCartLine = 1, nextInvoice = 1001;
    volatile boolean paid, down;
    volatile int stripSize = STRIP_SIZE;
    int refused;
    HttpServer http;
    ExecutorService pool;

    StubServer(JsonObject data) {
        settings = data.getAsJsonObject("settings");
        provinces = data.getAsJsonArray("provinces");
        sliders = data.getAsJsonArray("sliders");
        JsonObject byType = data.getAsJsonObject("products");
        for (int t = 0; t < TYPES.length; t++) {
            JsonArray list = byType.has(TYPES[t]) ? byType.getAsJsonArray(TYPES[t]) : new JsonArray();
            for (JsonElement e : list) {
                JsonObject p = e.getAsJsonObject();
                int price = num(p, "Price"), discount = num(p, "Discount");
                p.addProperty("NewPrice", price - price * discount / 100);
            }
            products.put(TYPE_IDS[t], list);
        }
        for (JsonElement e : data.getAsJsonArray("managers")) {
            Account a = new Account();
            a.info = e.getAsJsonObject().deepCopy();
            a.id = a.info.remove("Id").getAsInt();
            JsonElement seen = a.info.remove("Seen");
            if (seen != null)
                for (JsonElement s : seen.getAsJsonArray())
                    a.seen.add(new int[]{s.getAsJsonArray().get(0).getAsInt(), s.getAsJsonArray().get(1).getAsInt()});
            accounts.put(a.id, a);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("StubServer listening on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.port());
    }

    /** Starts on the loopback address; port 0 takes a free port. */
    public static StubServer start(int port) {
        try {
            Path file = Path.of(System.getProperty("stub.data", "stubs/server/data.json"));
            StubServer s = new StubServer(new JsonParser().parse(Files.readString(file)).getAsJsonObject());
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            s.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** For tests: the gateway answers paid (Status=OK) from now on, or unpaid again. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** For tests: the shop changes a setting, e.g. OnlinePayment or Tax. */
    public synchronized void setSetting(String key, Object value) {
        settings.add(key, gson.toJsonTree(value));
    }

    /** For tests: the shop changes a product field, e.g. IsAvailable or NewPrice. */
    public synchronized void setProduct(int typeId, int id, String key, Object value) {
        product(typeId, id).add(key, gson.toJsonTree(value));
    }

    /** For tests: every call answers 500 while down. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** For tests: how many calls were answered 500 while down. */
    public synchronized int refused() {
        return refused;
    }

    synchronized Reply refuse() {
        refused++;
        return json(500, status("ERROR"));
    }

    /** For tests: the main-screen strips hold at most this many items. */
    public void setStripSize(int size) {
        stripSize = size;
    }

    /** For tests: the push token the server holds for this mobile. */
    public synchronized String fcm(String mobile) {
        return byMobile(mobile).fcm;
    }

    /** For tests: the last one-time code sent to this mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** For tests: the contact messages and the used-oil requests received so far, oldest first. */
    public synchronized List<JsonObject> contacts() {
        return new ArrayList<>(contacts);
    }

    public synchronized List<JsonObject> sludgeRequests() {
        return new ArrayList<>(sludgeRequests);
    }

    record Reply(int code, String type, byte[] body, String location) {
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            Reply r;
            if (down) r = refuse();
            else try {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                synchronized (this) {
                    r = route(ex, ex.getRequestURI().getPath(), form(body));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                r = json(500, status("ERROR"));
            }
            ex.getResponseHeaders().set("Content-Type", r.type);
            if (r.location != null) ex.getResponseHeaders().set("Location", r.location);
            ex.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(r.body);
            }
        } finally {
            ex.close();
        }
    }

    Reply route(HttpExchange ex, String path, Map<String, String> f) {
        if (!knownHost(ex.getRequestHeaders().getFirst("Host"))) return text(404, "unknown province");
        boolean get = ex.getRequestMethod().equals("GET");
        // The update download gets a short text body sent under the APK content type, so the app
        // receives a file that cannot be installed, where the app's own server delivers the update
        // package.
        if (get && path.equals("/dl"))
            return new Reply(200, "application/vnd.android.package-archive",
                    "stand-in update file: no real APK is served here\n".getBytes(StandardCharsets.UTF_8), null);
        if (get && path.startsWith("/gateway/pecpgw/pay/")) return gateway(path.substring(20));
        // Any path below one of the image bases gets the same solid-colour square for that base,
        // whatever file name it carries, instead of the product, slider or store picture the app's
        // own server returns.
        for (String key : IMAGE_KEYS) {
            String base = settings.get(key).getAsString();
            if (get && path.startsWith(base) && path.length() > base.length())
                return new Reply(200, "image/png", png(key), null);
        }
        if (!path.startsWith("/api_v1/")) return text(404, "not found");
        if (!ex.getRequestMethod().equals("POST")) return text(405, "POST only");
        String api = path.substring(8);
        switch (api) {
            case "status/check": return check(auth(ex));
            case "status/register": return register(f.get("Mobile"));
            case "status/verify": return verify(f.get("Mobile"), f.get("Code"));
            default: break;
        }
        Account a = auth(ex);
        if (a == null) return json(401, status("INVALID"));
        switch (api) {
            case "status/UpdateFCM":
                if (f.get("fcm") == null || f.get("fcm").isEmpty()) return json(200, status("INVALID"));
                a.fcm = f.get("fcm");
                return json(200, status("OK"));
            case "status/Contact": return contact(a, f);
            case "Product/Search": return search(f.getOrDefault("words", ""), "true".equals(f.get("justAvailable")));
            case "Product/AddFavorite": return favorite(a, f, true);
            case "Product/RemoveFavorite": return favorite(a, f, false);
            case "Product/FavoriteList": return favoriteList(a);
            case "Product/AddToProductSeen": return seen(a, f);
            case "Product/Slider": return slider();
            case "Product/MostDiscount": return strip(sorted(p -> num(p, "Discount")), true);
            case "Product/MostSold": return strip(sorted(p -> num(p, "TotalSell")), false);
            case "Product/MostSeen": return strip(sorted(p -> num(p, "TotalSeen")), false);
            case "Product/Random": {
                List<int[]> all = regularProducts();
                Collections.shuffle(all, random);
                return strip(all, false);
            }
            case "Product/YourSeen": return strip(new ArrayList<>(a.seen), false);
            case "Shopping/CartList":
                if (f.containsKey("manager_id") && !f.get("manager_id").equals(String.valueOf(a.id)))
                    return json(401, status("INVALID"));
                return json(200, cart(a));
            case "Shopping/AddToCart": return addToCart(a, f);
            case "Shopping/RemoveFromCart":
                a.cart.removeIf(line -> String.valueOf(line[0]).equals(f.get("Id")));
                return json(200, cart(a));
            case "Shopping/ClearCart":
                a.cart.clear();
                return json(200, status("OK"));
            case "Shopping/Order": return order(a, f);
            case "Shopping/InvoiceList": {
                List<Invoice> mine = invoices.values().stream().filter(inv -> inv.managerId == a.id).collect(Collectors.toList());
                Collections.reverse(mine);
                JsonArray out = new JsonArray();
                mine.forEach(inv -> out.add(inv.head));
                return json(200, out);
            }
            case "Shopping/InvoiceDetail": {
                Invoice inv = invoices.get(toInt(f.get("Invoice_Id")));
                if (inv == null || inv.managerId != a.id) return json(404, status("INVALID"));
                return json(200, inv.lines);
            }
            case "Shopping/BuySludge": return buySludge(a, f);
            default: break;
        }
        if (api.startsWith("Product/")) {
            int t = Arrays.asList(TYPES).indexOf(api.substring(8));
            if (t >= 0) {
                if (!f.containsKey("Id")) {
                    JsonArray list = new JsonArray();
                    for (JsonElement p : products.get(TYPE_IDS[t])) list.add(view(a, TYPE_IDS[t], p.getAsJsonObject()));
                    return json(200, list);
                }
                JsonObject p = product(TYPE_IDS[t], toInt(f.get("Id")));
                return p == null ? json(404, status("INVALID")) : json(200, view(a, TYPE_IDS[t], p));
            }
        }
        return json(404, status("NOT_FOUND"));
    }

    // ---- status ----

    boolean knownHost(String host) {
        if (host == null) return true;
        String name = host.replaceFirst(":\\d+$", "").toLowerCase();
        if (!name.endsWith(".oilca.test")) return true;
        String sub = name.substring(0, name.length() - ".oilca.test".length());
        for (JsonElement p : provinces)
            if (p.getAsJsonObject().get("SubDomain").getAsString().equals(sub)) return true;
        return false;
    }

    /** The signed-in account, only when the token header belongs to the Manager_Id header. */
    Account auth(HttpExchange ex) {
        String token = ex.getRequestHeaders().getFirst("token");
        Integer id = token == null ? null : tokens.get(token);
        return id != null && String.valueOf(id).equals(ex.getRequestHeaders().getFirst("Manager_Id")) ? accounts.get(id) : null;
    }

    Reply check(Account a) {
        JsonObject r = settings.deepCopy();
        r.addProperty("manager_id", a == null ? 0 : a.id);
        if (a != null) {
            JsonObject m = a.info.deepCopy();
            m.add("List_ShoppingCart", cart(a));
            m.addProperty("FCM_Token", a.fcm);
            r.add("Manager", m);
        }
        return json(200, r);
    }

    Account byMobile(String mobile) {
        for (Account a : accounts.values())
            if (a.info.get("Mobile").getAsString().equals(mobile)) return a;
        return null;
    }

    Reply register(String mobile) {
        if (mobile == null || byMobile(mobile) == null) return json(200, status("INVALID"));
        String code = String.valueOf(10000 + random.nextInt(90000));
        codes.put(mobile, code);
        lastCodes.put(mobile, code);
        // The code is only printed to standard output and kept for lastCode; nothing is sent to
        // the phone, whereas the app's own server delivers it by SMS.
        System.out.println("SMS to " + mobile + ": code " + code);
        return json(200, status("OK"));
    }

    Reply verify(String mobile, String code) {
        Account a = byMobile(mobile);
        JsonObject r = new JsonObject();
        // The app reads AuthenticateKey and Manager_Id before it looks at the status, so both are always sent.
        if (a == null || code == null || !code.equals(codes.get(mobile))) {
            r.addProperty("status", "INVALID");
            r.addProperty("AuthenticateKey", "");
            r.addProperty("Manager_Id", 0);
            return json(200, r);
        }
        codes.remove(mobile);
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        tokens.put(token.toString(), a.id);
        r.addProperty("status", "OK");
        r.addProperty("AuthenticateKey", token.toString());
        r.addProperty("Manager_Id", a.id);
        return json(200, r);
    }

    Reply contact(Account a, Map<String, String> f) {
        String subject = f.getOrDefault("subject", ""), message = f.getOrDefault("message", "");
        if (message.isEmpty()) return json(200, status("INVALID"));
        JsonObject c = new JsonObject();
        c.addProperty("Id", contacts.size() + 1);
        c.addProperty("Manager_Id", a.id);
        c.addProperty("subject", subject);
        c.addProperty("message", message);
        contacts.add(c);
        JsonObject r = status("OK");
        r.addProperty("Id", contacts.size());
        return json(200, r);
    }

    // ---- products ----

    JsonObject product(int type, int id) {
        JsonArray list = products.get(type);
        if (list != null)
            for (JsonElement e : list)
                if (num(e.getAsJsonObject(), "Id") == id) return e.getAsJsonObject();
        return null;
    }

    /** The product as the signed-in manager sees it (IsFavorite is per manager). */
    JsonObject view(Account a, int type, JsonObject p) {
        JsonObject v = p.deepCopy();
        v.addProperty("IsFavorite", indexOf(a.favorites, type, num(p, "Id")) >= 0);
        return v;
    }

    static int indexOf(List<int[]> pairs, int type, int id) {
        for (int i = 0; i < pairs.size(); i++)
            if (pairs.get(i)[0] == type && pairs.get(i)[1] == id) return i;
        return -1;
    }

    static String shortName(JsonObject p) {
        return p.has("ProductModel") ? p.get("Brand").getAsString() + " " + p.get("ProductModel").getAsString()
                : p.get("FullName").getAsString();
    }

    static boolean available(JsonObject p) {
        return p.has("IsAvailable") && p.get("IsAvailable").getAsBoolean();
    }

    Reply search(String words, boolean justAvailable) {
        JsonArray out = new JsonArray();
        String[] parts = words.trim().toLowerCase().split("\\s+");
        if (words.trim().isEmpty()) return json(200, out);
        for (Map.Entry<Integer, JsonArray> e : products.entrySet())
            for (JsonElement el : e.getValue()) {
                JsonObject p = el.getAsJsonObject();
                String text = (p.get("FullName").getAsString() + " " + shortName(p)).toLowerCase();
                boolean all = true;
                for (String w : parts) all &= text.contains(w);
                if (!all || (justAvailable && !available(p))) continue;
                JsonObject r = new JsonObject();
                r.addProperty("Id", num(p, "Id"));
                r.addProperty("ProductType_Id", e.getKey());
                r.addProperty("FullName", p.get("FullName").getAsString());
                r.addProperty("Image", p.get("Image").getAsString());
                r.addProperty("IsAvailable", available(p));
                out.add(r);
            }
        return json(200, out);
    }

    Reply favorite(Account a, Map<String, String> f, boolean add) {
        int type = toInt(f.get("ProductType_Id")), id = toInt(f.get("Product_Id"));
        // The app sends every filter favourite as FilterOil (71); filter Ids are unique across the four kinds.
        if (type == 71)
            for (int kind = 71; kind <= 74; kind++)
                if (product(kind, id) != null) type = kind;
        JsonObject p = product(type, id);
        if (p == null) return json(404, status("INVALID"));
        int at = indexOf(a.favorites, type, id);
        if (add && at < 0) {
            a.favorites.add(new int[]{type, id});
            p.addProperty("TotalFavorite", num(p, "TotalFavorite") + 1);
        } else if (!add && at >= 0) {
            a.favorites.remove(at);
            p.addProperty("TotalFavorite", Math.max(0, num(p, "TotalFavorite") - 1));
        }
        return json(200, status("OK"));
    }

    Reply favoriteList(Account a) {
        JsonArray out = new JsonArray();
        for (int[] fav : a.favorites) {
            JsonObject p = product(fav[0], fav[1]);
            JsonObject r = new JsonObject();
            r.addProperty("Price", num(p, "Price"));
            r.addProperty("NewPrice", num(p, "NewPrice"));
            r.addProperty("Discount", num(p, "Discount"));
            r.addProperty("ShortName", shortName(p));
            r.addProperty("Image", p.get("Image").getAsString());
            r.addProperty("Product_Id", fav[1]);
            r.addProperty("ProductType_Id", fav[0]);
            r.addProperty("IsAvailable", available(p));
            out.add(r);
        }
        return json(200, out);
    }

    Reply seen(Account a, Map<String, String> f) {
        int type = toInt(f.get("ProductType_Id")), id = toInt(f.get("Product_Id"));
        JsonObject p = product(type, id);
        if (p == null) return json(404, status("INVALID"));
        p.addProperty("TotalSeen", num(p, "TotalSeen") + 1);
        int at = indexOf(a.seen, type, id);
        if (at >= 0) a.seen.remove(at);
        a.seen.add(0, new int[]{type, id});
        return json(200, status("OK"));
    }

    Reply slider() {
        JsonArray out = new JsonArray();
        for (JsonElement s : sliders)
            if (s.getAsJsonObject().get("IsActive").getAsBoolean()) out.add(s);
        return json(200, out);
    }

    /** Every product but the promotions (the main-screen strips have no promotion case), as {type, id}. */
    List<int[]> regularProducts() {
        List<int[]> all = new ArrayList<>();
        products.forEach((type, list) -> {
            if (type != 8)
                for (JsonElement p : list) all.add(new int[]{type, num(p.getAsJsonObject(), "Id")});
        });
        return all;
    }

    List<int[]> sorted(ToIntFunction<JsonObject> key) {
        return regularProducts().stream()
                .sorted(Comparator.comparingInt((int[] k) -> key.applyAsInt(product(k[0], k[1]))).reversed())
                .collect(Collectors.toList());
    }

    Reply strip(List<int[]> keys, boolean discountedOnly) {
        JsonArray out = new JsonArray();
        for (int[] k : keys) {
            JsonObject p = product(k[0], k[1]);
            if (k[0] == 8 || p == null || (discountedOnly && num(p, "Discount") <= 0)) continue;
            if (out.size() == stripSize) break;
            JsonObject r = new JsonObject();
            r.addProperty("Id", k[1]);
            r.addProperty("ProductType_Id", k[0]);
            r.addProperty("Image", p.get("Image").getAsString());
            r.addProperty("ShortName", shortName(p));
            r.addProperty("Discount", num(p, "Discount"));
            r.addProperty("Price", num(p, "Price"));
            r.addProperty("NewPrice", num(p, "NewPrice"));
            r.addProperty("IsAvailable", available(p));
            out.add(r);
        }
        return json(200, out);
    }

    // ---- shopping ----

    JsonObject productByPrice(int type, int priceId) {
        JsonArray list = products.get(type);
        if (list != null)
            for (JsonElement e : list)
                if (num(e.getAsJsonObject(), "Price_Id") == priceId) return e.getAsJsonObject();
        return null;
    }

    /** The cart as an array of Manager.ShoppingCart, priced from the current product data. */
    JsonArray cart(Account a) {
        JsonArray out = new JsonArray();
        for (int[] line : a.cart) {
            JsonObject p = product(line[1], line[2]);
            JsonObject r = new JsonObject();
            r.addProperty("Id", line[0]);
            r.addProperty("Price_Id", num(p, "Price_Id"));
            r.addProperty("Product_Id", line[2]);
            r.addProperty("ProductType_Id", line[1]);
            r.addProperty("FullName", p.get("FullName").getAsString());
            r.addProperty("Image", p.get("Image").getAsString());
            r.addProperty("Discount", num(p, "Discount"));
            r.addProperty("Price", num(p, "Price"));
            r.addProperty("NewPrice", num(p, "NewPrice"));
            r.addProperty("Count", line[3]);
            r.addProperty("Packing", packing(p));
            r.addProperty("CountOnPack", num(p, "CountOnPack"));
            r.addProperty("IsAvailable", available(p));
            r.addProperty("AvailableCount", num(p, "AvailableCount"));
            out.add(r);
        }
        return out;
    }

    static String packing(JsonObject p) {
        return p.has("Packing") ? p.get("Packing").getAsString() : "عدد";
    }

    Reply addToCart(Account a, Map<String, String> f) {
        int type = toInt(f.get("productType_Id")), count = toInt(f.get("count"));
        JsonObject p = productByPrice(type, toInt(f.get("price_id")));
        if (p == null || count <= 0 || !available(p)) return json(200, status("INVALID"));
        int id = num(p, "Id");
        for (int[] line : a.cart)
            if (line[1] == type && line[2] == id) {
                line[3] += count;
                return json(200, cart(a));
            }
        a.cart.add(new int[]{nextCartLine++, type, id, count});
        return json(200, cart(a));
    }

    JsonObject store(Account a, String storeId) {
        for (JsonElement s : a.info.getAsJsonArray("List_Store"))
            if (String.valueOf(num(s.getAsJsonObject(), "Id")).equals(storeId)) return s.getAsJsonObject();
        return null;
    }

    Reply order(Account a, Map<String, String> f) {
        JsonObject store = store(a, f.get("store_id"));
        int payType = toInt(f.get("payType_id"));
        boolean online = payType == 2;
        if (store == null || (payType != 1 && !online) || (online && !settings.get("OnlinePayment").getAsBoolean()))
            return json(200, status("INVALID"));
        JsonArray lines = new JsonArray();
        long payPrice = 0;
        for (int[] line : a.cart) {
            JsonObject p = product(line[1], line[2]);
            if (!available(p)) continue;
            payPrice += (long) num(p, "NewPrice") * num(p, "CountOnPack") * line[3];
            p.addProperty("TotalSell", num(p, "TotalSell") + line[3]);
            JsonObject d = new JsonObject();
            d.addProperty("Image", p.get("Image").getAsString());
            d.addProperty("CountOnPack", num(p, "CountOnPack"));
            d.addProperty("Packing", packing(p));
            d.addProperty("Name", p.get("FullName").getAsString());
            d.addProperty("NewPrice", num(p, "NewPrice"));
            d.addProperty("Count", line[3]);
            d.addProperty("Product_Id", line[2]);
            d.addProperty("ProductType_Id", line[1]);
            lines.add(d);
        }
        if (lines.size() == 0) return json(200, status("INVALID"));
        a.cart.clear();
        // Same sum as OrderActivity: discounted total, tax rounded up, plus the store's delivery cost.
        long tax = (long) Math.ceil(payPrice * Integer.parseInt(settings.get("Tax").getAsString()) / 100f);
        Invoice inv = new Invoice();
        inv.managerId = a.id;
        inv.lines = lines;
        inv.head = new JsonObject();
        int id = nextInvoice++;
        inv.head.addProperty("Id", id);
        inv.head.addProperty("Status", online ? "در انتظار پرداخت" : "ثبت شده");
        inv.head.addProperty("StoreName", store.get("StoreName").getAsString());
        inv.head.addProperty("Address", store.get("Address").getAsString());
        inv.head.addProperty("PaymentType", online ? "پرداخت آنلاین" : "کارتخوان هنگام تحویل");
        inv.head.addProperty("FinalAmount", payPrice + tax + num(store, "TransportationCost"));
        inv.head.addProperty("DueDate", LocalDate.now().plusDays(2).toString());
        inv.head.addProperty("MustPay", online);
        invoices.put(id, inv);
        JsonObject r = status("OK");
        r.addProperty("invoice_id", String.valueOf(id));
        return json(200, r);
    }

    Reply buySludge(Account a, Map<String, String> f) {
        int count = toInt(f.get("count")), price = toInt(f.get("price"));
        JsonObject store = store(a, f.get("store_id"));
        boolean open = settings.get("SludgeStatus").getAsBoolean()
                && !LocalDate.parse(settings.get("SludgeDate").getAsString()).isBefore(LocalDate.now());
        if (!open || store == null || count <= 0 || price != settings.get("SludgePrice").getAsInt())
            return json(200, status("INVALID"));
        JsonObject s = new JsonObject();
        s.addProperty("Id", sludgeRequests.size() + 1);
        s.addProperty("Manager_Id", a.id);
        s.addProperty("store_id", num(store, "Id"));
        s.addProperty("count", count);
        s.addProperty("price", price);
        sludgeRequests.add(s);
        JsonObject r = status("OK");
        r.addProperty("Id", sludgeRequests.size());
        return json(200, r);
    }

    // ---- gateway, images ----

    /** Stands in for the bank's page: back to the app's return link, unpaid unless a test called setPaid(true). */
    Reply gateway(String invoiceId) {
        Invoice inv = invoices.get(toInt(invoiceId));
        if (inv == null)
            return new Reply(404, "text/html; charset=utf-8", "<html><body>Unknown invoice</body></html>".getBytes(StandardCharsets.UTF_8), null);
        // No bank page is shown: the reply redirects at once, and the Authority is a random
        // nine-digit number (100000000 to 999999999) made here rather than one issued by the
        // payment gateway.
        boolean ok = paid;
        if (ok) {
            inv.head.addProperty("Status", "پرداخت شده");
            inv.head.addProperty("MustPay", false);
        }
        String link = "oilca://payment?Status=" + (ok ? "OK" : "NOK") + "&Authority=" + (100000000 + random.nextInt(900000000))
                + "&Invoice_Id=" + invoiceId;
        String html = "<html><body><a href=\"" + link.replace("&", "&amp;") + "\">Return to the app</a></body></html>";
        return new Reply(302, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), link);
    }

    /** A small solid-colour PNG, one colour per image base. */
    byte[] png(String key) {
        return pngs.computeIfAbsent(key, k -> {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB(Arrays.asList(IMAGE_KEYS).indexOf(k) / (float) IMAGE_KEYS.length, 0.55f, 0.85f);
            for (int y = 0; y < 64; y++)
                for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            return out.toByteArray();
        });
    }

    // ---- helpers ----

    static Map<String, String> form(String body) {
        Map<String, String> f = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            f.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return f;
    }

    static int num(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static JsonObject status(String status) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        return o;
    }

    Reply json(int code, JsonElement body) {
        return new Reply(code, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8), null);
    }

    static Reply text(int code, String body) {
        return new Reply(code, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8), null);
    }
}
