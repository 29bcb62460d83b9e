/*
 * Stand-in for the app's backend (APIClient's fixed address 203.0.113.10, ports 1452 and 1133), which cannot be
 * reached here. Written from what the app reads (Model: Tokan, CatList, SongUrlResponse, VideoList, Datum) with the
 * JDK's HttpServer; it answers from a catalog file of categories and videos and serves the files the catalog lists.
 *
 *   port 1452  POST /token                -> {"token": <fresh random token>}
 *              POST /catlist              -> CatList, needs "Authorization: Bearer <issued token>" (else 401)
 *   port 1133  GET  /videostatusprovider  -> SongUrlResponse whose one link is this server's /videolist
 *              POST /videolist            -> VideoList page, needs the bearer token (else 401) and the headers
 *                                            "currentpage" (1-based) and "indexnumber" (category index; 0 = all)
 *              GET  /files/<name>         -> a thumbnail or video file listed in the catalog
 *
 * Catalog (JSON, file names relative to the catalog's folder):
 *   {"recordsPerPage": 10,
 *    "categories": [{"index": 1, "name": "Latest", "videos": [{"title": "..", "thumb": "a.png", "video": "a.mp4"}]}]}
 */
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class StatusServer {

    public static final int TOKEN_PORT = 1452;
    public static final int VIDEO_PORT = 1133;

    static class Catalog {
        int recordsPerPage;
        List<Category> categories;
    }

    static class Category {
        int index;
        String name;
        List<Video> videos;
    }

    static class Video {
        String title;
        String thumb;
        String video;
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Set<String> files = new HashSet<>();
    private final Catalog catalog;
    private final File folder;
    private final HttpServer tokenServer;
    private final HttpServer videoServer;

    private StatusServer(File catalogFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(catalogFile.toPath(), StandardCharsets.UTF_8)) {
            catalog = gson.fromJson(reader, Catalog.class);
        }
        folder = catalogFile.getAbsoluteFile().getParentFile();
        for (Category category : catalog.categories) {
            for (Video video : category.videos) {
                files.add(video.thumb);
                files.add(video.video);
            }
        }
        tokenServer = HttpServer.create(new InetSocketAddress("127.0.0.1", TOKEN_PORT), 0);
        videoServer = HttpServer.create(new InetSocketAddress("127.0.0.1", VIDEO_PORT), 0);
        tokenServer.createContext("/token", this::token);
        tokenServer.createContext("/catlist", this::catList);
        videoServer.createContext("/videostatusprovider", this::provider);
        videoServer.createContext("/videolist", this::videoList);
        videoServer.createContext("/files/", this::file);
    }

    /** Reads the catalog and starts answering on 127.0.0.1:1452 and 127.0.0.1:1133. */
    public static StatusServer start(File catalogFile) throws IOException {
        StatusServer server = new StatusServer(catalogFile);
        server.tokenServer.start();
        server.videoServer.start();
        return server;
    }

    public void stop() {
        tokenServer.stop(0);
        videoServer.stop(0);
    }

    private void token(HttpExchange exchange) throws IOException {
        if (!accept(exchange, "POST", "/token")) {
            return;
        }
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        tokens.add(token);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("token", token);
        sendJson(exchange, 200, body);
    }

    private void catList(HttpExchange exchange) throws IOException {
        if (!accept(exchange, "POST", "/catlist") || !authorized(exchange)) {
            return;
        }
        List<Map<String, Object>> data = new ArrayList<>();
        for (Category category : catalog.categories) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("Category", category.name);
            item.put("Index Number", category.index);
            data.add(item);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Message", "Success");
        body.put("Total Category", data.size());
        body.put("Data", data);
        sendJson(exchange, 200, body);
    }

    private void provider(HttpExchange exchange) throws IOException {
        if (!accept(exchange, "GET", "/videostatusprovider")) {
            return;
        }
        Map<String, Object> link = new LinkedHashMap<>();
        link.put("VideoStatusAPI", base(exchange) + "/videolist");
        List<Map<String, Object>> links = new ArrayList<>();
        links.add(link);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("APIlinks", links);
        sendJson(exchange, 200, body);
    }

    private void videoList(HttpExchange exchange) throws IOException {
        if (!accept(exchange, "POST", "/videolist") || !authorized(exchange)) {
            return;
        }
        int page;
        int index;
        try {
            page = Integer.parseInt(exchange.getRequestHeaders().getFirst("currentpage").trim());
            index = Integer.parseInt(exchange.getRequestHeaders().getFirst("indexnumber").trim());
        } catch (NullPointerException | NumberFormatException e) {
            sendMessage(exchange, 400, "currentpage and indexnumber must be numbers");
            return;
        }
        if (page < 1) {
            sendMessage(exchange, 400, "currentpage starts at 1");
            return;
        }
        // Index 0 is every video of the catalog; any other index is that category's videos.
        List<Map<String, Object>> all = new ArrayList<>();
        boolean found = index == 0;
        int id = 0;
        for (Category category : catalog.categories) {
            for (Video video : category.videos) {
                id++;
                if (index == 0 || category.index == index) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("Category", category.name);
                    item.put("ID", id);
                    item.put("Index Number", category.index);
                    item.put("Thumb", fileUrl(exchange, video.thumb));
                    item.put("Title", video.title);
                    item.put("Video", fileUrl(exchange, video.video));
                    all.add(item);
                }
            }
            found |= category.index == index;
        }
        if (!found) {
            sendMessage(exchange, 404, "No category " + index);
            return;
        }
        int size = catalog.recordsPerPage;
        int from = Math.min((page - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Current Page", page);
        body.put("Message", "Success");
        body.put("Records/Page", size);
        body.put("Total Pages", (all.size() + size - 1) / size);
        body.put("Total Records", all.size());
        body.put("Data", all.subList(from, to));
        sendJson(exchange, 200, body);
    }

    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        if (!exchange.getRequestMethod().equals("GET") || !files.contains(name)) {
            sendMessage(exchange, 404, "Not found");
            return;
        }
        byte[] bytes = Files.readAllBytes(new File(folder, name).toPath());
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        exchange.getResponseHeaders().set("Content-Type", type);
        send(exchange, 200, bytes);
    }

    /** Answers 404/405 and returns false unless the path is exactly {@code path} and the method {@code method}. */
    private boolean accept(HttpExchange exchange, String method, String path) throws IOException {
        if (!exchange.getRequestURI().getPath().equals(path)) {
            sendMessage(exchange, 404, "Not found");
            return false;
        }
        if (!exchange.getRequestMethod().equals(method)) {
            exchange.getResponseHeaders().set("Allow", method);
            sendMessage(exchange, 405, "Use " + method);
            return false;
        }
        return true;
    }

    /** Answers 401 and returns false unless the request carries "Authorization: Bearer <issued token>". */
    private boolean authorized(HttpExchange exchange) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.startsWith("Bearer ") && tokens.contains(header.substring("Bearer ".length()))) {
            return true;
        }
        exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
        sendMessage(exchange, 401, "Unauthorized");
        return false;
    }

    /** http://host:port of this request, from its Host header (else the address it arrived on). */
    private static String base(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            InetSocketAddress local = exchange.getLocalAddress();
            host = local.getAddress().getHostAddress() + ":" + local.getPort();
        }
        return "http://" + host;
    }

    private static String fileUrl(HttpExchange exchange, String name) {
        return base(exchange) + "/files/" + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private void sendMessage(HttpExchange exchange, int code, String message) throws IOException {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("Message", message);
        sendJson(exchange, code, body);
    }

    private void sendJson(HttpExchange exchange, int code, Object body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, code, gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Manual start: {@code java backend.StatusServer <catalog.json>}; stops on Ctrl-C. */
    public static void main(String[] args) throws IOException {
        if (args.length != 1) {
            System.err.println("usage: java backend.StatusServer <catalog.json>");
            System.exit(2);
        }
        StatusServer server = start(new File(args[0]));
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("backend stand-in on http://127.0.0.1:" + TOKEN_PORT + "/ (token, catlist) and http://127.0.0.1:"
                + VIDEO_PORT + "/ (videostatusprovider, videolist, files)");
    }
}
