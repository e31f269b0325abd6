// Part of the stand-in back end that runs in place of the real servers (not the real servers):
// the content (CMS) server: items by businessType and page, videos, messages, products and their
// documents, and the web pages, PDFs and pictures these link to (all generated).
package com.obverex.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class ContentHandler {

    private final StandInServer server;
    private final State state;

    ContentHandler(StandInServer server) {
        this.server = server;
        this.state = server.state;
    }

    MockResponse handle(Call call) {
        String path = call.path;
        if (!path.startsWith("/mobile/")) {
            return null;
        }
        if (path.startsWith("/mobile/data/")) {
            return StandInServer.home(0, "", page(items("content", call.query("businessType")), call));
        }
        if (path.startsWith("/mobile/videos/")) {
            return StandInServer.home(0, "", page(items("videos", ""), call));
        }
        if (path.startsWith("/mobile/message")) {
            return StandInServer.home(0, "", page(items("messages", ""), call));
        }
        if (path.startsWith("/mobile/products/doc")) {
            String id = call.field("productsId").isEmpty() ? call.arg(0) : call.field("productsId");
            JsonObject docs = state.seed.getAsJsonObject("productDocs");
            return StandInServer.home(0, "", docs.has(id) ? docs.get(id) : new JsonArray());
        }
        if (path.startsWith("/mobile/products")) {
            return StandInServer.home(0, "", State.array(state.seed, "productList"));
        }
        return null;
    }

    // The seed items of the list (only those of the businessType when one is given), dated daysAgo.
    private List<JsonElement> items(String list, String businessType) {
        List<JsonElement> out = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        for (JsonElement e : State.array(state.seed, list)) {
            JsonObject o = State.withAddress(e, server.url()).getAsJsonObject();
            if (!businessType.isEmpty() && !businessType.equals(State.str(o, "businessType"))) {
                continue;
            }
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -o.remove("daysAgo").getAsInt());
            c.set(Calendar.HOUR_OF_DAY, 9);
            c.set(Calendar.MINUTE, 30);
            c.set(Calendar.SECOND, 0);
            String date = format.format(c.getTime());
            o.addProperty("createDate", date);
            // messages carry a millisecond timestamp (the message list reads it as a number)
            o.addProperty("updateDate", "messages".equals(list) ? String.valueOf(c.getTimeInMillis()) : date);
            if (!"messages".equals(list)) {
                o.addProperty("webData", "");
            }
            out.add(o);
        }
        return out;
    }

    // The paged shape of HomeApiBigModel / HomeApiMessageBigModel.
    private static Map<String, Object> page(List<JsonElement> all, Call call) {
        int pageNum = Math.max(1, call.intQuery("pageNum", 1));
        int pageSize = Math.max(1, call.intQuery("pageSize", 10));
        int totalPage = (all.size() + pageSize - 1) / pageSize;
        int start = Math.min(all.size(), (pageNum - 1) * pageSize);
        int end = Math.min(all.size(), start + pageSize);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pageNum", pageNum);
        m.put("nextPage", pageNum < totalPage ? pageNum + 1 : 0);
        m.put("prePage", pageNum > 1 ? pageNum - 1 : 0);
        m.put("totalCount", all.size());
        m.put("pageSize", pageSize);
        m.put("curPageSize", end - start);
        m.put("totalPage", totalPage);
        m.put("startIndex", start);
        m.put("endIndex", end);
        m.put("result", new ArrayList<>(all.subList(start, end)));
        return m;
    }

    /** Any other GET: a PDF for *.pdf, a picture for *.png/*.jpg, else a small web page. */
    MockResponse page(Call call) {
        String path = call.path.toLowerCase(Locale.US);
        String name = call.path.substring(call.path.lastIndexOf('/') + 1);
        if (path.endsWith(".pdf")) {
            return new MockResponse().setHeader("Content-Type", "application/pdf")
                    .setBody(new Buffer().write(pdf("Stand-in document " + name)));
        }
        if (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg")) {
            return new MockResponse().setHeader("Content-Type", "image/png")
                    .setBody(new Buffer().write(picture(name)));
        }
        String title = call.query("id").isEmpty() ? call.query("p") : call.query("id");
        title = "Stand-in page " + (title.isEmpty() ? call.path : title);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1>"
                + "<p>This page is served by the stand-in back end for " + escape(call.path) + ".</p></body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(html);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A minimal valid one-page PDF showing the text, with a correct cross-reference table. */
    static byte[] pdf(String text) {
        String safe = text.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 18 Tf 72 720 Td (" + safe + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int n = 0; n < objects.length; n++) {
            offsets[n] = sb.length();
            sb.append(n + 1).append(" 0 obj\n").append(objects[n]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            sb.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A 320x160 PNG in a colour taken from the name. */
    static byte[] picture(String name) {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(320, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f)));
        g.fillRect(0, 0, 320, 160);
        g.setColor(Color.WHITE);
        g.drawString(name, 16, 84);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
