package com.zallara.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in (see StubServer): the image search. POST api/uploadImage keeps
 * the picture under a new id; POST api/image-category offers the categories that fit what the
 * picture measures: a light, colourless one (a page) is offered 解题 and 翻译 first, a colourful one
 * 识物 first, and 以图搜图 always. GET /api/book/image/imageBase64/{imgId} gives the picture back
 * (a chat question's image_url, which the chat's answer describes). GET api/activity/solve-problem
 * has no share to report: the share-for-credits audit is not run here.
 */
final class Images {

    static final Map<String, BufferedImage> IMAGES = new ConcurrentHashMap<>();

    private Images() {
    }

    static void register() {
        StubServer.route("POST", "api/uploadImage", c -> {
            Http.Part file = c.parts().get("file");
            BufferedImage image = file == null ? null : ImageIO.read(new ByteArrayInputStream(file.bytes));
            if (image == null) {
                c.fail(400, "无法识别的图片");
                return;
            }
            String id = Searches.newId();
            IMAGES.put(id, image);
            c.ok(id);
        });
        StubServer.route("POST", "api/image-category", Images::categories);
        StubServer.route("GET", "/api/book/image/imageBase64/{imgId}", c -> {
            BufferedImage image = IMAGES.get(c.param("imgId"));
            if (image == null) {
                c.fail(404, "图片不存在");
                return;
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            c.send(200, "image/png", png.toByteArray());
        });
        StubServer.route("GET", "api/activity/solve-problem", c -> c.ok(null));
    }

    private static void categories(Http.Call c) throws IOException {
        BufferedImage image = IMAGES.get(Presentations.str(c.json(), "imgId"));
        if (image == null) {
            c.fail(404, "图片不存在");
            return;
        }
        double[] m = measure(image);
        boolean page = m[0] > 170 && m[1] < 0.15;
        List<JsonObject> categories = new ArrayList<>();
        if (page) {
            categories.add(category(1, "problem", "解题"));
            categories.add(category(2, "translate", "翻译"));
            categories.add(category(3, "object", "识物"));
        } else {
            categories.add(category(3, "object", "识物"));
            categories.add(category(1, "problem", "解题"));
            categories.add(category(2, "translate", "翻译"));
        }
        categories.add(category(4, "similar", "以图搜图"));
        JsonObject o = new JsonObject();
        o.add("categories", Http.GSON.toJsonTree(categories));
        c.ok(o);
    }

    /** The mean light (0-255) and colourfulness (0-1) of the picture. */
    private static double[] measure(BufferedImage image) {
        double light = 0;
        double colour = 0;
        int n = 0;
        for (int y = 0; y < image.getHeight(); y += Math.max(1, image.getHeight() / 64)) {
            for (int x = 0; x < image.getWidth(); x += Math.max(1, image.getWidth() / 64)) {
                int rgb = image.getRGB(x, y);
                int r = rgb >> 16 & 0xFF, g = rgb >> 8 & 0xFF, b = rgb & 0xFF;
                int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
                light += max;
                colour += max == 0 ? 0 : (max - min) / (double) max;
                n++;
            }
        }
        return new double[]{light / n, colour / n};
    }

    /** What a search answer says of the uploaded picture imgId (its size, light and colour); "" without one. */
    static String describe(String imgId) {
        BufferedImage image = imgId == null ? null : IMAGES.get(imgId);
        if (image == null) return "";
        double[] m = measure(image);
        return "\n\n图片：" + image.getWidth() + "×" + image.getHeight() + " 像素，" + (m[0] > 170 ? "明亮" : "偏暗")
                + "，" + (m[1] < 0.15 ? "色彩单一" : "色彩丰富") + "。";
    }

    /** The uploaded picture that a chat question's content list ({image_url: {url}} items) carries; null without one. */
    static String idIn(JsonElement content) {
        if (content == null || !content.isJsonArray()) return null;
        for (JsonElement e : content.getAsJsonArray()) {
            JsonElement url = e.isJsonObject() && e.getAsJsonObject().get("image_url") instanceof JsonObject o ? o.get("url") : null;
            String id = url == null || !url.isJsonPrimitive() ? null : url.getAsString().replaceFirst(".*/imageBase64/", "");
            if (id != null && IMAGES.containsKey(id)) return id;
        }
        return null;
    }

    /** An ImageCategory. */
    private static JsonObject category(int id, String category, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("category", category);
        o.addProperty("name", name);
        o.addProperty("iconUrl", "");
        o.addProperty("svgIcon", "");
        o.addProperty("engineType", "");
        return o;
    }
}
