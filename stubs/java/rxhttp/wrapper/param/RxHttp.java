// Stand-in for RxHttp (no registry serves it): posts a form to the base address + url off the
// main thread and parses the JSON answer with Gson. The called members only.
package rxhttp.wrapper.param;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class RxHttp {
    private static String baseUrl = "";
    private final String url;
    private final StringBuilder form = new StringBuilder();

    private RxHttp(String url) {
        this.url = url;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static RxHttp postForm(String url) {
        return new RxHttp(url);
    }

    public RxHttp add(String key, Object value) {
        try {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public <T> Observable<T> asClass(Class<T> type) {
        return Observable.fromCallable(() -> new Gson().fromJson(post(), type)).subscribeOn(Schedulers.io());
    }

    private String post() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) body.write(buffer, 0, n);
            }
            return body.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
