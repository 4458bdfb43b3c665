/*
 * Stand-in for the app's outside servers (the ad-keys server, www.instagram.com, www.facebook.com):
 * one small local HTTP server on 127.0.0.1 that answers the requests the app makes, in the shapes the
 * app reads. Every answer is built from the files in a data folder (ad keys per
 * package, Instagram posts and stories, Facebook videos and story buckets): the folders are walked and
 * the JSON is made from the names and files found. The media files themselves are served under /media/.
 * The app is pointed at it by the system property server.url (ServerUrlInterceptor rewrites each request).
 * Run: java server.StandInServer [port=8089] [dataDir=stubs/server/data]
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike the real services, every answer here is rebuilt on each request from the folder and file
 * names in the data folder, so that folder alone decides what the app sees.
 */
public class StandInServer {
    private final File data;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private StandInServer(File dataDir, int port) throws IOException {
        data = dataDir.getCanonicalFile();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts serving {@code dataDir} on 127.0.0.1:{@code port} (0 = a free port). */
    public static StandInServer start(File dataDir, int port) {
        try {
            return new StandInServer(dataDir, port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        File dir = new File(args.length > 1 ? args[1] : "stubs/server/data");
        System.out.println(start(dir, port).url());
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) host = url().substring("http://".length());
            List<String> seg = new ArrayList<>();
            for (String s : path.split("/")) if (!s.isEmpty()) seg.add(s);
            if (path.startsWith("/media/")) media(ex, path.substring("/media/".length()));
            else if (path.equals("/firebase/api/getadskey")) adKeys(ex);
            else if (seg.size() == 2 && seg.get(0).equals("p")) post(ex, host, seg.get(1));
            else if (path.equals("/api/v1/feed/reels_tray/")) reelsTray(ex, host);
            else if (seg.size() == 5 && path.startsWith("/api/v1/users/") && seg.get(4).equals("full_detail_info"))
                userReel(ex, host, seg.get(3));
            else if (path.equals("/stories/buckets/")) buckets(ex, host);
            else if (seg.size() == 2 && seg.get(0).equals("stories")) bucket(ex, host, seg.get(1));
            else facebookVideo(ex, host, seg);
        } catch (Exception e) {
            JsonObject err = new JsonObject();
            err.addProperty("error", String.valueOf(e));
            json(ex, 500, err);
        } finally {
            ex.close();
        }
    }

    // ---- ad keys ----

    private void adKeys(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement pkg = JsonParser.parseString(body).getAsJsonObject().get("package_name");
        File f = pkg == null ? null : child(new File(data, "adkeys"), pkg.getAsString() + ".json");
        if (f == null) notFound(ex, "unknown package");
        else send(ex, 200, "application/json; charset=utf-8", Files.readAllBytes(f.toPath()));
    }

    // ---- Instagram ----

    private void post(HttpExchange ex, String host, String shortcode) throws IOException {
        List<File> files = files(child(new File(data, "instagram/posts"), shortcode));
        if (files.isEmpty()) {
            notFound(ex, "unknown post");
            return;
        }
        JsonObject media = postNode(host, files.get(0));
        if (files.size() > 1) {
            JsonArray edges = new JsonArray();
            for (File f : files) edges.add(obj("node", postNode(host, f)));
            media.add("edge_sidecar_to_children", obj("edges", edges));
        }
        json(ex, 200, obj("graphql", obj("shortcode_media", media)));
    }

    private JsonObject postNode(String host, File f) {
        JsonObject o = new JsonObject();
        o.addProperty("is_video", isVideo(f));
        if (isVideo(f)) {
            o.addProperty("video_url", mediaUrl(host, f));
        } else {
            JsonObject res = new JsonObject();
            res.addProperty("src", mediaUrl(host, f));
            // Every picture reports 640 by 640 whatever the file's real size, unlike Instagram,
            // which gives each display resource its own dimensions.
            res.addProperty("config_width", 640);
            res.addProperty("config_height", 640);
            JsonArray list = new JsonArray();
            list.add(res);
            o.add("display_resources", list);
        }
        return o;
    }

    private void reelsTray(HttpExchange ex, String host) throws IOException {
        if (!hasSession(ex)) {
            json(ex, 403, obj("error", "login required"));
            return;
        }
        JsonArray tray = new JsonArray();
        for (File dir : dirs(new File(data, "instagram/stories"))) {
            String[] pkName = dir.getName().split("_", 2);
            JsonObject user = new JsonObject();
            addId(user, "pk", pkName[0]);
            // The username is made from the folder's pk rather than taken from any account.
            user.addProperty("username", "user" + pkName[0]);
            if (pkName.length > 1) user.addProperty("full_name", pkName[1]);
            // This URL is given even when the folder has no profile.jpg; fetching it then gets the
            // 404 from media.
            user.addProperty("profile_pic_url", mediaUrl(host, new File(dir, "profile.jpg")));
            JsonObject item = new JsonObject();
            addId(item, "id", pkName[0]);
            item.add("user", user);
            tray.add(item);
        }
        json(ex, 200, obj("tray", tray));
    }

    private void userReel(HttpExchange ex, String host, String pk) throws IOException {
        if (!hasSession(ex)) {
            json(ex, 403, obj("error", "login required"));
            return;
        }
        File dir = null;
        for (File d : dirs(new File(data, "instagram/stories")))
            if (d.getName().equals(pk) || d.getName().startsWith(pk + "_")) dir = d;
        if (dir == null) {
            notFound(ex, "unknown user");
            return;
        }
        JsonArray items = new JsonArray();
        for (File f : stories(dir)) {
            String url = mediaUrl(host, f);
            JsonObject item = new JsonObject();
            item.addProperty("id", base(f));
            item.addProperty("media_type", isVideo(f) ? 2 : 1);
            if (isVideo(f)) {
                JsonObject version = new JsonObject();
                version.addProperty("id", base(f));
                version.addProperty("url", url);
                JsonArray versions = new JsonArray();
                versions.add(version);
                item.add("video_versions", versions);
            }
            JsonArray candidates = new JsonArray();
            candidates.add(obj("url", mediaUrl(host, preview(f))));
            item.add("image_versions2", obj("candidates", candidates));
            items.add(item);
        }
        json(ex, 200, obj("reel_feed", obj("items", items)));
    }

    /** True when a Cookie header carries a non-empty sessionid. */
    private static boolean hasSession(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList()))
            for (String part : header.split(";"))
                if (part.trim().startsWith("sessionid=") && part.trim().length() > "sessionid=".length()) return true;
        return false;
    }

    // ---- Facebook ----

    private void facebookVideo(HttpExchange ex, String host, List<String> seg) throws IOException {
        // Every path the dispatcher does not match lands here and is taken as a Facebook video
        // page: the id is the last path segment, or the v= query value when one is present, so an
        // empty path with no v= looks for ".mp4".
        String id = seg.isEmpty() ? "" : seg.get(seg.size() - 1);
        String query = ex.getRequestURI().getQuery();
        if (query != null) for (String p : query.split("&")) if (p.startsWith("v=")) id = p.substring(2);
        File f = child(new File(data, "facebook/videos"), id + ".mp4");
        if (f == null) {
            send(ex, 404, "text/html; charset=utf-8",
                    "<html><body>Video not found</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        // The page carries only a script holding the HD video URL, with slashes escaped as in
        // JSON, rather than a full video page.
        String page = "<html><head><title>Video</title></head><body><script>{\"playable_url_quality_hd\":\""
                + mediaUrl(host, f).replace("/", "\\/") + "\"}</script></body></html>";
        send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private void buckets(HttpExchange ex, String host) throws IOException {
        JsonArray edges = new JsonArray();
        for (File dir : dirs(new File(data, "facebook/stories"))) {
            String[] idName = dir.getName().split("_", 2);
            JsonObject node = new JsonObject();
            node.addProperty("id", idName[0]);
            node.add("story_bucket_owner", obj("name", idName.length > 1 ? idName[1] : ""));
            // The profile picture URL always points at profile.jpg in the bucket's folder, whether
            // or not that file exists.
            node.add("owner", obj("profile_picture", obj("uri", mediaUrl(host, new File(dir, "profile.jpg")))));
            edges.add(obj("node", node));
        }
        json(ex, 200, obj("data", obj("viewer", obj("stories_buckets", obj("edges", edges)))));
    }

    private void bucket(HttpExchange ex, String host, String bucketId) throws IOException {
        File dir = null;
        for (File d : dirs(new File(data, "facebook/stories")))
            if (d.getName().equals(bucketId) || d.getName().startsWith(bucketId + "_")) dir = d;
        if (dir == null) {
            notFound(ex, "unknown bucket");
            return;
        }
        JsonArray edges = new JsonArray();
        for (File f : stories(dir)) {
            JsonObject media = new JsonObject();
            media.addProperty("__typename", isVideo(f) ? "Video" : "Photo");
            media.addProperty("id", base(f));
            if (isVideo(f)) media.addProperty("playable_url_quality_hd", mediaUrl(host, f));
            media.add("previewImage", obj("uri", mediaUrl(host, preview(f))));
            JsonArray attachments = new JsonArray();
            attachments.add(obj("media", media));
            JsonObject node = new JsonObject();
            node.addProperty("id", base(f));
            node.add("attachments", attachments);
            edges.add(obj("node", node));
        }
        JsonObject bucket = new JsonObject();
        bucket.addProperty("id", bucketId);
        bucket.add("unified_stories", obj("edges", edges));
        json(ex, 200, obj("data", obj("bucket", bucket)));
    }

    // ---- media ----

    private void media(HttpExchange ex, String rel) throws IOException {
        File f = new File(data, rel).getCanonicalFile();
        if (!f.toPath().startsWith(data.toPath()) || !f.isFile()) {
            notFound(ex, "no such file");
            return;
        }
        String name = f.getName().toLowerCase();
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, f.length());
        try (InputStream in = Files.newInputStream(f.toPath()); OutputStream out = ex.getResponseBody()) {
            in.transferTo(out);
        }
    }

    /** http://host/media/path-in-data-folder, each path segment URL-encoded. */
    private String mediaUrl(String host, File f) {
        String rel = data.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
        try {
            return new URI("http", host, "/media/" + rel, null, null).toASCIIString();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // ---- helpers ----

    /** The entry called {@code name} directly inside {@code dir}, or null (never leaves the folder). */
    private static File child(File dir, String name) {
        File[] list = dir.listFiles();
        if (list != null) for (File f : list) if (f.getName().equals(name)) return f;
        return null;
    }

    private static List<File> files(File dir) {
        return list(dir, false);
    }

    /**
     * The stories in a user's or bucket's folder: profile.* is the owner's picture, and a picture
     * beside a same-named video is that video's preview, so neither is a story of its own.
     */
    private static List<File> stories(File dir) {
        List<File> files = files(dir);
        List<File> stories = new ArrayList<>();
        for (File f : files)
            if (!base(f).equals("profile") && (isVideo(f) || !files.contains(new File(dir, base(f) + ".mp4")))) stories.add(f);
        return stories;
    }

    /** A story's picture: a photo itself, a video's same-named .jpg, else the owner's profile.jpg. */
    private static File preview(File story) {
        if (!isVideo(story)) return story;
        File preview = new File(story.getParentFile(), base(story) + ".jpg");
        return preview.isFile() ? preview : new File(story.getParentFile(), "profile.jpg");
    }

    private static List<File> dirs(File dir) {
        return list(dir, true);
    }

    /** Files (or folders) in {@code dir} sorted by name; empty when {@code dir} is missing. */
    private static List<File> list(File dir, boolean folders) {
        File[] all = dir == null ? null : dir.listFiles(f -> folders ? f.isDirectory() : f.isFile());
        if (all == null) return new ArrayList<>();
        Arrays.sort(all);
        return new ArrayList<>(Arrays.asList(all));
    }

    private static boolean isVideo(File f) {
        return f.getName().toLowerCase().endsWith(".mp4");
    }

    private static String base(File f) {
        String n = f.getName();
        return n.lastIndexOf('.') > 0 ? n.substring(0, n.lastIndexOf('.')) : n;
    }

    /** Adds a numeric id as a JSON number, any other as a string. */
    private static void addId(JsonObject o, String key, String id) {
        try {
            o.addProperty(key, Long.parseLong(id));
        } catch (NumberFormatException e) {
            o.addProperty(key, id);
        }
    }

    private static JsonObject obj(String key, Object value) {
        JsonObject o = new JsonObject();
        if (value instanceof JsonElement) o.add(key, (JsonElement) value);
        else o.addProperty(key, String.valueOf(value));
        return o;
    }

    private static void notFound(HttpExchange ex, String message) throws IOException {
        json(ex, 404, obj("error", message));
    }

    private static void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
