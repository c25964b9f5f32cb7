package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in for the agency's web API: http on 127.0.0.1:80 and https on 127.0.0.1:443 (key store: System property
 * standin.keystore, password "standin"). Each operation is found by the posted apiname, else by the URL path or its
 * last segment (any case). Images nobody answers get the placeholder PNG.
 */
public final class StandInServer {
    private static final String RUNNING = "standin.running";
    private static final Map<String, Operation> OPERATIONS = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static boolean started;

    private StandInServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("stand-in server listening on 127.0.0.1:80 and 127.0.0.1:443");
        Thread.currentThread().join();
    }

    /** Starts the server once (a server another class loader of this JVM started is stopped and replaced). */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        AgentOps.register();
        ReportOps.register();
        MarkupOps.register();
        TourOps.register();
        HotelOps.register();
        HolidayOps.register();
        PackageCheckoutOps.register();
        VisaOps.register();
        CartOps.register();
        StartOps.register();
        InfoOps.register();
        BaseOps.register();

        synchronized (System.getProperties()) {
            Object previous = System.getProperties().get(RUNNING);
            if (previous instanceof HttpServer[]) {
                for (HttpServer server : (HttpServer[]) previous) {
                    server.stop(0);
                }
            }
            ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "standin");
                thread.setDaemon(true);
                return thread;
            });
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer server : new HttpServer[]{http, https}) {
                server.createContext("/", StandInServer::handle);
                server.setExecutor(executor);
                server.start();
            }
            System.getProperties().put(RUNNING, new HttpServer[]{http, https});
        }
        started = true;
    }

    /** Registers an operation under its apiname or URL path (any case). */
    public static synchronized void operation(String name, Operation operation) {
        OPERATIONS.put(name.toLowerCase(), operation);
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = "standin".toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore", "target/standin-key.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        // The JDK's TLS classes read the EC curves once, from the first security provider. Under Robolectric that may
        // be Conscrypt, which can't describe some of them: they are made ready with the JDK's own providers.
        Provider first = Security.getProviders()[0];
        boolean conscrypt = first.getName().equals("Conscrypt");
        if (conscrypt) {
            Security.removeProvider(first.getName());
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(keys.getKeyManagers(), null, null);
            context.createSSLEngine();
            return context;
        } finally {
            if (conscrypt) {
                Security.insertProviderAt(first, 1);
            }
        }
    }

    private static Operation find(Request request) {
        String path = request.path();
        String last = path.substring(path.lastIndexOf('/') + 1);
        synchronized (StandInServer.class) {
            for (String name : new String[]{request.apiName(), path, last}) {
                if (name != null && OPERATIONS.containsKey(name.toLowerCase())) {
                    return OPERATIONS.get(name.toLowerCase());
                }
            }
        }
        return null;
    }

    private static void handle(HttpExchange exchange) {
        try {
            Object answer;
            try {
                Request request = new Request(exchange);
                Operation operation = find(request);
                if (operation == null && request.path().toLowerCase().matches(".*\\.(png|jpe?g|gif|webp)")) {
                    answer = Data.bytes("placeholder.png");
                } else if (operation == null) {
                    String name = request.apiName() != null ? request.apiName() : request.path();
                    System.err.println("standin: unknown operation " + name + " (" + request.method() + " "
                            + request.host() + exchange.getRequestURI() + ")");
                    Map<String, Object> error = new LinkedHashMap<>();
                    error.put("error", "unknown operation " + name);
                    answer = new Reply(404, error);
                } else {
                    answer = operation.answer(request);
                }
            } catch (Exception failure) {
                failure.printStackTrace();
                Map<String, Object> error = new LinkedHashMap<>();
                error.put("error", String.valueOf(failure));
                answer = new Reply(500, error);
            }
            send(exchange, answer);
        } catch (Exception failure) {
            failure.printStackTrace();
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, Object answer) throws Exception {
        int status = 200;
        if (answer instanceof Reply) {
            status = ((Reply) answer).status;
            answer = ((Reply) answer).body;
        }
        byte[] bytes;
        String type;
        if (answer instanceof byte[]) {
            bytes = (byte[]) answer;
            type = bytes.length > 3 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G' ? "image/png"
                    : bytes.length > 3 && bytes[0] == '%' && bytes[1] == 'P' ? "application/pdf" : "application/octet-stream";
        } else {
            String text = answer == null ? "" : answer instanceof String ? (String) answer : GSON.toJson(answer);
            String trimmed = text.trim();
            type = trimmed.startsWith("{") || trimmed.startsWith("[") ? "application/json; charset=utf-8"
                    : trimmed.startsWith("<html>") ? "text/html; charset=utf-8" : "text/plain; charset=utf-8";
            bytes = text.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
