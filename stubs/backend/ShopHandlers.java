package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import stubs.backend.BackendStub.Call;
import stubs.backend.BackendStub.Reply;

/**
 * The shop, the wallet, loyalty points, the fitness machines' QR log-in and the profile photo
 * (ShopApi, WalletApi, RewardsApi, HeadersPostApi, ProfileAvatarApi). The shop's products and the
 * machines' keys are the "shop" object of seed-shop.json. A member with "shopAccount": false has no
 * shop account yet, so the customer token answers an error that carries a token to create one. An
 * uploaded photo is kept in the member's "uploads" (path to its Base64 data), served at /files/ and its
 * path, and, once set as the avatar, is the member's personalData.urlAvatar.
 */
final class ShopHandlers {

    private final State state;
    private final JsonObject shop;

    ShopHandlers(State state) {
        this.state = state;
        Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")).toAbsolutePath();
        Path own = seed.getParent().resolve("seed-shop.json");
        try {
            JsonObject part = new JsonParser().parse(new String(Files.readAllBytes(own), StandardCharsets.UTF_8))
                    .getAsJsonObject();
            shop = part.getAsJsonObject("shop");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    void register(BackendStub stub) {
        stub.route("GET", "shop/customer-access-token", true, this::customerToken);
        stub.route("GET", "shop/products/highlights", true, this::highlights);
        stub.route("GET", "shop/products/{}", true, this::product);
        stub.route("GET", "shop/products", true, this::products);
        stub.route("GET", "wallet", true, call -> Reply.partOf(call.member, "wallet"));
        stub.route("GET", "member/{m}/points", true, call -> Reply.partOf(call.member, "loyalty"));
        stub.route("POST", "member/{m}/qr/lifefitness", true, this::lifefitness);
        stub.route("POST", "files/base64", true, this::upload);
        stub.route("POST", "member/avatar", true, this::avatar);
        // No token: the app's image loader fetches the avatar's address as it is.
        stub.route("GET", "files/avatars/{}/{}", false, this::file);
    }

    /** The member's uploaded files: each path with its Base64 data. */
    private static JsonObject uploads(JsonObject member) {
        if (!member.has("uploads")) {
            member.add("uploads", new JsonObject());
        }
        return member.getAsJsonObject("uploads");
    }

    private List<JsonObject> catalogue() {
        List<JsonObject> products = new ArrayList<>();
        JsonArray seeded = shop.has("products") ? shop.getAsJsonArray("products") : new JsonArray();
        seeded.forEach(product -> products.add(product.getAsJsonObject()));
        return products;
    }

    private JsonObject productOf(int id) {
        for (JsonObject product : catalogue()) {
            if (product.get("id").getAsInt() == id) {
                return product;
            }
        }
        return null;
    }

    /**
     * The products in the asked order (iSortCol_0 1 = price, 0 = name; sSortDir_0 asc or desc),
     * then iDisplayLength of them from iDisplayStart.
     */
    private JsonArray page(List<JsonObject> products, Call call) {
        Comparator<JsonObject> order = "1".equals(call.query.getOrDefault("iSortCol_0", "1"))
                ? Comparator.comparingDouble(p -> p.getAsJsonObject("priceProduct").get("price").getAsDouble())
                : Comparator.comparing(p -> p.get("name").getAsString());
        if ("desc".equals(call.query.get("sSortDir_0"))) {
            order = order.reversed();
        }
        products.sort(order.thenComparingInt(p -> p.get("id").getAsInt()));
        int start = Integer.parseInt(call.query.getOrDefault("iDisplayStart", "0"));
        int length = Integer.parseInt(call.query.getOrDefault("iDisplayLength", "10"));
        JsonArray page = new JsonArray();
        for (int i = start; i < Math.min(products.size(), start + length); i++) {
            page.add(products.get(i));
        }
        return page;
    }

    private List<JsonObject> highlighted() {
        List<JsonObject> products = new ArrayList<>();
        JsonArray ids = shop.has("highlights") ? shop.getAsJsonArray("highlights") : new JsonArray();
        for (JsonElement id : ids) {
            JsonObject product = productOf(id.getAsInt());
            if (product != null) {
                products.add(product);
            }
        }
        return products;
    }

    /** ShopProducts {products}: one page of the catalogue. */
    private Reply products(Call call) {
        JsonObject body = new JsonObject();
        body.add("products", page(catalogue(), call));
        return Reply.ok(body);
    }

    /** ShopHighlightsProducts {productsHighlights}: one page of the highlighted products. */
    private Reply highlights(Call call) {
        JsonObject body = new JsonObject();
        body.add("productsHighlights", page(highlighted(), call));
        return Reply.ok(body);
    }

    /** ShopProductDetails {product, productsHighlights}: the product and the other highlights. */
    private Reply product(Call call) {
        int id;
        try {
            id = Integer.parseInt(call.params.get(0));
        } catch (NumberFormatException e) {
            return Reply.error(404, 404, "No product " + call.params.get(0));
        }
        JsonObject product = productOf(id);
        if (product == null) {
            return Reply.error(404, 404, "No product " + id);
        }
        JsonArray related = new JsonArray();
        for (JsonObject other : highlighted()) {
            if (other.get("id").getAsInt() != id) {
                related.add(other);
            }
        }
        JsonObject body = new JsonObject();
        body.add("product", product);
        body.add("productsHighlights", related);
        return Reply.ok(body);
    }

    /**
     * CustomerAccessToken {token} of the member's shop account; without one, HTTP 404 whose error
     * carries in data.token the token to create it.
     */
    private Reply customerToken(Call call) {
        String token = state.issueToken(call.member);
        if (call.member.has("shopAccount") && !call.member.get("shopAccount").getAsBoolean()) {
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            JsonObject error = new JsonObject();
            error.addProperty("code", 404);
            error.addProperty("message", "No shop account");
            error.add("data", data);
            return Reply.error(404, error);
        }
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        return Reply.ok(body);
    }

    /**
     * Logs the member in on the machine whose key is given, if the centre has one; the key is added
     * to the member's "lifefitnessLogins".
     */
    private Reply lifefitness(Call call) {
        String key = call.query.get("key");
        JsonArray machines = shop.has("lifefitnessMachines") ? shop.getAsJsonArray("lifefitnessMachines") : new JsonArray();
        boolean known = false;
        for (JsonElement machine : machines) {
            known |= machine.getAsString().equals(key);
        }
        if (!known) {
            return Reply.error(404, 404, "No machine " + key);
        }
        if (!call.member.has("lifefitnessLogins")) {
            call.member.add("lifefitnessLogins", new JsonArray());
        }
        call.member.getAsJsonArray("lifefitnessLogins").add(key);
        return Reply.empty();
    }

    /** SaveBase64Request {base64}: SaveBase64Response {folder, name} of the stored file. */
    private Reply upload(Call call) {
        String data = call.bodyObject().has("base64") ? call.bodyObject().get("base64").getAsString() : "";
        try {
            if (Base64.getMimeDecoder().decode(data).length == 0) {
                return Reply.error(400, 400, "Empty file");
            }
        } catch (IllegalArgumentException e) {
            return Reply.error(400, 400, "Not Base64");
        }
        String folder = "avatars/" + call.member.get("idUser").getAsString() + "/";
        String name = UUID.randomUUID() + ".jpg";
        uploads(call.member).addProperty(folder + name, data);
        JsonObject body = new JsonObject();
        body.addProperty("folder", folder);
        body.addProperty("name", name);
        return Reply.ok(body);
    }

    /** An uploaded file, at the address that avatar() gives it. */
    private Reply file(Call call) {
        String path = "avatars/" + call.params.get(0) + "/" + call.params.get(1);
        for (JsonObject member : state.members) {
            JsonObject uploads = member.getAsJsonObject("uploads");
            if (uploads != null && uploads.has(path)) {
                return Reply.picture("image/jpeg", Base64.getMimeDecoder().decode(uploads.get(path).getAsString()));
            }
        }
        return Reply.error(404, 404, "No file " + path);
    }

    /** ChangeProfileAvatar {photo}: an uploaded file becomes the avatar; ResponseAvatar {value: its url}. */
    private Reply avatar(Call call) {
        String photo = call.bodyObject().has("photo") ? call.bodyObject().get("photo").getAsString() : "";
        if (!uploads(call.member).has(photo)) {
            return Reply.error(404, 404, "No file " + photo);
        }
        String url = "http://127.0.0.1:8089/files/" + photo;
        call.member.getAsJsonObject("settings").getAsJsonObject("personalData").addProperty("urlAvatar", url);
        JsonObject body = new JsonObject();
        body.addProperty("value", url);
        return Reply.ok(body);
    }
}
