package com.zallara.stubserver;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the backend stand-in (see StubServer): the image search (J6). POST api/uploadImage keeps
 * the picture under a new id; POST api/image-category offers the categories that fit what the
 * picture measures: a light, colourless one (a page) is offered 解题 and 翻译 first, a colourful one
 * 识物 first, and 以图搜图 always. GET api/activity/solve-problem has no share to report: the
 * share-for-credits audit is not run here. A search that names a picture (imgId) is told what it
 * shows (describe).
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
        StubServer.route("GET", "api/activity/solve-problem", c -> c.ok(null));
    }

    private static void categories(Http.Call c) throws IOException {
        BufferedImage image = IMAGES.get(Presentations.str(c.json(), "imgId"));
        if (image == null) {
            c.fail(404, "图片不存在");
            return;
        }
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
        boolean page = light / n > 170 && colour / n < 0.15;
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

    /**
     * What a search is told of its picture, e.g. "图片（300×400）：绿 72%，红 28%。": the two colours that
     * most of its pixels have (by hue; white, grey and black where there is little colour); null for no
     * known picture.
     */
    static String describe(String imgId) {
        BufferedImage image = imgId == null ? null : IMAGES.get(imgId);
        if (image == null) return null;
        String[] names = {"红", "橙", "黄", "绿", "青", "蓝", "紫", "白", "灰", "黑"};
        int[] counts = new int[names.length];
        int n = 0;
        for (int y = 0; y < image.getHeight(); y += Math.max(1, image.getHeight() / 64)) {
            for (int x = 0; x < image.getWidth(); x += Math.max(1, image.getWidth() / 64)) {
                int rgb = image.getRGB(x, y);
                float[] hsb = java.awt.Color.RGBtoHSB(rgb >> 16 & 0xFF, rgb >> 8 & 0xFF, rgb & 0xFF, null);
                int hue = Math.round(hsb[0] * 360);
                int i = hsb[2] < 0.2f ? 9 : hsb[1] < 0.2f ? (hsb[2] > 0.8f ? 7 : 8)
                        : hue < 15 || hue >= 330 ? 0 : hue < 45 ? 1 : hue < 70 ? 2 : hue < 160 ? 3 : hue < 200 ? 4 : hue < 260 ? 5 : 6;
                counts[i]++;
                n++;
            }
        }
        StringBuilder b = new StringBuilder("图片（" + image.getWidth() + "×" + image.getHeight() + "）：");
        for (int k = 0; k < 2; k++) {
            int best = 0;
            for (int i = 1; i < counts.length; i++) if (counts[i] > counts[best]) best = i;
            if (counts[best] == 0) break;
            b.append(k == 0 ? "" : "，").append(names[best]).append(' ').append(Math.round(100.0 * counts[best] / n)).append('%');
            counts[best] = 0;
        }
        return b.append('。').toString();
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
