// Local stand-in for the image-hosting REST API (api.imgur.com) and the world-clock API, for tests
// and the start command. It does the work of the endpoints the app calls for one run: images and
// albums live in memory, image bytes in files under a temp dir, tokens come from a sign-in page
// that asks for nothing. Listens on 127.0.0.1 only. API answers are {"data", "success", "status"};
// errors are {"data":{"error","request","method"},"success":false,"status":N}.
package imagehost;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.net.http.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class ImageHostServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String ALNUM = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final int PAGE_SIZE = 50;
    private static final long TOKEN_LIFETIME = 315360000L;
    private static final int CLIENT_LIMIT = 12500, USER_LIMIT = 2000, POST_LIMIT = 1250;
    private static final Pattern PART_NAME = Pattern.compile("(?i);\\s*name=\"([^\"]*)\"");
    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final HttpClient fetcher = HttpClient.newBuilder()
            .followRedirects(HttpClient.Redirect.NORMAL).connectTimeout(Duration.ofSeconds(10)).build();
    private final Path dir;
    private final SecureRandom random = new SecureRandom();

    // The store; every access holds the lock on this server.
    private final Map<String, Image> images = new HashMap<>();
    private final Map<String, Album> albums = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();   // access token -> username
    private final Map<String, String> refreshTokens = new HashMap<>();  // refresh token -> username
    private final Map<String, String> currentAccess = new HashMap<>();  // refresh token -> its access token
    private final Map<String, Long> accountIds = new HashMap<>();       // lower-case username -> id
    private final Map<String, Integer> userRemaining = new HashMap<>();
    private int clientRemaining = CLIENT_LIMIT, postRemaining = POST_LIMIT;
    private long sequence;

    /** A stored image; its bytes are in the file {id}{ext} of the temp dir. */
    private record Image(String id, String deletehash, String type, String ext, int width, int height, long size,
                         long datetime, long seq, String account, Long accountId) {
    }

    private static final class Album {
        String id, deletehash, title, description, privacy, cover, account;
        Long accountId;
        long datetime, seq;
        final List<String> imageIds = new ArrayList<>();
    }

    /** One request: query, form fields (urlencoded, or the text parts of a multipart) and part bytes. */
    private static final class Req {
        HttpExchange ex;
        String method, path, user;  // user: the issued Bearer token's account, else null
        boolean bearer;
        final Map<String, List<String>> query = new HashMap<>(), form = new HashMap<>();
        final Map<String, byte[]> parts = new HashMap<>();

        String q(String name) { return query.containsKey(name) ? query.get(name).get(0) : null; }
        String f(String name) { return form.containsKey(name) ? form.get(name).get(0) : null; }
    }

    /** Answered in the error shape with this status. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final boolean detail; // answered as {"data":{"error":{"code","message","type","exception"}}}
        ApiError(int status, String message) { this(status, message, false); }
        ApiError(int status, String message, boolean detail) { super(message); this.status = status; this.detail = detail; }
    }

    private ImageHostServer(int port) throws IOException {
        dir = Files.createTempDirectory("imagehost");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on the port (0 = any free port). */
    public static ImageHostServer start(int port) {
        try {
            return new ImageHostServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port(); }

    /** Stops serving and deletes the stored image files. */
    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        try (var files = Files.list(dir)) {
            for (Path p : (Iterable<Path>) files::iterator) Files.deleteIfExists(p);
            Files.deleteIfExists(dir);
        } catch (IOException ignored) {
            // the temp files are left behind
        }
    }

    /** Runs a server on the port in args[0] (default: any free port) and prints its base URL. */
    public static void main(String[] args) {
        ImageHostServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println(server.baseUrl());
    }

    // ---- dispatch ----

    private void handle(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.ex = ex;
        r.method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        r.path = ex.getRequestURI().getPath();
        try {
            parseUrlEncoded(ex.getRequestURI().getRawQuery(), r.query);
            parseBody(r);
            route(r);
        } catch (ApiError e) {
            sendError(r, e);
        } catch (RuntimeException e) {
            sendError(r, new ApiError(500, "Internal server error: " + e));
        } finally {
            ex.close();
        }
    }

    private void route(Req r) throws IOException {
        String[] s = r.path.substring(1).split("/");
        boolean get = r.method.equals("GET");
        if (r.path.equals("/json/utc/now") && get) {
            send(r.ex, 200, worldClock());
        } else if (r.path.equals("/oauth2/authorize") && get) {
            authorize(r);
        } else if (r.path.equals("/oauth2/callback") && get) {
            sendText(r.ex, 200, "text/html", "<html><body><p>Signed in.</p></body></html>");
        } else if (r.path.equals("/oauth2/token") && r.method.equals("POST")) {
            send(r.ex, 200, refreshToken(r));
        } else if (s[0].equals("3")) {
            authenticate(r);
            countCall(r);
            send(r.ex, 200, obj("data", api(r, s), "success", true, "status", 200));
        } else if (s.length == 1 && s[0].indexOf('.') > 0 && get) {
            serveImage(r, s[0]);
        } else {
            throw new ApiError(404, "Not found");
        }
    }

    /** The data of a /3/ call. */
    private Object api(Req r, String[] s) throws IOException {
        String m = r.method, what = s.length > 1 ? s[1] : "", arg = s.length > 2 ? s[2] : null;
        if (s.length == 2 && (what.equals("image") || what.equals("upload")) && m.equals("POST")) return upload(r);
        if (s.length == 3 && what.equals("image") && m.equals("GET")) return getImage(arg);
        if (s.length == 3 && what.equals("image") && m.equals("DELETE")) return deleteImage(r, arg);
        if (s.length == 2 && what.equals("album") && m.equals("POST")) return createAlbum(r);
        if (s.length == 3 && what.equals("album") && m.equals("GET")) return getAlbum(arg);
        if (s.length == 3 && what.equals("album") && (m.equals("POST") || m.equals("PUT"))) return updateAlbum(r, arg);
        if (s.length == 3 && what.equals("album") && m.equals("DELETE")) return deleteAlbum(r, arg, null);
        if (s.length == 3 && what.equals("gallery") && m.equals("GET")) return gallery(arg);
        if ((s.length == 4 || s.length == 5) && what.equals("account")) {
            String user = requireUser(r, arg), sub = s[3], last = s.length == 5 ? s[4] : null;
            boolean count = "count".equals(last);
            if (sub.equals("images") && m.equals("GET")) return count ? countImages(user) : imagesPage(user, page(last));
            if (sub.equals("albums") && m.equals("GET")) return count ? countAlbums(user) : albumsPage(user, page(last));
            if (sub.equals("album") && last != null && m.equals("GET")) return getAlbum(last);
            if (sub.equals("album") && last != null && m.equals("DELETE")) return deleteAlbum(r, last, user);
        }
        throw new ApiError(404, "Not found");
    }

    // ---- auth and rate limits ----

    private void authenticate(Req r) {
        String auth = r.ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || auth.isBlank()) throw new ApiError(401, "Authentication required");
        String lower = auth.trim().toLowerCase(Locale.ROOT);
        // Any Client-ID value is accepted here, whereas the real service rejects a client id that
        // is not registered.
        if (lower.startsWith("client-id")) return;
        if (!lower.startsWith("bearer")) throw new ApiError(403, "Malformed auth header");
        r.bearer = true;
        synchronized (this) {
            // An unknown Bearer token leaves user null here, so calls outside /3/account/ go ahead
            // as anonymous ones; the real service refuses an invalid access token instead.
            r.user = accessTokens.get(auth.trim().substring(6).trim());
        }
    }

    /** The account a /3/account/{username}/... call acts on: that of the issued token ("me" allowed). */
    private static String requireUser(Req r, String username) {
        if (r.user == null) throw new ApiError(403, r.bearer ? "The access token provided is invalid." : "This method requires authentication");
        if (!username.equalsIgnoreCase("me") && !username.equalsIgnoreCase(r.user)) throw new ApiError(403, "Permission denied");
        return r.user;
    }

    /**
     * These counters are never refilled during a run and no reset headers are sent, unlike the
     * real API, whose limits refill over time.
     */
    private synchronized void countCall(Req r) {
        String key = r.user != null ? "user:" + r.user : r.ex.getRequestHeaders().getFirst("Authorization");
        int user = userRemaining.getOrDefault(key, USER_LIMIT);
        boolean post = r.method.equals("POST");
        boolean exhausted = clientRemaining == 0 || user == 0 || (post && postRemaining == 0);
        if (!exhausted) {
            clientRemaining--;
            userRemaining.put(key, --user);
            if (post) postRemaining--;
        }
        var h = r.ex.getResponseHeaders();
        h.set("X-RateLimit-ClientLimit", String.valueOf(CLIENT_LIMIT));
        h.set("X-RateLimit-ClientRemaining", String.valueOf(clientRemaining));
        h.set("X-RateLimit-UserLimit", String.valueOf(USER_LIMIT));
        h.set("X-RateLimit-UserRemaining", String.valueOf(user));
        if (post) h.set("X-Post-Rate-Limit-Remaining", String.valueOf(postRemaining));
        if (exhausted) throw new ApiError(429, "Too Many Requests");
    }

    /** Sign-in stand-in: signs in as ?username= (default "tester") at once; ?deny=1 refuses. */
    private void authorize(Req r) throws IOException {
        String state = r.q("state") == null ? "" : r.q("state"), callback = baseUrl() + "/oauth2/callback";
        if (r.q("deny") != null) {
            redirect(r.ex, callback + "?error=access_denied&state=" + enc(state));
            return;
        }
        // No client_id is read here, and the redirect always goes to this server's own callback
        // page rather than to a callback registered for the client, as the real service does.
        if (!"token".equals(r.q("response_type"))) throw new ApiError(400, "Only response_type=token is supported");
        String user = r.q("username") == null || r.q("username").isBlank() ? "tester" : r.q("username");
        String access, refresh;
        long accountId;
        synchronized (this) {
            access = token();
            refresh = token();
            accountId = accountId(user);
            accessTokens.put(access, user);
            refreshTokens.put(refresh, user);
            currentAccess.put(refresh, access);
        }
        redirect(r.ex, callback + "#access_token=" + access + "&expires_in=" + TOKEN_LIFETIME
                + "&token_type=bearer&refresh_token=" + refresh + "&account_username=" + enc(user)
                + "&account_id=" + accountId + "&state=" + enc(state));
    }

    /** A new access token for a known refresh token; the previous access token stops working. */
    private synchronized Object refreshToken(Req r) {
        // The client_id and client_secret that the real token endpoint requires are neither read
        // nor checked here.
        if (!"refresh_token".equals(r.f("grant_type"))) throw new ApiError(400, "Invalid grant_type parameter or parameter missing");
        String refresh = r.f("refresh_token"), user = refresh == null ? null : refreshTokens.get(refresh);
        if (user == null) throw new ApiError(400, "Invalid refresh token");
        accessTokens.remove(currentAccess.get(refresh));
        String access = token();
        accessTokens.put(access, user);
        currentAccess.put(refresh, access);
        return obj("access_token", access, "expires_in", TOKEN_LIFETIME, "token_type", "bearer", "scope", null,
                "refresh_token", refresh, "account_id", accountId(user), "account_username", user);
    }

    private long accountId(String user) {
        return accountIds.computeIfAbsent(user.toLowerCase(Locale.ROOT), k -> 1000001L + accountIds.size());
    }

    // ---- images ----

    /** POST /3/image: multipart part "image" = file bytes, or form field "image" = URL with type=url; optional "album". */
    private Object upload(Req r) throws IOException {
        byte[] bytes = r.parts.get("image");
        // Base64 data, which the real API accepts with type=base64, is not decoded here: a form
        // field is always fetched as a URL, and a file part is sniffed as raw bytes.
        if (bytes == null || "url".equals(r.f("type"))) {
            String url = bytes != null ? new String(bytes, StandardCharsets.UTF_8) : r.f("image");
            if (url == null || url.isBlank()) throw new ApiError(400, "No image data was sent to the upload api");
            bytes = fetch(url.trim()); // outside the lock: the URL may point back at this server
        }
        // No upload size limit is applied here, whereas the real service refuses files over its
        // limits.
        String[] kind = sniff(bytes);
        if (kind == null) throw new ApiError(400, "File type invalid (1)", true);
        int[] size = dimensions(bytes);
        String albumKey = r.f("album") == null ? "" : r.f("album").trim();
        synchronized (this) {
            Album album = albumKey.isEmpty() ? null : findAlbum(albumKey);
            if (album != null) checkOwner(album, albumKey, r.user);
            Image img = new Image(freshId(), randomString(15), kind[0], kind[1], size[0], size[1], bytes.length, now(),
                    ++sequence, r.user, r.user == null ? null : accountId(r.user));
            Files.write(fileOf(img), bytes);
            images.put(img.id, img);
            if (album != null) album.imageIds.add(img.id);
            return imageJson(img);
        }
    }

    private byte[] fetch(String url) {
        try {
            URI uri = URI.create(url);
            if (!uri.getScheme().matches("(?i)https?")) throw new IOException("not http(s)");
            HttpResponse<byte[]> resp = fetcher.send(HttpRequest.newBuilder(uri).timeout(Duration.ofSeconds(30)).build(),
                    HttpResponse.BodyHandlers.ofByteArray());
            if (resp.statusCode() / 100 != 2) throw new IOException("HTTP " + resp.statusCode());
            return resp.body();
        } catch (IOException | InterruptedException | RuntimeException e) {
            if (e instanceof InterruptedException) Thread.currentThread().interrupt();
            throw new ApiError(400, "Invalid URL (" + url + ")", true);
        }
    }

    private Path fileOf(Image img) {
        return dir.resolve(img.id + img.ext);
    }

    private synchronized Object getImage(String id) {
        Image img = images.get(id);
        if (img == null) throw new ApiError(404, "Unable to find an image with the id, " + id);
        return imageJson(img);
    }

    /** By deletehash anyone may delete; by id only the owner (or anyone, for an anonymous image). */
    private synchronized Object deleteImage(Req r, String key) throws IOException {
        Image img = images.values().stream().filter(i -> i.deletehash.equals(key)).findFirst().orElse(images.get(key));
        if (img == null) throw new ApiError(404, "Unable to find an image with the id, " + key);
        if (!key.equals(img.deletehash) && img.account != null && !img.account.equalsIgnoreCase(r.user)) {
            throw new ApiError(403, "You are not the owner of image '" + img.id + "'. Use the image deletehash instead.");
        }
        images.remove(img.id);
        for (Album a : albums.values()) a.imageIds.remove(img.id);
        Files.deleteIfExists(fileOf(img));
        return true;
    }

    private synchronized Object countImages(String user) {
        return images.values().stream().filter(i -> user.equalsIgnoreCase(i.account)).count();
    }

    private synchronized Object imagesPage(String user, int page) {
        return images.values().stream().filter(i -> user.equalsIgnoreCase(i.account))
                .sorted(Comparator.comparingLong((Image i) -> -i.seq))
                .skip((long) page * PAGE_SIZE).limit(PAGE_SIZE).map(this::imageJson).collect(Collectors.toList());
    }

    private Map<String, Object> imageJson(Image i) {
        // Unlike the real API, title and description are always null because upload fields for
        // them are ignored, views stay 0, and link points at this server rather than the real
        // image host.
        return obj("id", i.id, "title", null, "description", null, "datetime", i.datetime, "type", i.type,
                "width", i.width, "height", i.height, "size", i.size, "views", 0, "deletehash", i.deletehash,
                "account_url", i.account, "account_id", i.accountId, "link", baseUrl() + "/" + i.id + i.ext);
    }

    /** GET /{id}.{ext}, the image link; a thumbnail name /{id}{s|b|t|m|l|h}.{ext} gets the original bytes. */
    private void serveImage(Req r, String name) throws IOException {
        String base = name.substring(0, name.lastIndexOf('.'));
        Image img;
        synchronized (this) {
            img = images.get(base);
            if (img == null && base.length() == 8 && "sbtmlh".indexOf(base.charAt(7)) >= 0) img = images.get(base.substring(0, 7));
        }
        byte[] bytes = null;
        try {
            if (img != null) bytes = Files.readAllBytes(fileOf(img));
        } catch (IOException e) {
            // deleted meanwhile
        }
        if (bytes == null) throw new ApiError(404, "Unable to find an image with the id, " + base);
        r.ex.getResponseHeaders().set("Content-Type", img.type);
        r.ex.sendResponseHeaders(200, bytes.length);
        r.ex.getResponseBody().write(bytes);
    }

    /** {mime type, link extension} from the leading bytes, or null for an unknown format. */
    private static String[] sniff(byte[] b) {
        if (starts(b, 0, 0x89, 'P', 'N', 'G')) return new String[]{"image/png", ".png"};
        if (starts(b, 0, 0xFF, 0xD8, 0xFF)) return new String[]{"image/jpeg", ".jpg"};
        if (starts(b, 0, 'G', 'I', 'F', '8')) return new String[]{"image/gif", ".gif"};
        if (starts(b, 0, 'R', 'I', 'F', 'F') && starts(b, 8, 'W', 'E', 'B', 'P')) return new String[]{"image/webp", ".webp"};
        if (starts(b, 0, 'B', 'M')) return new String[]{"image/bmp", ".bmp"};
        if (starts(b, 0, 'I', 'I', 42, 0) || starts(b, 0, 'M', 'M', 0, 42)) return new String[]{"image/tiff", ".tiff"};
        if (starts(b, 4, 'f', 't', 'y', 'p')) return new String[]{"video/mp4", ".mp4"};
        return null;
    }

    private static boolean starts(byte[] b, int at, int... sig) {
        if (b.length < at + sig.length) return false;
        for (int k = 0; k < sig.length; k++) if ((b[at + k] & 0xFF) != sig[k]) return false;
        return true;
    }

    /** {width, height}, or zeros when the JDK cannot decode the format. */
    private static int[] dimensions(byte[] bytes) {
        try {
            var image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image != null) return new int[]{image.getWidth(), image.getHeight()};
        } catch (IOException | RuntimeException ignored) {
            // undecodable: no size
        }
        return new int[]{0, 0};
    }

    // ---- albums ----

    private synchronized Object createAlbum(Req r) {
        Album a = new Album();
        a.id = freshId();
        a.deletehash = randomString(15);
        a.datetime = now();
        a.seq = ++sequence;
        a.account = r.user;
        a.accountId = r.user == null ? null : accountId(r.user);
        a.privacy = "hidden";
        editAlbum(a, r);
        albums.put(a.id, a);
        return albumJson(a, true);
    }

    /** POST /3/album/{id or deletehash}: title, description, privacy, cover; ids[]/deletehashes[] replace the images. */
    private synchronized Object updateAlbum(Req r, String key) {
        Album a = findAlbum(key);
        checkOwner(a, key, r.user);
        editAlbum(a, r);
        return true;
    }

    private void editAlbum(Album a, Req r) {
        if (r.f("title") != null) a.title = r.f("title");
        if (r.f("description") != null) a.description = r.f("description");
        if (r.f("privacy") != null) a.privacy = r.f("privacy").toLowerCase(Locale.ROOT);
        if (r.form.containsKey("ids[]") || r.form.containsKey("deletehashes[]")) {
            a.imageIds.clear();  // unknown ids and hashes are skipped
            for (String id : r.form.getOrDefault("ids[]", List.of())) {
                if (images.containsKey(id) && !a.imageIds.contains(id)) a.imageIds.add(id);
            }
            for (String hash : r.form.getOrDefault("deletehashes[]", List.of())) {
                images.values().stream().filter(i -> i.deletehash.equals(hash) && !a.imageIds.contains(i.id))
                        .findFirst().ifPresent(i -> a.imageIds.add(i.id));
            }
        }
        if (r.f("cover") != null && images.containsKey(r.f("cover"))) a.cover = r.f("cover");
    }

    private synchronized Object getAlbum(String key) {
        return albumJson(findAlbum(key), true);
    }

    /** owner is set for /3/account/{username}/album/{id}, where the album must be that user's. */
    private synchronized Object deleteAlbum(Req r, String key, String owner) {
        Album a = findAlbum(key);
        if (owner != null && !owner.equalsIgnoreCase(a.account)) throw new ApiError(403, "Permission denied");
        checkOwner(a, key, r.user);
        albums.remove(a.id);
        return true;
    }

    private synchronized Object countAlbums(String user) {
        return albums.values().stream().filter(a -> user.equalsIgnoreCase(a.account)).count();
    }

    private synchronized Object albumsPage(String user, int page) {
        return albums.values().stream().filter(a -> user.equalsIgnoreCase(a.account))
                .sorted(Comparator.comparingLong((Album a) -> -a.seq))
                .skip((long) page * PAGE_SIZE).limit(PAGE_SIZE).map(a -> albumJson(a, false)).collect(Collectors.toList());
    }

    /** A gallery entry here is an album. */
    private synchronized Object gallery(String id) {
        // Any stored album is found here, hidden or not, whereas the real gallery holds only items
        // that were posted to it.
        Album a = albums.get(id);
        if (a == null) throw new ApiError(404, "Unable to find a gallery item with the id, " + id);
        return obj("id", a.id, "title", a.title, "is_album", true, "link", baseUrl() + "/a/" + a.id,
                "images_count", a.imageIds.size(), "images", imagesOf(a));
    }

    private Album findAlbum(String key) {
        Album a = albums.get(key);
        if (a == null) a = albums.values().stream().filter(x -> x.deletehash.equals(key)).findFirst().orElse(null);
        if (a == null) throw new ApiError(404, "Unable to find an album with the id, " + key);
        return a;
    }

    /** Through its deletehash anyone may change an album; through its id its owner (anyone, if anonymous). */
    private static void checkOwner(Album a, String key, String user) {
        if (!key.equals(a.deletehash) && a.account != null && !a.account.equalsIgnoreCase(user)) {
            throw new ApiError(403, "You are not the owner of album '" + a.id + "'. For anonymous albums use the album deletehash.");
        }
    }

    private List<Map<String, Object>> imagesOf(Album a) {
        return a.imageIds.stream().map(images::get).map(this::imageJson).collect(Collectors.toList());
    }

    private Map<String, Object> albumJson(Album a, boolean withImages) {
        String cover = a.imageIds.contains(a.cover) ? a.cover : a.imageIds.isEmpty() ? null : a.imageIds.get(0);
        Map<String, Object> m = obj("id", a.id, "title", a.title, "description", a.description, "datetime", a.datetime,
                "cover", cover, "account_url", a.account, "account_id", a.accountId, "privacy", a.privacy,
                "layout", "blog", "views", 0, "link", baseUrl() + "/a/" + a.id, "images_count", a.imageIds.size(),
                "deletehash", a.deletehash);
        if (withImages) m.put("images", imagesOf(a));
        return m;
    }

    // ---- world clock ----

    /** GET /json/utc/now: the real current UTC time; the app reads currentDateTime as yyyy-MM-ddTHH:mm. */
    private static Object worldClock() {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        return obj("$id", "1", "currentDateTime", now.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm'Z'")),
                "utcOffset", "00:00:00", "isDayLightSavingsTime", false,
                "dayOfTheWeek", now.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH), "timeZoneName", "UTC",
                "currentFileTime", (now.toInstant().toEpochMilli() + 11644473600000L) * 10000L, // 100 ns units since 1601
                "ordinalDate", now.getYear() + "-" + now.getDayOfYear(), "serviceResponse", null);
    }

    // ---- request parsing ----

    private static void parseBody(Req r) throws IOException {
        byte[] body = r.ex.getRequestBody().readAllBytes();
        String type = Objects.toString(r.ex.getRequestHeaders().getFirst("Content-Type"), "");
        Matcher boundary = BOUNDARY.matcher(type);
        if (body.length == 0) return;
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/") && boundary.find()) {
            parseMultipart(body, boundary.group(1), r);
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), r.form);
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] first = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, first, 0);
        while (pos >= 0) {
            int start = pos + first.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            int headersEnd = indexOf(body, blank, start), end = headersEnd < 0 ? -1 : indexOf(body, next, headersEnd + 4);
            if (end < 0) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.ISO_8859_1);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, end);
            Matcher name = PART_NAME.matcher(headers);
            if (name.find()) {
                Matcher type = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(headers);
                r.parts.put(name.group(1), content);
                if (!type.find() || type.group(1).toLowerCase(Locale.ROOT).startsWith("text/")) {
                    r.form.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = end + 2;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int k = 0; k < needle.length; k++) if (hay[i + k] != needle[k]) continue outer;
            return i;
        }
        return -1;
    }

    private static void parseUrlEncoded(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.computeIfAbsent(key, k -> new ArrayList<>())
                    .add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The 0-based page number of a path; none means page 0. */
    private static int page(String arg) {
        try {
            int page = arg == null ? 0 : Integer.parseInt(arg);
            if (page >= 0) return page;
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new ApiError(400, "Invalid page number: " + arg);
    }

    // ---- responses and helpers ----

    /** A JSON object from key, value pairs, in that order; null values are kept. */
    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    /** The API's three error shapes: rate limits as "errors", upload faults with details, the rest plain. */
    private static void sendError(Req r, ApiError e) throws IOException {
        Object error = e.detail ? obj("code", 1003, "message", e.getMessage(), "type", "ImgurException", "exception", List.of()) : e.getMessage();
        send(r.ex, e.status, e.status == 429
                ? obj("errors", List.of(obj("id", Long.toHexString(System.nanoTime()), "code", "429", "status", "Too Many Requests", "detail", e.getMessage())))
                : obj("data", obj("error", error, "request", r.path, "method", r.method), "success", false, "status", e.status));
    }

    private static void send(HttpExchange ex, int status, Object json) throws IOException {
        sendText(ex, status, "application/json", GSON.toJson(json));
    }

    private static void sendText(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
    }

    private static void redirect(HttpExchange ex, String location) throws IOException {
        ex.getResponseHeaders().set("Location", location);
        sendText(ex, 302, "text/html", "<html><body><a href=\"" + location + "\">Continue</a></body></html>");
    }

    private static String enc(String s) { return URLEncoder.encode(s, StandardCharsets.UTF_8); }

    private static long now() { return System.currentTimeMillis() / 1000; }

    private String freshId() {
        String id;
        do {
            id = randomString(7);
        } while (images.containsKey(id) || albums.containsKey(id));
        return id;
    }

    private String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) sb.append(ALNUM.charAt(random.nextInt(ALNUM.length())));
        return sb.toString();
    }

    private String token() {
        byte[] b = new byte[20];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }
}
