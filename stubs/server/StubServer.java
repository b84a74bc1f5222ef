package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.internet.ContentDisposition;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

/**
 * Stand-in for the app's server script streamingSingle.php, which can't be had here. It serves
 * the three Flag values of RestInterface on 127.0.0.1, keeps the accounts it is sent in memory and
 * saves their profile pictures in a folder.
 */
public class StubServer {
    private final HttpServer http;
    private final File imageDir;
    private final List<Map<String, String>> accounts = new ArrayList<>();
    private final Gson gson = new Gson();

    public StubServer(int port, File imageDir) throws IOException {
        this.imageDir = imageDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/streamingSingle.php", this::handle);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1:8080, saving pictures in the folder given, else "uploads". */
    public static void main(String[] args) throws IOException {
        File dir = new File(args.length > 0 ? args[0] : "uploads");
        new StubServer(8080, dir);
        System.out.println("Serving streamingSingle.php on http://127.0.0.1:8080/, pictures in " + dir);
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String query = exchange.getRequestURI().getRawQuery();
        String flag = decode(query == null ? "" : query).get("Flag");
        int status = 200;
        Object answer;
        try {
            if ("newRegistration".equals(flag)) {
                answer = register(body, exchange.getRequestHeaders().getFirst("Content-Type"));
            } else if ("VerifyThroughEmail".equals(flag)) {
                answer = login(decode(new String(body, StandardCharsets.UTF_8)));
            } else if ("getRecords".equals(flag)) {
                answer = records(decode(new String(body, StandardCharsets.UTF_8)).get("gender"));
            } else {
                status = 404;
                answer = Collections.singletonMap("error", "Unknown Flag " + flag);
            }
        } catch (MessagingException | RuntimeException e) {
            status = 400;
            answer = Collections.singletonMap("error", String.valueOf(e.getMessage()));
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** Keeps a new account from the multipart form's text parts, and saves a ProfileImg file part. */
    private Map<String, String> register(byte[] body, String contentType) throws MessagingException, IOException {
        MimeMultipart multipart = new MimeMultipart(new ByteArrayDataSource(body, contentType));
        Map<String, String> account = new LinkedHashMap<>();
        for (int i = 0; i < multipart.getCount(); i++) {
            BodyPart part = multipart.getBodyPart(i);
            String name = new ContentDisposition(part.getHeader("Content-Disposition")[0]).getParameter("name");
            byte[] content = part.getInputStream().readAllBytes();
            if (part.getFileName() != null) {
                String fileName = new File(part.getFileName()).getName();
                imageDir.mkdirs();
                Files.write(new File(imageDir, fileName).toPath(), content);
                account.put(name, fileName);
            } else {
                account.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
        account.put("id", String.valueOf(accounts.size() + 1));
        account.put("isVerified", "0");
        accounts.add(account);
        Map<String, String> answer = new LinkedHashMap<>();
        answer.put("queryStatus", "Registered");
        answer.put("id", account.get("id"));
        return answer;
    }

    private List<Map<String, String>> login(Map<String, String> form) {
        for (Map<String, String> account : accounts) {
            if (Objects.equals(account.get("email"), form.get("username"))
                    && Objects.equals(account.get("password"), form.get("password"))) {
                Map<String, String> answer = withoutPassword(account);
                answer.put("queryStatus", "AlreadyPresent");
                return Collections.singletonList(answer);
            }
        }
        return Collections.singletonList(Collections.singletonMap("queryStatus", "Wrong email or password"));
    }

    private List<Map<String, String>> records(String gender) {
        List<Map<String, String>> answer = new ArrayList<>();
        for (Map<String, String> account : accounts) {
            if (Objects.equals(account.get("gender"), gender)) {
                answer.add(withoutPassword(account));
            }
        }
        return answer;
    }

    private static Map<String, String> withoutPassword(Map<String, String> account) {
        Map<String, String> copy = new LinkedHashMap<>(account);
        copy.remove("password");
        return copy;
    }

    private static Map<String, String> decode(String form) throws UnsupportedEncodingException {
        Map<String, String> values = new HashMap<>();
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return values;
    }
}
