/*
 * Runs the whole web application in one embedded Jetty server per JVM and drives it over HTTP like
 * a browser. The server starts lazily on the first baseUrl call, which browser and logonAdmin both
 * reach; it first sets up services through JpasTestSupport, then listens on a free loopback port.
 * Each Browser sends requests with HttpURLConnection, keeps its own session cookie, follows
 * redirects itself and records the last response in public fields.
 */
package com.renrano.jpas;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * 测试用：在嵌入式 Jetty 中启动整个 Web 应用，并像浏览器一样访问它。
 * <p>
 * 第一次调用 {@link #browser()}、{@link #logonAdmin()} 或 {@link #baseUrl()} 时，
 * 先 {@link JpasTestSupport#initServices()}，再在本机空闲端口上启动 Jetty
 * （上下文路径 {@value #CONTEXT}，Web 根为 src/main/webapp，父加载器优先），
 * 同一 JVM 中所有测试共用这一个服务器。
 * <pre>
 * WebTestSupport.Browser b = WebTestSupport.logonAdmin();     // 以管理员身份登录
 * String page = b.get("/queryEmpAction.do?method=manager");    // 路径不含上下文路径
 * page = b.post("/addDeptAction.do", "id", "0002", "name", "财务部"); // 表单：名、值、名、值……
 * page = b.postFile("/uploadAction.do", "file", "a.doc", bytes, "employee", "admin");
 * assertEquals(200, b.status);                                 // 最后一次响应（b.body 为其字节）
 * </pre>
 * 每个 Browser 保存自己的会话 Cookie，并自行跟随重定向。
 */
public class WebTestSupport {

    public static final String CONTEXT = "/jpas";

    /**
     * Shared by all tests; a null server means not started. Both fields are written only in start,
     * which runs inside the synchronized baseUrl.
     */
    private static Server server;
    private static String baseUrl;

    /** 应用的根 URL，如 http://127.0.0.1:34567/jpas（需要时启动服务器） */
    public static synchronized String baseUrl() throws Exception {
        if (server == null) {
            start();
        }
        return baseUrl;
    }

    /** 一个尚未登录的新浏览器 */
    public static Browser browser() throws Exception {
        // Each Browser starts with no cookie, so it opens its own session.
        return new Browser(baseUrl());
    }

    /** 以管理员身份（身份选“管理员”）登录的种子管理员，初始密码 */
    public static Browser logonAdmin() throws Exception {
        Browser b = browser();
        b.logon(JpasTestSupport.ADMIN_ID, JPASConstant.INIT_PWD, true);
        return b;
    }

    private static void start() throws Exception {
        JpasTestSupport.initServices();
        Server s = new Server();
        ServerConnector connector = new ServerConnector(s);
        connector.setHost("127.0.0.1");
        // Port 0 lets the system pick a free port; the real one is read after start.
        connector.setPort(0);
        s.addConnector(connector);

        WebAppContext ctx = new WebAppContext();
        ctx.setContextPath(CONTEXT);
        // The web root is resolved against the basedir system property, or the current directory
        // when it is unset.
        ctx.setResourceBase(new File(System.getProperty("basedir", "."), "src/main/webapp").getAbsolutePath());
        // With parent-first loading, a class on the test classpath is loaded from there, so the
        // web app sees the same JPASService fields that initServices filled.
        ctx.setParentLoaderPriority(true);
        // 在 struts 与 JSTL 的 jar 中查找 TLD
        ctx.setAttribute("org.eclipse.jetty.server.webapp.ContainerIncludeJarPattern",
                ".*/struts-[^/]*\\.jar$|.*/standard-[^/]*\\.jar$|.*/jstl-[^/]*\\.jar$");
        // JSP（Jasper）
        ctx.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(new ContainerInitializer(new JettyJasperInitializer(), null)));
        // Jasper reads its InstanceManager from this context attribute.
        ctx.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
        ctx.addBean(new ServletContainerInitializersStarter(ctx), true);
        // A failing web app makes s.start() throw instead of leaving the context marked
        // unavailable.
        ctx.setThrowUnavailableOnStartupException(true);
        s.setHandler(ctx);
        s.start();
        // Assigned only after start succeeds, so a failed start is tried again on the next baseUrl
        // call.
        server = s;
        baseUrl = "http://127.0.0.1:" + connector.getLocalPort() + CONTEXT;
    }

    /** 保存会话 Cookie 的简单浏览器；status/url/page 为最后一次响应 */
    public static class Browser {
        private final String base;
        private String cookie;
        public int status;
        public String url;
        public String page;
        /** 最后一次响应的原始字节与 Content-Type（下载文件时用） */
        public byte[] body;
        public String contentType;

        Browser(String base) {
            this.base = base;
        }

        /** 登录：asAdmin 为 true 时身份选“管理员”（level 3），否则“普通用户”（level 1） */
        public String logon(String id, String passwd, boolean asAdmin) throws Exception {
            return post("/logonAction.do", "id", id, "passwd", passwd, "level", asAdmin ? "3" : "1");
        }

        public String get(String path) throws Exception {
            return request("GET", base + path, null, null);
        }

        /** 以 application/x-www-form-urlencoded（UTF-8）提交：名、值、名、值…… */
        public String post(String path, String... namesAndValues) throws Exception {
            StringBuilder sb = new StringBuilder();
            // namesAndValues must hold an even count; an odd count ends with
            // ArrayIndexOutOfBoundsException. Each name and value is URL-encoded as UTF-8, so a
            // space becomes +.
            for (int i = 0; i < namesAndValues.length; i += 2) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(namesAndValues[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(namesAndValues[i + 1], "UTF-8"));
            }
            return request("POST", base + path, "application/x-www-form-urlencoded; charset=UTF-8",
                    sb.toString().getBytes("UTF-8"));
        }

        /** 以 multipart/form-data（UTF-8）提交一个文件和若干字段 */
        public String postFile(String path, String fileField, String fileName, byte[] content,
                String... namesAndValues) throws Exception {
            // Field values and the file name are written unescaped, so they must not contain the
            // boundary text.
            String boundary = "----jpas" + System.nanoTime();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int i = 0; i < namesAndValues.length; i += 2) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + namesAndValues[i]
                        + "\"\r\n\r\n" + namesAndValues[i + 1] + "\r\n").getBytes("UTF-8"));
            }
            // The file part comes after all plain fields; its content is written as raw bytes.
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField
                    + "\"; filename=\"" + fileName + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                    .getBytes("UTF-8"));
            body.write(content);
            // The leading CRLF ends the file content before the closing boundary, which carries
            // the trailing --.
            body.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            return request("POST", base + path, "multipart/form-data; boundary=" + boundary, body.toByteArray());
        }

        private String request(String method, String target, String contentType, byte[] body) throws Exception {
            // At most 10 requests per call; a longer chain of redirects throws
            // IllegalStateException.
            for (int hops = 0; hops < 10; hops++) {
                HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
                // Redirects are followed here, not by HttpURLConnection, so the Set-Cookie of
                // every hop is captured and the cookie is sent on the next one.
                c.setInstanceFollowRedirects(false);
                c.setRequestMethod(method);
                if (cookie != null) {
                    c.setRequestProperty("Cookie", cookie);
                }
                if (body != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", contentType);
                    OutputStream out = c.getOutputStream();
                    out.write(body);
                    out.close();
                }
                // getResponseCode sends the request and reads the status; url records the target
                // that gave it.
                status = c.getResponseCode();
                url = target;
                List<String> setCookies = c.getHeaderFields().get("Set-Cookie");
                if (setCookies != null) {
                    for (String sc : setCookies) {
                        // Only the session cookie is kept, cut to its name=value pair before the
                        // first semicolon.
                        if (sc.startsWith("JSESSIONID=")) {
                            cookie = sc.split(";", 2)[0];
                        }
                    }
                }
                // For status 400 and above getInputStream throws, so the error stream is read,
                // which can be null.
                InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] b = new byte[8192];
                    for (int n; (n = in.read(b)) > 0;) {
                        buf.write(b, 0, n);
                    }
                    in.close();
                }
                // These fields are overwritten on every hop, so after redirects they describe the
                // final response; page is always decoded as UTF-8.
                this.body = buf.toByteArray();
                this.contentType = c.getContentType();
                page = buf.toString("UTF-8");
                String location = c.getHeaderField("Location");
                // A 302 with a Location header continues the loop; a 200, a 404, or a 3xx without
                // Location returns the page.
                if (status < 300 || status >= 400 || location == null) {
                    return page;
                }
                // Location is resolved against the current URL, so relative values work; the next
                // hop is a GET with no body.
                target = new URL(new URL(target), location).toString();
                method = "GET";
                body = null;
            }
            throw new IllegalStateException("too many redirects: " + target);
        }
    }
}
