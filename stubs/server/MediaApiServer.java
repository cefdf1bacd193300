/*
 * Stand-in for the media API (the downloader's) and the reels API, servers that can't be had here.
 * A small HTTP server on 127.0.0.1 that answers from the media files of the folders it serves.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * POST /{platform} with the form field url answers the downloadables of the post the link names:
 * the files of the posts folder called NAME.ext or NAME_quality.ext, where NAME is the link's last
 * path segment. An unknown link gets 404 with status false. GET /reels lists the videos of the reels
 * folder; GET /files/NAME and /reels/NAME serve the files.
 */
public final class MediaApiServer {
    private static final List<String> VIDEOS = Arrays.asList("mp4", "webm", "mkv", "3gp", "mov", "m4v");
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "webp");

    private final HttpServer http;
    private final File postsDir;
    private final File reelsDir;
    private final Gson gson = new Gson();

    public MediaApiServer(File postsDir, File reelsDir, int port) throws IOException {
        this.postsDir = postsDir;
        this.reelsDir = reelsDir;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The port of the last server started in this process. */
    private static int lastPort = 0;

    /**
     * Starts a server and points the app's media.api.url and reels.api.url at it: on the port of the
     * last one started in this process when that is free (the app's API clients are built once, on
     * the first address), else on a free port.
     */
    public static MediaApiServer start(File postsDir, File reelsDir) throws IOException {
        MediaApiServer server;
        try {
            server = new MediaApiServer(postsDir, reelsDir, lastPort);
        } catch (IOException e) {
            server = new MediaApiServer(postsDir, reelsDir, 0);
        }
        lastPort = server.http.getAddress().getPort();
        System.setProperty("media.api.url", server.baseUrl());
        System.setProperty("reels.api.url", server.baseUrl());
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                answerPost(exchange, name);
            } else if (path.equals("/reels")) {
                answerReels(exchange);
            } else if (path.startsWith("/files/")) {
                serveFile(exchange, new File(postsDir, name));
            } else if (path.startsWith("/reels/")) {
                serveFile(exchange, new File(reelsDir, name));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private void answerPost(HttpExchange exchange, String platform) throws IOException {
        String link = "";
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            if (pair.startsWith("url=")) link = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
        }
        String linkPath = link.trim().replaceAll("[?#].*$", "").replaceFirst("^[a-zA-Z]+://[^/]*", "").replaceAll("/+$", "");
        String post = linkPath.substring(linkPath.lastIndexOf('/') + 1);
        List<Map<String, String>> downloadables = new ArrayList<>();
        String imageUrl = null;
        File[] files = postsDir.listFiles();
        if (files != null && !post.isEmpty()) {
            Arrays.sort(files);
            for (File file : files) {
                String base = baseName(file.getName());
                if (!base.equals(post) && !base.startsWith(post + "_")) continue;
                String url = fileUrl("files/", file);
                if (IMAGES.contains(extension(file.getName()))) {
                    if (imageUrl == null) imageUrl = url;
                } else if (VIDEOS.contains(extension(file.getName()))) {
                    String quality = base.equals(post) ? "HD" : base.substring(post.length() + 1);
                    downloadables.add(downloadable(quality, url));
                }
            }
        }
        // A post of images only offers its image, which the app refuses under the quality "Image".
        if (downloadables.isEmpty() && imageUrl != null) downloadables.add(downloadable("Image", imageUrl));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", !downloadables.isEmpty());
        answer.put("title", downloadables.isEmpty() ? "" : post);
        answer.put("downloadables", downloadables);
        answer.put("image_url", imageUrl != null ? imageUrl : downloadables.isEmpty() ? "" : downloadables.get(0).get("url"));
        answer.put("platform", platform);
        sendJson(exchange, downloadables.isEmpty() ? 404 : 200, answer);
    }

    private void answerReels(HttpExchange exchange) throws IOException {
        List<Map<String, Object>> videos = new ArrayList<>();
        File[] files = reelsDir.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (!file.isFile() || !VIDEOS.contains(extension(file.getName()))) continue;
                String base = baseName(file.getName());
                Map<String, Object> reel = new LinkedHashMap<>();
                reel.put("id", videos.size() + 1);
                reel.put("category", base.contains("_") ? base.substring(0, base.indexOf('_')) : "general");
                reel.put("region", Locale.getDefault().getCountry());
                reel.put("is_downloadable", true);
                reel.put("video_url", fileUrl("reels/", file));
                videos.add(reel);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("videos", videos);
        sendJson(exchange, 200, answer);
    }

    private void serveFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String ext = extension(file.getName());
        String type = VIDEOS.contains(ext) ? "video/" + ext : IMAGES.contains(ext) ? "image/" + ext : "application/octet-stream";
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, file.length());
        try (InputStream in = Files.newInputStream(file.toPath()); OutputStream out = exchange.getResponseBody()) {
            in.transferTo(out);
        }
    }

    private Map<String, String> downloadable(String quality, String url) {
        Map<String, String> item = new LinkedHashMap<>();
        item.put("quality", quality);
        item.put("url", url);
        return item;
    }

    private String fileUrl(String folder, File file) {
        return baseUrl() + folder + URLEncoder.encode(file.getName(), StandardCharsets.UTF_8).replace("+", "%20");
    }

    private void sendJson(HttpExchange exchange, int code, Object body) throws IOException {
        send(exchange, code, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        exchange.getResponseBody().write(body);
    }

    private static String baseName(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    private static String extension(String name) {
        return name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    /** Runs the server alone: MediaApiServer POSTS_DIR [REELS_DIR] [PORT]. */
    public static void main(String[] args) throws IOException {
        File posts = new File(args[0]);
        File reels = new File(args.length > 1 ? args[1] : args[0]);
        MediaApiServer server = new MediaApiServer(posts, reels, args.length > 2 ? Integer.parseInt(args[2]) : 0);
        System.out.println("media API stand-in at " + server.baseUrl());
    }
}
