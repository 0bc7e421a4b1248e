/*
 * Stand-in for the school's web service (WebServiceAndroid.asmx), which can't be had here.
 * Run from the project's folder: java stubs/webservice/WebService.java PORT TLSPORT
 * The app's URLs stay as written; the JVM proxy settings send them here: http.proxyHost=127.0.0.1,
 * http.proxyPort=PORT for http, https.proxyHost=127.0.0.1, https.proxyPort=TLSPORT for https, whose
 * tunnels end in a TLS server with a self-signed certificate for the school's host, made on first start in
 * target/webservice.p12 (password changeit; the app's JVM takes it as its trust store). The school's host is
 * answered over HTTPS only. It answers each method the app calls, dispatching on the last path segment
 * whatever the host, from data.txt beside it and the request's parameters. Leave requests sent to it are
 * kept in memory while it runs.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

public class WebService {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final List<String[]> records = new ArrayList<>();

    static final String SCHOOL_HOST = "school.portal.example";
    static final char[] PASSWORD = "changeit".toCharArray();

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Path.of("stubs/webservice/data.txt"))) {
            if (!line.isBlank() && !line.startsWith("#")) {
                records.add(line.split("\\|", -1));
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", WebService::handle);
        server.start();
        HttpsServer tls = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(sslContext(Path.of("target/webservice.p12"))));
        tls.createContext("/", WebService::handle);
        tls.start();
        ServerSocket tunnels = new ServerSocket(Integer.parseInt(args[1]), 50, InetAddress.getByName("127.0.0.1"));
        new Thread(() -> {
            while (true) {
                try {
                    Socket client = tunnels.accept();
                    new Thread(() -> tunnel(client, tls.getAddress().getPort())).start();
                } catch (IOException e) {
                    return;
                }
            }
        }).start();
        System.out.println("WebService stand-in listening on 127.0.0.1:" + args[0] + " and, for HTTPS, " + args[1]);
    }

    /** the school host's certificate and key, made with the JDK's keytool when the file is missing */
    static SSLContext sslContext(Path store) throws Exception {
        if (!Files.exists(store)) {
            Files.createDirectories(store.getParent());
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-keystore", store.toString(), "-storepass", new String(PASSWORD),
                    "-alias", "webservice", "-keyalg", "RSA", "-validity", "3650",
                    "-dname", "CN=" + SCHOOL_HOST, "-ext", "SAN=dns:" + SCHOOL_HOST).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(KeyStore.getInstance(store.toFile(), PASSWORD), PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** answers a proxy CONNECT, then joins the tunnel to the TLS server */
    static void tunnel(Socket client, int tlsPort) {
        try (client; Socket server = new Socket(InetAddress.getByName("127.0.0.1"), tlsPort)) {
            InputStream in = client.getInputStream();
            int last = 0;
            while (last != 0x0d0a0d0a) {  // the CONNECT request, up to its blank line
                int c = in.read();
                if (c < 0) {
                    return;
                }
                last = last << 8 | c;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            new Thread(() -> {
                try {
                    in.transferTo(server.getOutputStream());
                    server.shutdownOutput();
                } catch (IOException e) {
                    // the other side closed the tunnel
                }
            }).start();
            server.getInputStream().transferTo(client.getOutputStream());
        } catch (IOException e) {
            System.err.println("tunnel: " + e);
        }
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String body;
        int status = 200;
        if (!(exchange instanceof HttpsExchange) && SCHOOL_HOST.equals(exchange.getRequestURI().getHost())) {
            status = 403;
            body = "{\"Message\":\"HTTPS required\"}";
        } else {
            synchronized (records) {
                body = answer(path.substring(path.lastIndexOf('/') + 1), query);
            }
        }
        if (body == null) {
            status = 404;
            body = "{\"Message\":\"Unknown method\"}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String answer(String method, Map<String, String> q) {
        switch (method) {
            case "GetAttendance":
                return attendanceDates("Attandance", "Attendance_Date", "Absent", q);
            case "GetPresentDates":
                return attendanceDates("PresentDates", "PresentDate", "Present", q);
            case "GetHoliday_Master":
                return list("Holiday_Master", select("holiday"), r -> obj("date", r[1]));
            case "GetCalender_Events":
                return list("Calender_Events", select("event"), r -> obj("Column1", r[1]));
            case "AttendanceWithDetails": {
                String[] student = student(q.get("StudentId"));
                List<String[]> found = new ArrayList<>();
                if (student != null && student[2].equals(q.get("StandardId")) && student[3].equals(q.get("Division"))) {
                    String day = LocalDate.parse(q.getOrDefault("Date", "")).format(DAY);
                    for (String[] r : select("attendance")) {
                        if (r[1].equals(student[1]) && r[2].equals(day)) {
                            found.add(r);
                        }
                    }
                }
                return list("AttendanceWithDetails", found,
                        r -> obj("Date", r[2], "Status", r[3], "Name", student[4], "Description", r[4]));
            }
            case "LeaveRequest_Form": {
                String id = q.getOrDefault("StudentId", ""), from = q.getOrDefault("FromDate", ""),
                        to = q.getOrDefault("ToDate", ""), reason = q.getOrDefault("Reason", "");
                String message;
                if (student(id) == null) {
                    message = "No student with Id " + id;
                } else if (from.isEmpty() || to.isEmpty() || reason.isEmpty()) {
                    message = "FromDate, ToDate and Reason are needed";
                } else {
                    records.add(new String[]{"leave", id, from, to, reason, "Pending"});
                    message = "Leave request submitted";
                }
                return list("LeaveRequest_Form", List.of(message), m -> obj("Message", m));
            }
            case "GetLeave_Result": {
                List<String[]> found = new ArrayList<>();
                for (String[] r : select("leave")) {
                    if (r[1].equals(q.get("StudentId"))) {
                        found.add(r);
                    }
                }
                return list("Leave_Result", found,
                        r -> obj("FromDate", r[2], "ToDate", r[3], "Reason", r[4], "Status", r[5]));
            }
            default:
                return null;
        }
    }

    /** the student's days of that status up to the given date (yyyy-MM-dd), each once */
    static String attendanceDates(String name, String field, String status, Map<String, String> q) {
        LocalDate until = LocalDate.parse(q.getOrDefault("date", LocalDate.now().toString()));
        List<String> days = new ArrayList<>();
        for (String[] r : select("attendance")) {
            if (r[1].equals(q.get("Id")) && r[3].equals(status) && !days.contains(r[2])
                    && !LocalDate.parse(r[2], DAY).isAfter(until)) {
                days.add(r[2]);
            }
        }
        return list(name, days, day -> obj(field, day));
    }

    static String[] student(String id) {
        for (String[] r : select("student")) {
            if (r[1].equals(id)) {
                return r;
            }
        }
        return null;
    }

    static List<String[]> select(String kind) {
        List<String[]> found = new ArrayList<>();
        for (String[] r : records) {
            if (r[0].equals(kind)) {
                found.add(r);
            }
        }
        return found;
    }

    static <T> String list(String name, List<T> rows, java.util.function.Function<T, String> toJson) {
        StringJoiner items = new StringJoiner(",", "[", "]");
        rows.forEach(r -> items.add(toJson.apply(r)));
        return "{\"" + name + "\":" + items + "}";
    }

    static String obj(String... keysAndValues) {
        StringJoiner fields = new StringJoiner(",", "{", "}");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            fields.add(quote(keysAndValues[i]) + ":" + quote(keysAndValues[i + 1]));
        }
        return fields.toString();
    }

    static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            if (c == '"' || c == '\\') {
                b.append('\\').append(c);
            } else if (c < 0x20) {
                b.append(String.format("\\u%04x", (int) c));
            } else {
                b.append(c);
            }
        }
        return b.append('"').toString();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return q;
    }
}
