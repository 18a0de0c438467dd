// Stands in for the maker's content and licence servers: content from the data folder, every licence request refused.
import com.sun.net.httpserver.*;
import java.io.*;
import java.math.BigDecimal;
import java.net.*;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import javax.net.ssl.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    static final Map<String, String> REFUSE = Map.of("/cekSN.php", "Serial Number tidak terdaftar.",
            "/cekRegister.php", "Serial Number belum terdaftar.", "/tambahData.php", "Data gagal disimpan.",
            "/viewData.php", "Data tidak ditemukan.");
    static Path data;
    static String src;
    static int pos;

    public static void main(String[] a) throws Exception {
        data = Paths.get(a[0]).toAbsolutePath().normalize();
        char[] pw = "changeit".toCharArray();
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(KeyStore.getInstance(new File(a[1]), pw), pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : List.of(HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0), https)) {
            s.createContext("/", StubServer::handle);
            s.start();
        }
        System.out.println("serving " + data + " on 127.0.0.1:80 and :443");
    }

    static synchronized void handle(HttpExchange x) throws IOException {
        URI u = x.getRequestURI();
        String p = u.getPath(), out;
        System.out.println((x instanceof HttpsExchange ? "https " : "http ") + x.getRequestMethod() + " " + u);
        Map<String, String> f = new HashMap<>();
        for (String kv : (u.getRawQuery() + "&" + new String(x.getRequestBody().readAllBytes(), UTF_8)).split("&")) {
            int e = kv.indexOf('=');
            if (e > 0) f.put(URLDecoder.decode(kv.substring(0, e), UTF_8), URLDecoder.decode(kv.substring(e + 1), UTF_8));
        }
        List<Map<String, Object>> b = items("berita.json");
        b.sort((m, n) -> new BigDecimal("" + n.get("b_id")).compareTo(new BigDecimal("" + m.get("b_id"))));
        switch (p) {
            case "/highberita.php", "/berita.php" -> out = result(p.startsWith("/high") && b.size() > 3 ? b.subList(0, 3) : b, "b_id", "b_judul", "b_gambar");
            case "/detailberita.php" -> {
                b.removeIf(m -> !("" + m.get("b_id")).equals(f.get("id")));
                out = result(b, "b_id", "b_judul", "b_isi");
            }
            case "/video.php" -> out = result(items("video.json"), "v_id", "v_judul");
            case "/saran.php" -> {
                Files.createDirectories(data);
                Files.writeString(data.resolve("saran.txt"), String.join("\t", f.get("nama"), f.get("email"), f.get("saran"))
                        .replaceAll("[\r\n]+", " ") + "\n", UTF_8, StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                out = "Terima kasih, saran anda sudah kami terima.";
            }
            default -> {
                out = REFUSE.get(p);
                if (out == null) {
                    Path fp = data.resolve(p.replaceFirst("^/+", "")).normalize();
                    boolean ok = fp.startsWith(data) && Files.isRegularFile(fp);
                    String n = p.toLowerCase();
                    send(x, ok ? 200 : 404, ok ? Files.readAllBytes(fp) : "Not found".getBytes(),
                            n.endsWith(".png") ? "image/png" : n.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream");
                    return;
                }
            }
        }
        send(x, 200, out.getBytes(UTF_8), "text/plain; charset=utf-8");
    }

    static void send(HttpExchange x, int code, byte[] out, String type) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    static List<Map<String, Object>> items(String file) throws IOException {
        Path fp = data.resolve(file);
        if (!Files.isRegularFile(fp)) return new ArrayList<>();
        src = Files.readString(fp);
        pos = 0;
        return (List<Map<String, Object>>) read();
    }

    static String result(List<Map<String, Object>> l, String... keys) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> m : l) {
            Map<String, Object> o = new LinkedHashMap<>();
            for (String k : keys) o.put(k, m.get(k));
            r.add(o);
        }
        return json(Map.of("result", r));
    }

    static char next() {
        while (Character.isWhitespace(src.charAt(pos))) pos++;
        return src.charAt(pos++);
    }

    static Object read() {
        char c = next();
        if (c == '{' || c == '[') {
            Map<String, Object> m = new LinkedHashMap<>();
            List<Object> l = new ArrayList<>();
            for (char d; (d = next()) != '}' && d != ']'; ) {
                if (d == ',') continue;
                pos--;
                Object v = read();
                if (c == '[') l.add(v);
                else {
                    next();
                    m.put((String) v, read());
                }
            }
            return c == '{' ? m : l;
        }
        if (c == '"') {
            StringBuilder sb = new StringBuilder();
            while ((c = src.charAt(pos++)) != '"') {
                if (c == '\\') {
                    c = src.charAt(pos++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(src.substring(pos, pos + 4), 16);
                        pos += 4;
                    } else if ("bfnrt".indexOf(c) >= 0) c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                }
                sb.append(c);
            }
            return sb.toString();
        }
        int b = pos - 1;
        while (pos < src.length() && ",]} \t\r\n".indexOf(src.charAt(pos)) < 0) pos++;
        String w = src.substring(b, pos);
        return w.equals("null") ? null : w.equals("true") || w.equals("false") ? Boolean.valueOf(w) : new BigDecimal(w);
    }

    static String json(Object v) {
        StringJoiner j;
        if (v instanceof Map) {
            j = new StringJoiner(",", "{", "}");
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) j.add(json(e.getKey()) + ":" + json(e.getValue()));
        } else if (v instanceof List) {
            j = new StringJoiner(",", "[", "]");
            for (Object o : (List<?>) v) j.add(json(o));
        } else if (v instanceof String) {
            j = new StringJoiner("", "\"", "\"");
            for (char c : ((String) v).toCharArray())
                j.add(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        } else return "" + v;
        return j.toString();
    }
}
