// Stand-in for the conference's backend: a small HTTP server on loopback, its state in memory,
// seeded from data/seed.json, its pictures served from data/images.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    private final HttpServer server;
    private final Path dataDir;
    private final JsonObject data;
    private final JsonArray messages = new JsonArray();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private int nextClientId;

    private StubServer(int port) throws IOException {
        dataDir = Paths.get(System.getProperty("stub.data", "stubs/server/data"));
        data = new JsonParser().parse(new String(Files.readAllBytes(dataDir.resolve("seed.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement client : data.getAsJsonArray("clients")) {
            nextClientId = Math.max(nextClientId, Integer.parseInt(client.getAsJsonObject().get("id").getAsString()));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public static StubServer start(int port) {
        try {
            StubServer stubServer = new StubServer(port);
            stubServer.server.start();
            return stubServer;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("stub.port", "8080"));
        System.out.println(start(port).getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        System.out.println("[stub] " + exchange.getRequestMethod() + " " + path);
        byte[] body = exchange.getRequestBody().readAllBytes();
        try {
            if (path.startsWith("/images/")) {
                serveImage(exchange, path.substring("/images/".length()));
                return;
            }
            String name = path.substring(1);
            JsonObject answer;
            if (name.equals("add_gallery_image")) {
                answer = addGalleryImage(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            } else {
                answer = call(name, parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=UTF-8", withImageUrls(answer).toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject call(String name, Map<String, String> form) {
        switch (name) {
            case "login":
                return login(form);
            case "register":
                return register(form);
            case "forgot_password": {
                JsonObject client = clientBy("email", form.get("email"));
                if (client == null) {
                    return result(false, "This email is not registered.");
                }
                String password = Long.toString(new SecureRandom().nextLong() & Long.MAX_VALUE, 36).substring(0, 8);
                client.addProperty("password", password);
                System.out.println("[stub] new password for " + form.get("email") + ": " + password);
                return result(true, "A new password has been sent to your email.");
            }
            case "change_password": {
                JsonObject client = clientBy("email", form.get("email"));
                if (client == null) {
                    return result(false, "This email is not registered.");
                }
                client.addProperty("password", form.get("password"));
                return result(true, "Your password has been changed.");
            }
            case "client_update": {
                JsonObject client = clientBy("id", form.get("client_id"));
                if (client == null) {
                    return result(false, "No such client.");
                }
                client.addProperty("location_id", form.get("location_id"));
                return result(true, "Your profile has been updated.");
            }
            case "add_message": {
                JsonObject message = new JsonObject();
                for (String key : new String[]{"name", "email", "type", "location_id"}) {
                    message.addProperty(key, form.get(key));
                }
                // The app sends every "&" of the text as "ampamp;".
                message.addProperty("message", form.get("message").replace("ampamp;", "&"));
                messages.add(message);
                return result(true, "Your message has been sent.");
            }
            case "submit_survey": {
                JsonObject client = clientBy("id", form.get("client_id"));
                if (client == null) {
                    return result(false, "No such client.");
                }
                client.add("survey_answers", new JsonParser().parse(form.get("answers")));
                return result(true, "Thank you for taking the survey.");
            }
            case "vendor_questions":
                return vendorQuestions(form);
            case "submit_questions":
                return submitQuestions(form);
            case "push_messages":
                return pushMessages(form);
            case "locations":
                return locations();
            default:
                return null;
        }
    }

    private JsonObject login(Map<String, String> form) {
        JsonObject client = clientBy("email", form.get("email"));
        if (client == null || !client.get("password").getAsString().equals(form.get("password"))) {
            return result(false, "Invalid email or password.");
        }
        JsonObject answer = result(true, null);
        JsonObject user = new JsonObject();
        for (String key : new String[]{"id", "first_name", "last_name", "email"}) {
            user.add(key, client.get(key));
        }
        answer.add("user details", user);
        for (String key : new String[]{"schedule", "sponsors", "speakers", "Floor Plan", "welcome_letter", "social_media", "survey", "offers"}) {
            answer.add(key, data.get(key));
        }
        JsonArray gallery = data.getAsJsonArray("gallery").deepCopy();
        for (String upload : uploads.keySet()) {
            JsonObject image = new JsonObject();
            image.addProperty("image_url", "images/" + upload);
            gallery.add(image);
        }
        answer.add("gallery", gallery);
        JsonArray stories = data.getAsJsonArray("stories").deepCopy();
        for (JsonElement element : messages) {
            JsonObject message = element.getAsJsonObject();
            if ("stories".equals(stringOf(message, "type"))) {
                JsonObject story = new JsonObject();
                story.add("name", message.get("name"));
                story.add("message", message.get("message"));
                stories.add(story);
            }
        }
        answer.add("stories", stories);
        answer.addProperty("points", client.get("points").getAsString());
        JsonObject location = locationBy(form.get("location_id"));
        answer.add("push_messages", location == null ? new JsonArray() : location.get("messages"));
        return answer;
    }

    private JsonObject register(Map<String, String> form) {
        if (clientBy("email", form.get("email")) != null) {
            return result(false, "This email is already registered.");
        }
        JsonObject client = new JsonObject();
        client.addProperty("id", String.valueOf(++nextClientId));
        for (String key : new String[]{"first_name", "last_name", "phone_no", "company_name", "email", "password"}) {
            client.addProperty(key, form.get(key));
        }
        client.addProperty("points", 0);
        data.getAsJsonArray("clients").add(client);
        return result(true, "Registered.");
    }

    private JsonObject vendorQuestions(Map<String, String> form) {
        JsonObject vendor = vendorBy(form.get("vendor_code"));
        if (vendor == null) {
            return result(false, "No quiz found for this code.");
        }
        JsonArray questions = new JsonArray();
        for (JsonElement element : vendor.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject().deepCopy();
            question.remove("right_answer");
            questions.add(question);
        }
        JsonObject answer = result(true, null);
        answer.add("questions", questions);
        return answer;
    }

    private JsonObject submitQuestions(Map<String, String> form) {
        JsonObject vendor = vendorBy(form.get("vendor_id"));
        JsonObject client = clientBy("id", form.get("client_id"));
        if (vendor == null || client == null) {
            return result(false, "No quiz found for this code.");
        }
        int right = 0;
        for (JsonElement given : new JsonParser().parse(form.get("client_answers")).getAsJsonArray()) {
            for (JsonElement question : vendor.getAsJsonArray("questions")) {
                if (stringOf(question.getAsJsonObject(), "question_id").equals(stringOf(given.getAsJsonObject(), "question_id"))
                        && stringOf(question.getAsJsonObject(), "right_answer").equals(stringOf(given.getAsJsonObject(), "client_answer"))) {
                    right++;
                }
            }
        }
        client.addProperty("points", client.get("points").getAsInt() + 10 * right);
        JsonObject answer = result(true, null);
        answer.addProperty("client_result", String.valueOf(right));
        return answer;
    }

    private JsonObject pushMessages(Map<String, String> form) {
        JsonObject client = clientBy("id", form.get("client_id"));
        String chosen = client == null ? "" : stringOf(client, "location_id");
        JsonArray pushMessages = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("locations")) {
            JsonObject location = element.getAsJsonObject();
            if (chosen.isEmpty() || ("," + chosen + ",").contains("," + stringOf(location, "id") + ",")) {
                JsonObject pushMessage = new JsonObject();
                pushMessage.add("location_id", location.get("id"));
                pushMessage.add("location_name", location.get("name"));
                pushMessage.add("messages", location.get("messages"));
                pushMessages.add(pushMessage);
            }
        }
        JsonObject answer = result(true, null);
        answer.add("push_messages", pushMessages);
        return answer;
    }

    private JsonObject locations() {
        JsonArray locations = new JsonArray();
        for (JsonElement element : data.getAsJsonArray("locations")) {
            JsonObject location = new JsonObject();
            location.add("id", element.getAsJsonObject().get("id"));
            location.add("name", element.getAsJsonObject().get("name"));
            locations.add(location);
        }
        JsonObject answer = result(true, null);
        answer.add("locations", locations);
        return answer;
    }

    private JsonObject addGalleryImage(String contentType, byte[] body) {
        // Works on the body as ISO-8859-1 text, which keeps every byte as one char.
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length()).split(";")[0];
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd >= 0 && part.substring(0, headersEnd).contains("name=\"image\"")) {
                String content = part.substring(headersEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                uploads.put("upload" + (uploads.size() + 1) + ".jpg", content.getBytes(StandardCharsets.ISO_8859_1));
                return result(true, "Your photo has been uploaded.");
            }
        }
        return result(false, "No image was sent.");
    }

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        byte[] image = uploads.get(name);
        Path file = dataDir.resolve("images").resolve(name);
        if (image == null && !name.contains("/") && Files.isRegularFile(file)) {
            image = Files.readAllBytes(file);
        }
        if (image == null) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, name.endsWith(".jpg") ? "image/jpeg" : "image/png", image);
        }
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    /** Turns every string that is a path under images/ into an absolute URL on this server. */
    private JsonElement withImageUrls(JsonElement element) {
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString() && element.getAsString().startsWith("images/")) {
            return new JsonPrimitive(getBaseUrl() + element.getAsString());
        }
        if (element.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                array.add(withImageUrls(item));
            }
            return array;
        }
        if (element.isJsonObject()) {
            JsonObject object = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                object.add(entry.getKey(), withImageUrls(entry.getValue()));
            }
            return object;
        }
        return element;
    }

    private static JsonObject result(boolean status, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", String.valueOf(status));
        if (message != null) {
            answer.addProperty("message", message);
        }
        return answer;
    }

    private static String stringOf(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private JsonObject clientBy(String key, String value) {
        return find(data.getAsJsonArray("clients"), key, value);
    }

    private JsonObject vendorBy(String code) {
        return find(data.getAsJsonArray("vendors"), "code", code);
    }

    private JsonObject locationBy(String id) {
        return find(data.getAsJsonArray("locations"), "id", id);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (stringOf(element.getAsJsonObject(), key).equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
