/*
 * Stand-in for the news portal's backends, which cannot be had here: the services server
 * (sections, cinemas, events), the REST api (app config, news lists, articles), the contents
 * server (traffic XML), the account server (login, social login, profile), the community server
 * (places) and the cinema film covers. One HTTP server on 127.0.0.1 answers the app's requests of
 * both platform families (legacy and bbnx) under the prefixes /services, /rest, /contents,
 * /account, /community and /covers (pictures under /images). Every answer is computed from the
 * data file /backend-data.json (a classpath resource, else stubs/backend/backend-data.json) and
 * the request. Profile saves change the users in memory only; start() after stop() reloads them.
 */
package com.meltenex.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class BackendStub {

    public static final int DEFAULT_PORT = 8089;
    private static final String DATA_RESOURCE = "/backend-data.json";
    private static final String DATA_FILE = "stubs/backend/backend-data.json";
    private static final String[] PRIVATE_USER_KEYS =
            {"password", "facebookID", "googleID", "twitterID", "linkedinID", "suscripciones"};
    private static final String[] PROFILE_KEYS = {"nombre", "apellidos", "DNI", "telefono", "gender",
            "fnacimiento", "recibirComunicaciones", "recibirComunicacionesTerceros"};
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Object LOCK = new Object();
    /** Keys are "METHOD path-regex". */
    private static final Map<Pattern, Handler> ROUTES = new LinkedHashMap<>();

    private static HttpServer server;
    private static ExecutorService executor;
    private static JsonObject data;
    private static volatile String siteType;
    private static boolean verbose;

    public static void main(String[] args) {
        verbose = true;
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("Backend stub listening on http://127.0.0.1:" + port);
    }

    /** Starts the server on the default port unless it is already running. */
    public static void ensureStarted() {
        start(DEFAULT_PORT);
    }

    /** Starts the server with freshly loaded data; does nothing while it is already running. */
    public static synchronized void start(int port) {
        if (server != null) return;
        synchronized (LOCK) {
            data = loadData();
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Backend stub cannot listen on port " + port, e);
        }
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", BackendStub::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
    }

    /** The site type that /rest/config serves ("A" or "B"); null goes back to the data's. */
    public static void setSiteType(String type) {
        siteType = type;
    }

    private static JsonObject loadData() {
        try (InputStream stream = BackendStub.class.getResourceAsStream(DATA_RESOURCE)) {
            if (stream != null) return JsonParser.parseReader(new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try (Reader reader = Files.newBufferedReader(Paths.get(DATA_FILE), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Backend data not found: " + DATA_RESOURCE + " or " + DATA_FILE, e);
        }
    }

    private interface Handler {
        Reply handle(Matcher path, Request request) throws Exception;
    }

    private static class Request {
        String host;
        Map<String, String> query;
        Map<String, String> form;
    }

    private static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static void route(String methodAndPath, Handler handler) {
        ROUTES.put(Pattern.compile(methodAndPath), handler);
    }

    static {
        route("GET /services/iphone/secciones\\.json", (m, r) -> sections("id", r));
        route("GET /rest/sections", (m, r) -> sections("nxId", r));
        route("GET /rest/config", (m, r) -> json(obj("type", siteType != null ? siteType : text(portal(), "type", "A"),
                "accountBaseUrl", "http://" + r.host + "/account")));
        route("GET /rest/(ed/rest/json/ultimas|articles/latest)", (m, r) -> json(newsList(articles(a -> true), r, false)));
        route("GET /rest/ed/rest/json/seccion/(\\d+)", (m, r) -> sectionNews(Integer.parseInt(m.group(1)), r, true));
        route("GET /rest/home", (m, r) -> sectionNews(portal().get("homeSectionId").getAsInt(), r, false));
        route("GET /rest/sections/(\\d+)/articles", (m, r) -> sectionNews(Integer.parseInt(m.group(1)), r, false));
        route("GET /rest/(?:ed/rest/noticia|articles)/(\\d+)", (m, r) -> article(Integer.parseInt(m.group(1)), r));
        route("POST /account/login-social/movil", (m, r) -> passwordLogin(r));
        route("POST /account/login_social/(facebook|twitter|google|linkedin)_movil", (m, r) -> socialLogin(m.group(1) + "ID", r));
        route("PUT /account/v1/rest/usuario/([^/]+)", (m, r) -> saveUser(m.group(1), r));
        route("GET /services/ocio/cine/salas/cines_([^/]+)\\.json", (m, r) -> isPortal(m.group(1)) ? cinemas(r, true) : notFound("portal"));
        route("GET /services/leisure/billboard", (m, r) -> cinemas(r, false));
        route("GET /services/(?:ocio/cine/local_([^/]+)\\.json|leisure/billboard/([^/]+)/sessions)",
                (m, r) -> cinema(m.group(1) != null ? m.group(1) : m.group(2)));
        route("GET /services/ocio/eventos_([^/]+)\\.json", (m, r) -> isPortal(m.group(1)) ? events(r) : notFound("portal"));
        route("GET /services/leisure/events", (m, r) -> events(r));
        route("GET /community/movil/facebook/get_facebookPlaces\\.php", (m, r) -> places(r));
        route("GET /contents/elementosExt/mapas/xml/incidenciasLocales\\.xml", (m, r) -> incidents());
        route("GET /(?:covers|images)/([^/]+)", (m, r) -> image(m.group(1)));
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Exception e) {
            reply = error(500, e.toString());
        }
        if (verbose) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream output = exchange.getResponseBody()) {
            output.write(reply.body);
        }
    }

    private static Reply dispatch(HttpExchange exchange) throws Exception {
        String methodAndPath = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
        for (Map.Entry<Pattern, Handler> route : ROUTES.entrySet()) {
            Matcher matcher = route.getKey().matcher(methodAndPath);
            if (!matcher.matches()) continue;
            Request request = new Request();
            String host = exchange.getRequestHeaders().getFirst("Host");
            request.host = host != null ? host : "127.0.0.1:" + exchange.getLocalAddress().getPort();
            request.query = decodeForm(exchange.getRequestURI().getRawQuery());
            try (InputStream body = exchange.getRequestBody()) {
                request.form = decodeForm(new String(readAll(body), StandardCharsets.UTF_8));
            }
            synchronized (LOCK) {
                return route.getValue().handle(matcher, request);
            }
        }
        return notFound(methodAndPath);
    }

    /** Sections carry their id under idKey ("id" on legacy, "nxId" on bbnx); urls become absolute. */
    private static Reply sections(String idKey, Request request) {
        JsonArray sections = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("sections")) {
            JsonObject section = element.getAsJsonObject().deepCopy();
            if (section.has("id")) section.add(idKey, section.remove("id"));
            if (section.has("url")) section.addProperty("url", absolute(request.host, text(section, "url", null)));
            sections.add(section);
        }
        return json(sections);
    }

    /** Home lists the articles marked home, 99999 the premium ones, any other section its own. */
    private static Reply sectionNews(int sectionId, Request request, boolean inSection) {
        Predicate<JsonObject> filter;
        if (sectionId == portal().get("homeSectionId").getAsInt()) {
            filter = article -> article.get("home").getAsBoolean();
        } else if (sectionId == portal().get("subscriberSectionId").getAsInt()) {
            filter = article -> article.get("premium").getAsBoolean();
        } else if (findSection(sectionId) != null) {
            filter = article -> article.get("section").getAsInt() == sectionId;
        } else {
            return notFound("section " + sectionId);
        }
        return json(newsList(articles(filter), request, inSection));
    }

    private static JsonObject newsList(List<JsonObject> articles, Request request, boolean inSection) {
        JsonArray items = new JsonArray();
        for (JsonObject article : articles) items.add(newsItem(article, request.host));
        JsonObject list = obj("noticias", obj("noticia", items));
        return inSection ? obj("seccion", list) : list;
    }

    /** One list entry, its parts as typed components: 10 epigraph, 1 title, 9 subtitle, 3 image, 7 video, 2 body, 17 signature. */
    private static JsonObject newsItem(JsonObject article, String host) {
        String image = absolute(host, text(article, "image", null));
        String author = text(article, "author", null);
        JsonArray components = new JsonArray();
        component(components, obj("idTipo", "10", "content", text(article, "epigraph", null)));
        component(components, obj("idTipo", "1", "content", text(article, "title", null)));
        component(components, obj("idTipo", "9", "content", text(article, "subtitle", null)));
        if (article.has("video")) {
            component(components, obj("idTipo", "7", "preview", image, "path", absolute(host, text(article, "video", null))));
        } else {
            component(components, obj("idTipo", "3", "path", image));
        }
        component(components, obj("idTipo", "2", "content", String.join("\n\n", strings(article.getAsJsonArray("body"))), "firma", author));
        component(components, obj("idTipo", "17", "content", author));
        return obj("id", article.get("id").getAsInt(), "link", link(host, article),
                "fechaCreacion", text(article, "date", null),
                "premium", article.get("premium").getAsBoolean() ? "1" : "0",
                "seccion", obj("idSeccion", article.get("section").getAsInt(), "content", sectionName(article)),
                "componentes", obj("componente", components));
    }

    /** Adds the component only when it has a value besides its idTipo. */
    private static void component(JsonArray components, JsonObject component) {
        if (component.size() > 1) components.add(component);
    }

    private static Reply article(int id, Request request) {
        JsonObject article = findArticle(id);
        if (article == null) return notFound("article " + id);
        String host = request.host;
        List<String> paragraphs = strings(article.getAsJsonArray("body"));
        if (article.has("laliga")) {
            paragraphs.add("<iframe src=\"" + text(article, "laliga", null) + "\" width=\"640\" height=\"360\"></iframe>");
        }
        String image = absolute(host, text(article, "image", null));
        String video = absolute(host, text(article, "video", null));
        // The portal writes its dates at GMT+2.
        String date = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss.000000")
                .format(Instant.parse(text(article, "date", null)).atOffset(ZoneOffset.ofHours(2)));
        JsonObject section = obj("idBloque", article.get("section").getAsInt(), "nombre", sectionName(article));
        return json(obj("data", obj(
                "idNoticia", id,
                "titular", text(article, "title", null),
                "epigrafe", text(article, "epigraph", ""),
                "subtitulo", text(article, "subtitle", null),
                "url", link(host, article),
                "premium", article.get("premium").getAsBoolean() ? 1 : 0,
                "texto", String.join("<br /><br />", paragraphs),
                "firma", text(article, "author", ""),
                "autores", array(obj("alias", text(article, "author", ""))),
                "seccion", section,
                "publicadaen", array(obj("seccion", section)),
                "fechaActualizacionWeb", obj("date", date),
                "fotos", image == null ? null : array(obj("url", image)),
                "videos", video == null ? null : array(obj("texto",
                        "<video controls><source src=\"" + video + "\" type=\"video/mp4\"></video>")))));
    }

    /** The matching articles, newest first. */
    private static List<JsonObject> articles(Predicate<JsonObject> filter) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("articles")) {
            if (filter.test(element.getAsJsonObject())) articles.add(element.getAsJsonObject());
        }
        articles.sort(Comparator.comparing((JsonObject a) -> Instant.parse(text(a, "date", null))).reversed());
        return articles;
    }

    private static JsonObject findArticle(int id) {
        List<JsonObject> found = articles(article -> article.get("id").getAsInt() == id);
        return found.isEmpty() ? null : found.get(0);
    }

    private static JsonObject findSection(int id) {
        for (JsonElement element : data.getAsJsonArray("sections")) {
            JsonObject section = element.getAsJsonObject();
            if (section.has("id") && section.get("id").getAsInt() == id) return section;
        }
        return null;
    }

    private static String sectionName(JsonObject article) {
        JsonObject section = findSection(article.get("section").getAsInt());
        return section != null ? text(section, "nombre", "") : "";
    }

    private static String link(String host, JsonObject article) {
        return "http://" + host + "/portal/noticias/" + article.get("id").getAsInt();
    }

    private static Reply passwordLogin(Request request) {
        String email = request.form.get("login_email");
        String password = request.form.get("login_password");
        JsonObject user = findUser(request, candidate -> email != null
                && email.equalsIgnoreCase(text(candidate, "idLogin", null))
                && text(candidate, "password", "").equals(password));
        return user == null ? json(obj("error", "Usuario o contraseña incorrectos")) : userReply(user);
    }

    /** The form key (facebookID, twitterID, googleID, linkedinID) is also the user's field. */
    private static Reply socialLogin(String key, Request request) {
        String socialId = request.form.get(key);
        JsonObject user = findUser(request, candidate -> socialId != null && socialId.equals(text(candidate, key, null)));
        return user == null ? json(obj("error", "Usuario no registrado")) : userReply(user);
    }

    private static JsonObject findUser(Request request, Predicate<JsonObject> match) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (text(user, "idPortal", "").equals(request.form.get("idPortal")) && match.test(user)) return user;
        }
        return null;
    }

    private static Reply userReply(JsonObject user) {
        JsonObject publicUser = user.deepCopy();
        for (String key : PRIVATE_USER_KEYS) publicUser.remove(key);
        JsonElement subscriptions = user.has("suscripciones") ? user.get("suscripciones") : new JsonArray();
        return json(obj("data", obj("user", publicUser, "suscripciones", subscriptions)));
    }

    /** Fields missing from the form keep their value; email is the login. */
    private static Reply saveUser(String id, Request request) {
        JsonObject user = null;
        for (JsonElement element : data.getAsJsonArray("users")) {
            if (text(element.getAsJsonObject(), "id", "").equals(id)) user = element.getAsJsonObject();
        }
        if (user == null) return notFound("user " + id);
        Map<String, String> form = request.form;
        for (String key : PROFILE_KEYS) {
            if (form.containsKey(key)) user.addProperty(key, form.get(key));
        }
        if (form.containsKey("email")) user.addProperty("idLogin", form.get("email"));
        if (!user.has("person_current_location")) user.add("person_current_location", array(new JsonObject()));
        JsonObject location = user.getAsJsonArray("person_current_location").get(0).getAsJsonObject();
        if (form.containsKey("addresses_street_address")) location.addProperty("street_address", form.get("addresses_street_address"));
        if (form.containsKey("addresses_postal_code")) location.addProperty("postal_code", form.get("addresses_postal_code"));
        return userReply(user);
    }

    /** Each cinema lists the films of its sessions; legacy covers are file names, bbnx ones URLs. */
    private static Reply cinemas(Request request, boolean legacy) {
        JsonArray cinemas = new JsonArray();
        JsonObject films = new JsonObject();
        for (JsonElement element : data.getAsJsonArray("cinemas")) {
            JsonObject cinema = element.getAsJsonObject();
            Set<String> codes = new LinkedHashSet<>();
            for (JsonElement session : cinema.getAsJsonArray("horarios")) {
                codes.add(text(session.getAsJsonObject(), "pelicula", null));
            }
            JsonArray filmCodes = new JsonArray();
            for (String code : codes) {
                filmCodes.add(code);
                JsonObject film = data.getAsJsonObject("films").getAsJsonObject(code).deepCopy();
                if (!legacy) film.addProperty("caratula", "http://" + request.host + "/covers/" + text(film, "caratula", ""));
                films.add(code, film);
            }
            cinemas.add(obj("codigo", text(cinema, "codigo", null), "nombre", text(cinema, "nombre", null),
                    "geolocalizacion", cinema.get("geolocalizacion"), "codPeliculas", filmCodes));
        }
        return json(obj("cine", cinemas, "peliculas", films));
    }

    private static Reply cinema(String code) {
        for (JsonElement element : data.getAsJsonArray("cinemas")) {
            if (text(element.getAsJsonObject(), "codigo", "").equals(code)) return json(obj("cine", element));
        }
        return notFound("cinema " + code);
    }

    private static Reply events(Request request) {
        JsonArray places = data.getAsJsonArray("lugares").deepCopy();
        for (JsonElement place : places) {
            for (JsonElement event : place.getAsJsonObject().getAsJsonArray("eventos")) {
                JsonObject e = event.getAsJsonObject();
                if (e.has("foto")) e.addProperty("foto", absolute(request.host, text(e, "foto", null)));
            }
        }
        return json(obj("lugares", places));
    }

    /** Places of the requested tipo, nearest to coords ("lat,lon") first; 0,0 ones last. */
    private static Reply places(Request request) {
        if (!isPortal(request.query.get("idPortal"))) return notFound("portal");
        String[] coords = request.query.getOrDefault("coords", "").split(",");
        if (coords.length != 2) return error(400, "coords must be lat,lon");
        double lat = Double.parseDouble(coords[0]);
        double lon = Double.parseDouble(coords[1]);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("establecimientos")) {
            JsonObject place = element.getAsJsonObject();
            if (!text(place, "tipo", "").equals(request.query.get("tipo"))) continue;
            place = place.deepCopy();
            JsonArray photos = new JsonArray();
            for (String photo : strings(place.getAsJsonArray("fotos"))) photos.add(absolute(request.host, photo));
            place.add("fotos", photos);
            found.add(place);
        }
        found.sort(Comparator.comparingDouble(place -> {
            JsonObject geo = place.getAsJsonObject("geo");
            double pLat = geo.get("lat").getAsDouble();
            double pLon = geo.get("lon").getAsDouble();
            if (pLat == 0 && pLon == 0) return Double.MAX_VALUE;
            double x = (pLon - lon) * Math.cos(Math.toRadians(lat));
            return x * x + (pLat - lat) * (pLat - lat);
        }));
        JsonArray places = new JsonArray();
        found.forEach(places::add);
        return json(obj("establecimientos", places));
    }

    private static Reply incidents() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<incidencias>\n");
        for (JsonElement element : data.getAsJsonArray("incidencias")) {
            xml.append("  <incidencia>");
            for (Map.Entry<String, JsonElement> field : element.getAsJsonObject().entrySet()) {
                String value = field.getValue().getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                xml.append('<').append(field.getKey()).append('>').append(value).append("</").append(field.getKey()).append('>');
            }
            xml.append("</incidencia>\n");
        }
        xml.append("</incidencias>\n");
        return new Reply(200, "text/xml; charset=UTF-8", xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A small solid picture whose colour follows the name. */
    private static Reply image(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        graphics.fillRect(0, 0, 64, 48);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Reply(200, "image/png", png.toByteArray());
    }

    private static JsonObject portal() {
        return data.getAsJsonObject("portal");
    }

    private static boolean isPortal(String portalId) {
        return text(portal(), "id", "").equals(portalId);
    }

    /** Builds an object from key/value pairs; null values are left out. */
    private static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            String key = (String) keysAndValues[i];
            Object value = keysAndValues[i + 1];
            if (value instanceof JsonElement) object.add(key, (JsonElement) value);
            else if (value instanceof Number) object.addProperty(key, (Number) value);
            else if (value != null) object.addProperty(key, value.toString());
        }
        return object;
    }

    private static JsonArray array(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static String text(JsonObject object, String key, String fallback) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? fallback : value.getAsString();
    }

    private static List<String> strings(JsonArray array) {
        List<String> strings = new ArrayList<>();
        if (array != null) array.forEach(element -> strings.add(element.getAsString()));
        return strings;
    }

    /** "/images/a.png" becomes "http://host/images/a.png"; null stays null. */
    private static String absolute(String host, String path) {
        return path == null || !path.startsWith("/") ? path : "http://" + host + path;
    }

    private static Map<String, String> decodeForm(String encoded) throws IOException {
        Map<String, String> values = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return values;
        for (String pair : encoded.split("&")) {
            String[] keyValue = pair.split("=", 2);
            values.put(URLDecoder.decode(keyValue[0], "UTF-8"),
                    keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
        }
        return values;
    }

    private static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int count; (count = input.read(buffer)) != -1; ) output.write(buffer, 0, count);
        return output.toByteArray();
    }

    private static Reply json(JsonElement body) {
        return new Reply(200, "application/json; charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound(String what) {
        return error(404, "Not found: " + what);
    }

    private static Reply error(int status, String message) {
        return new Reply(status, "application/json; charset=UTF-8",
                GSON.toJson(obj("error", message)).getBytes(StandardCharsets.UTF_8));
    }
}
