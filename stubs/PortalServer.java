// Stand-in for the portal's back end, for the start: java stubs/PortalServer.java PORT DIR (data in DIR).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class PortalServer {

    public static void main(String[] args) throws IOException {
        Path dir = Paths.get(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/admin/lgArticle/get", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), UTF_8);
            Path article = dir.resolve("articles/" + URLDecoder.decode(form.replaceAll("^(.*&)?id=([^&]*).*$", "$2"), UTF_8) + ".json");
            answer(exchange, 200, Files.exists(article) ? "{\"code\":\"1\",\"data\":" + Files.readString(article) + "}" : "{\"code\":\"0\"}");
        });
        server.createContext("/api/app/app/lgb/version/queryPage", exchange ->
                answer(exchange, 200, "{\"code\":\"1\",\"data\":" + Files.readString(dir.resolve("versions.json")) + "}"));
        server.createContext("/api/resource/upload/uploadFile", exchange -> {
            // multipart/form-data: the part named "file" goes to DIR/upload/
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            for (String part : new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1).split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int start = part.indexOf("\r\n\r\n");
                if (start > 0 && part.substring(0, start).contains("name=\"file\"; filename=\"")) {
                    String name = part.substring(0, start).replaceAll("(?s).*filename=\"([^\"/]*)\".*", "$1");
                    byte[] content = part.substring(start + 4, part.length() - 2).getBytes(ISO_8859_1);
                    Files.createDirectories(dir.resolve("upload"));
                    Files.write(dir.resolve("upload/" + name), content);
                    answer(exchange, 200, "{\"code\":\"1\",\"data\":{\"name\":\"" + name + "\",\"size\":" + content.length + "}}");
                    return;
                }
            }
            answer(exchange, 400, "{\"code\":\"0\"}");
        });
        server.createContext("/files/", exchange -> {
            Path file = dir.resolve(exchange.getRequestURI().getPath().substring(7));
            boolean found = Files.isRegularFile(file);
            exchange.sendResponseHeaders(found ? 200 : 404, found ? Files.size(file) : -1);
            if (found) {
                Files.copy(file, exchange.getResponseBody());
            }
            exchange.close();
        });
        server.start();
    }

    private static void answer(HttpExchange exchange, int code, String json) throws IOException {
        byte[] bytes = json.getBytes(UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
