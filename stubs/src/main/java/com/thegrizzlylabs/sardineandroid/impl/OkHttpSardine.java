// Stand-in for sardine-android's com.thegrizzlylabs.sardineandroid.impl.OkHttpSardine (JitPack only): WebDAV
// over OkHttp with Basic auth: PROPFIND (list, exists), GET, PUT, DELETE, MKCOL.
package com.thegrizzlylabs.sardineandroid.impl;

import android.util.Xml;

import com.thegrizzlylabs.sardineandroid.DavResource;
import com.thegrizzlylabs.sardineandroid.Sardine;

import org.xmlpull.v1.XmlPullParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpSardine implements Sardine {
    private static final String PROPFIND_BODY = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<D:propfind xmlns:D=\"DAV:\"><D:allprop/></D:propfind>";
    private final OkHttpClient client = new OkHttpClient();
    private String credentials;

    @Override
    public void setCredentials(String username, String password) {
        credentials = Credentials.basic(username == null ? "" : username, password == null ? "" : password);
    }

    private Response execute(Request request) throws IOException {
        if (credentials != null) {
            request = request.newBuilder().header("Authorization", credentials).build();
        }
        return client.newCall(request).execute();
    }

    private void executeAndClose(Request request) throws IOException {
        try (Response response = execute(request)) {
            check(response);
        }
    }

    private static void check(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("Unexpected response (" + response.code() + " " + response.message() + ") "
                    + response.request().method() + " " + response.request().url());
        }
    }

    private static Request propfind(String url, int depth) {
        return new Request.Builder().url(url).header("Depth", String.valueOf(depth))
                .method("PROPFIND", RequestBody.create(PROPFIND_BODY, MediaType.parse("text/xml; charset=utf-8")))
                .build();
    }

    @Override
    public List<DavResource> list(String url) throws IOException {
        try (Response response = execute(propfind(url, 1))) {
            check(response);
            return parse(response.body().byteStream());
        }
    }

    @Override
    public InputStream get(String url) throws IOException {
        Response response = execute(new Request.Builder().url(url).get().build());
        if (!response.isSuccessful()) {
            response.close();
            check(response);
        }
        return response.body().byteStream();
    }

    @Override
    public void put(String url, byte[] data) throws IOException {
        executeAndClose(new Request.Builder().url(url).put(RequestBody.create(data, (MediaType) null)).build());
    }

    @Override
    public void delete(String url) throws IOException {
        executeAndClose(new Request.Builder().url(url).delete().build());
    }

    @Override
    public void createDirectory(String url) throws IOException {
        executeAndClose(new Request.Builder().url(url).method("MKCOL", null).build());
    }

    @Override
    public boolean exists(String url) throws IOException {
        try (Response response = execute(propfind(url, 0))) {
            if (response.code() == 404) {
                return false;
            }
            check(response);
            return true;
        }
    }

    /** Reads the multistatus answer of a PROPFIND. */
    private static List<DavResource> parse(InputStream in) throws IOException {
        List<DavResource> resources = new ArrayList<>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(in, null);
            String href = null;
            boolean collection = false;
            String text = "";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                String name = parser.getName();
                if (event == XmlPullParser.START_TAG) {
                    text = "";
                    if ("response".equals(name)) {
                        href = null;
                        collection = false;
                    } else if ("collection".equals(name)) {
                        collection = true;
                    }
                } else if (event == XmlPullParser.TEXT) {
                    text += parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("href".equals(name)) {
                        href = text.trim();
                    } else if ("response".equals(name) && href != null) {
                        resources.add(new DavResource(URI.create(href).getPath(), collection));
                    }
                }
            }
        } catch (org.xmlpull.v1.XmlPullParserException e) {
            throw new IOException(e);
        }
        return resources;
    }
}
