package com.sp999.textme.stub;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands in for the app's picture server (assets-host.example and www.assets-host.example), which
 * can't be had here: an HTTPS server on 127.0.0.1:443 that computes its answers from the pictures
 * it holds in stubs/server/pictures. A picture's file name carries its tags:
 * "word-word-..._cc-cc.png", the words it is found by, then the countries where it trends (none:
 * it trends everywhere).
 * <ul>
 * <li>https://assets-host.example/textme/trends/CC.txt: the pictures trending in country CC, its
 * own first, then the ones trending everywhere;</li>
 * <li>https://www.assets-host.example/textme/getpic.php?q=TEXT: the pictures with a word of TEXT
 * among their words, those with more such words first;</li>
 * </ul>
 * both as picture URLs joined by "||", each https://assets-host.example/textme/pics/NAME.png, the
 * picture itself. Anything else: 404.
 * <p>Test and start configuration only: the JVM resolves the names to 127.0.0.1 through the hosts
 * file named by -Djdk.net.hosts.file and trusts the certificate through -Djavax.net.ssl.trustStore;
 * both files are made here, at run time, before the first lookup or handshake.
 */
public final class PictureServer {
    public static final String HOST = "assets-host.example";
    public static final String WWW = "www." + HOST;
    public static final String PICS = "https://" + HOST + "/textme/pics/";
    private static final Pattern TRENDS = Pattern.compile("/textme/trends/([A-Z]{2})\\.txt");
    private static final String PASS = "changeit";
    // Robolectric loads this class once per sandbox; the JVM-wide system property keeps a second
    // sandbox from binding :443 again.
    private static final String STARTED = "stub.picture.server";

    private PictureServer() {}

    private static Path pictures() {
        return Paths.get(System.getProperty("stub.pictures", "stubs/server/pictures"));
    }

    /** The pictures held, by file name. */
    public static List<String> names() throws Exception {
        try (Stream<Path> s = Files.list(pictures())) {
            return s.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".png")).sorted()
                    .collect(Collectors.toList());
        }
    }

    /** The file of a picture URL this server gave, or null. */
    public static Path file(String url) throws Exception {
        String name = url.startsWith(PICS) ? url.substring(PICS.length()) : "";
        return names().contains(name) ? pictures().resolve(name) : null;
    }

    private static List<String> part(String name, int i) {
        String[] p = name.replace(".png", "").split("_");
        return i < p.length ? Arrays.asList(p[i].split("-")) : List.of();
    }

    /** The URLs of the pictures trending in a country. */
    public static List<String> trends(String cc) throws Exception {
        List<String> own = new ArrayList<>();
        List<String> all = new ArrayList<>();
        for (String n : names()) {
            if (part(n, 1).contains(cc.toLowerCase())) own.add(PICS + n);
            if (part(n, 1).isEmpty()) all.add(PICS + n);
        }
        own.addAll(all);
        return own;
    }

    /** The URLs of the pictures found by a query, best match first. */
    public static List<String> search(String query) throws Exception {
        List<String> words = Arrays.asList(query.toLowerCase().split("[^a-z0-9]+"));
        Comparator<String> score = Comparator.comparingLong(n -> -part(n, 0).stream().filter(words::contains).count());
        return names().stream().filter(n -> part(n, 0).stream().anyMatch(words::contains))
                .sorted(score.thenComparing(n -> n)).map(n -> PICS + n).collect(Collectors.toList());
    }

    private static byte[] answer(String host, String path, String rawQuery) throws Exception {
        Matcher m = TRENDS.matcher(path);
        if (host.equals(HOST) && m.matches()) {
            return String.join("||", trends(m.group(1))).getBytes(StandardCharsets.UTF_8);
        }
        if (host.equals(WWW) && path.equals("/textme/getpic.php")) {
            String q = "";
            for (String kv : String.valueOf(rawQuery).split("&")) {
                if (kv.startsWith("q=")) q = URLDecoder.decode(kv.substring(2), StandardCharsets.UTF_8);
            }
            return String.join("||", search(q)).getBytes(StandardCharsets.UTF_8);
        }
        Path f = host.equals(HOST) ? file("https://" + HOST + path) : null;
        return f == null ? null : Files.readAllBytes(f);
    }

    public static void start() throws Exception {
        synchronized (System.class) { // a JVM-wide lock, the same for every sandbox class loader
            if (System.getProperty(STARTED) != null) return;
            Path d = Paths.get(System.getProperty("stub.dir", "target/stub"));
            Files.createDirectories(d);
            Path hosts = Paths.get(System.getProperty("jdk.net.hosts.file", d.resolve("hosts").toString()));
            Path trust = Paths.get(System.getProperty("javax.net.ssl.trustStore", d.resolve("truststore.p12").toString()));
            Path key = d.resolve("server.p12");
            // the two names plus localhost and this machine's name; nothing else resolves
            Files.writeString(hosts, "127.0.0.1 localhost " + HOST + " " + WWW + " " + hostname() + "\n");
            if (!Files.exists(key) || !Files.exists(trust)) makeCerts(key, trust, d.resolve("stub.crt"));

            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream(key.toFile())) {
                ks.load(in, PASS.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(ks, PASS.toCharArray());
            // Server-side TLS by Conscrypt (on the test class path through Robolectric), not
            // registered as a provider: the JDK's own SSLEngine breaks once Robolectric has put
            // Conscrypt first among the providers.
            SSLContext ctx = SSLContext.getInstance("TLS", org.conscrypt.Conscrypt.newProvider());
            ctx.init(kmf.getKeyManagers(), null, null);

            HttpsServer server = HttpsServer.create(
                    new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), 443), 16);
            server.setHttpsConfigurator(new HttpsConfigurator(ctx));
            server.createContext("/", ex -> {
                String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
                String path = ex.getRequestURI().getPath();
                byte[] body;
                try {
                    body = answer(host, path, ex.getRequestURI().getRawQuery());
                } catch (Exception e) {
                    body = null;
                }
                boolean ok = body != null;
                if (!ok) body = ("no " + host + path).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().set("Content-Type", ok && path.endsWith(".png") ? "image/png" : "text/plain; charset=utf-8");
                ex.sendResponseHeaders(ok ? 200 : 404, body.length);
                try (OutputStream o = ex.getResponseBody()) {
                    o.write(body);
                }
            });
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "picture-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            System.setProperty(STARTED, "443");
        }
    }

    private static String hostname() {
        try {
            return Files.readString(Paths.get("/etc/hostname")).trim();
        } catch (Exception e) {
            return "";
        }
    }

    private static void makeCerts(Path key, Path trust, Path crt) throws Exception {
        Files.deleteIfExists(key);
        Files.deleteIfExists(trust);
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        run(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST + ",dns:" + WWW, "-keystore", key.toString(),
                "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS);
        run(keytool, "-exportcert", "-rfc", "-alias", "stub", "-keystore", key.toString(), "-storepass", PASS,
                "-file", crt.toString());
        run(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", crt.toString(), "-keystore",
                trust.toString(), "-storetype", "PKCS12", "-storepass", PASS);
    }

    private static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException(String.join(" ", cmd) + "\n" + out);
    }
}
