/*
 * Stand-in for the reading service that the app names (http://reading.example/reading/... and
 * http://app.example/reading/sugg/), which can't be had here. Start it as
 *   java stubs/ReadingStub.java PORT
 * from the project folder; the app reaches it through the JVM proxy settings
 * -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so its URLs stay as they are.
 *
 * GET /reading/topic/                   the topics of stubs/articles.tsv, in file order
 * GET /reading/artical/?topic=T&page=P  page P (from 0) of topic T, PAGE_SIZE articles a page
 * GET /reading/sugg/?sugg=S             records S on its output and in stubs/suggestions.log
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ReadingStub {
    static final int PAGE_SIZE = 5;
    static final Path DATA = Path.of("stubs", "articles.tsv");
    static final Path SUGGESTIONS = Path.of("stubs", "suggestions.log");

    // each article: topic, title, brief, type, english, chinese
    static final List<String[]> articles = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        for (String line : Files.readAllLines(DATA, StandardCharsets.UTF_8)) {
            if (!line.isBlank()) {
                articles.add(line.split("\t", 6));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/reading/topic/", ex -> {
            Set<String> topics = new LinkedHashSet<>();
            for (String[] a : articles) {
                topics.add(a[0]);
            }
            StringBuilder xml = new StringBuilder("<topics>");
            for (String t : topics) {
                xml.append("<topic>").append(escape(t)).append("</topic>");
            }
            send(ex, 200, xml.append("</topics>").toString());
        });
        server.createContext("/reading/artical/", ex -> {
            Map<String, String> q = query(ex);
            int page;
            try {
                page = Integer.parseInt(q.getOrDefault("page", ""));
            } catch (NumberFormatException e) {
                send(ex, 400, "page must be a number");
                return;
            }
            List<String[]> ofTopic = new ArrayList<>();
            for (String[] a : articles) {
                if (a[0].equals(q.get("topic"))) {
                    ofTopic.add(a);
                }
            }
            StringBuilder xml = new StringBuilder("<articals>");
            for (int i = page * PAGE_SIZE; page >= 0 && i < ofTopic.size() && i < (page + 1) * PAGE_SIZE; i++) {
                String[] a = ofTopic.get(i);
                xml.append("<artical><title>").append(escape(a[1])).append("</title><brief>").append(escape(a[2]))
                        .append("</brief><type>").append(escape(a[3])).append("</type><english>").append(escape(a[4]))
                        .append("</english><chinese>").append(escape(a[5])).append("</chinese></artical>");
            }
            send(ex, 200, xml.append("</articals>").toString());
        });
        server.createContext("/reading/sugg/", ex -> {
            String sugg = query(ex).get("sugg");
            if (sugg == null) {
                send(ex, 400, "sugg is missing");
                return;
            }
            String line = "suggestion: " + sugg.replace('\n', ' ');
            System.out.println(line);
            Files.writeString(SUGGESTIONS, line + "\n", StandardCharsets.UTF_8,
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            send(ex, 200, "<result>ok</result>");
        });
        server.start();
        System.out.println("reading stub on port " + args[0] + ", " + articles.size() + " articles");
    }

    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
