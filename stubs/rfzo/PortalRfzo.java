// Stand-in for the RFZO portal (http://portal.rfzo.rs): the list page of its files (code-table zips and others) and the files.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Run as {@code java stubs/rfzo/PortalRfzo.java <folder> <port>} and start the program with
 * {@code -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>}. The page lists the files (zips and
 * others) of the folder and of its pomagala/ subfolder; any Basic credentials are accepted.
 */
public class PortalRfzo {

    static final String NOVO = "/recepti-pomagala/Sifarnici/novo/";

    public static void main(String[] args) throws Exception {
        File folder = new File(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[1])), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            if (ex.getRequestHeaders().getFirst("Authorization") == null
                    && ex.getRequestHeaders().getFirst("Proxy-Authorization") == null) {
                ex.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"RFZO\"");
                send(ex, 401, new byte[0]);
            } else if (path.equals("/recepti-pomagala/sifarnicirec-novo.htm")) {
                StringBuilder page = new StringBuilder("<html><body><ul>\n");
                list(page, folder, "");
                list(page, new File(folder, "pomagala"), "pomagala/");
                send(ex, 200, page.append("</ul></body></html>\n").toString().getBytes(StandardCharsets.UTF_8));
            } else {
                String rel = path.startsWith(NOVO) ? path.substring(NOVO.length()) : "";
                File zip = new File(folder, rel);
                if (rel.matches("(pomagala/)?[^/]+") && zip.isFile()) {
                    send(ex, 200, Files.readAllBytes(zip.toPath()));
                } else {
                    send(ex, 404, new byte[0]);
                }
            }
        });
        server.start();
        System.out.println("PortalRfzo: " + folder + " on port " + args[1]);
    }

    static void list(StringBuilder page, File dir, String sub) {
        File[] files = dir.listFiles(File::isFile);
        for (int i = 0; files != null && i < files.length; i++) {
            String name = files[i].getName();
            page.append("<li><a target=\"_blank\" href=\"http://portal.rfzo.rs").append(NOVO).append(sub)
                    .append(name).append("\">").append(name).append("</a></li>\n");
        }
    }

    static void send(HttpExchange ex, int status, byte[] body) throws java.io.IOException {
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
