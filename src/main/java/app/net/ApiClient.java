package app.net;

import android.os.Build;

import app.upload.Logger;

import java.io.IOException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import kotlin.collections.CollectionsKt;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.platform.Platform;

/**
 * Wraps one OkHttpClient, shared through getInstance.
 */
public class ApiClient {
   public static ApiClient instance;
   public static final byte[] lock = new byte[0];
   public OkHttpClient engine;

   /**
    * These are the checks OkHttp applies when protocols are set. With the single HTTP/1.1 entry
    * none of them throws.
    */
   public ApiClient() {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      Protocol http11 = Protocol.HTTP_1_1;
      List<Protocol> protocols = Collections.singletonList(http11);
      List<Protocol> protocolsCopy = CollectionsKt.toMutableList(protocols);
      if (!protocolsCopy.contains(Protocol.H2_PRIOR_KNOWLEDGE) && !protocolsCopy.contains(http11)) {
         StringBuilder message = new StringBuilder();
         message.append("protocols must contain h2_prior_knowledge or http/1.1: ");
         message.append(protocolsCopy);
         throw new IllegalArgumentException(message.toString().toString());
      } else if (protocolsCopy.contains(Protocol.H2_PRIOR_KNOWLEDGE) && protocolsCopy.size() > 1) {
         StringBuilder message = new StringBuilder();
         message.append("protocols containing h2_prior_knowledge cannot use other protocols: ");
         message.append(protocolsCopy);
         throw new IllegalArgumentException(message.toString().toString());
      } else if (protocolsCopy.contains(Protocol.HTTP_1_0)) {
         StringBuilder message = new StringBuilder();
         message.append("protocols must not contain http/1.0: ");
         message.append(protocolsCopy);
         throw new IllegalArgumentException(message.toString().toString());
      } else if (!protocolsCopy.contains((Object)null)) {
         protocolsCopy.remove(Protocol.SPDY_3);
         protocols = Collections.unmodifiableList(protocolsCopy);
         builder.protocols(protocols);
         builder.retryOnConnectionFailure(true);
         TimeUnit unit = TimeUnit.SECONDS;
         builder.readTimeout(10L, unit);
         builder.connectTimeout(6L, unit);
         builder.writeTimeout(20L, unit);
         builder.callTimeout(20L, unit);
         // Below API 29 the socket factory is built explicitly. A null KeyStore makes the factory
         // use the system default trust store.
         if (Build.VERSION.SDK_INT < 29) {
            SSLSocketFactory factory;
            X509TrustManager trustManager = null;
            try {
               SSLContext sslContext = SSLContext.getInstance("TLS");
               TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
               trustManagerFactory.init((KeyStore)null);
               TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
               trustManager = (X509TrustManager) trustManagers[0];
               sslContext.init(null, trustManagers, new SecureRandom());
               factory = sslContext.getSocketFactory();
            } catch (Exception e) {
               factory = null;
            }

            StringBuilder message;
            // If no trust manager can be extracted from the factory, the constructor throws and so
            // does the first getInstance call.
            if (trustManager == null) {
               message = new StringBuilder();
               message.append("Unable to extract the trust manager on ");
               message.append(Platform.Companion.get());
               message.append(", ");
               message.append("sslSocketFactory is ");
               message.append(factory.getClass());
               throw new IllegalStateException(message.toString());
            }

            builder.sslSocketFactory(factory, trustManager);
         }

         builder.addInterceptor(ApiClient::toStandIn);
         this.engine = builder.build();
      } else {
         throw new IllegalArgumentException("protocols must not contain null".toString());
      }
   }

   /**
    * The setting days.server (a system property, e.g. http://127.0.0.1:8080) sends every request to that server,
    * path and query kept: the stand-in server of stubs/server. Without it the addresses stay as written.
    */
   public static Response toStandIn(Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      String server = System.getProperty("days.server", "");
      if (!server.isEmpty()) {
         HttpUrl target = HttpUrl.get(server);
         request = request.newBuilder().url(request.url().newBuilder()
                 .scheme(target.scheme()).host(target.host()).port(target.port()).build()).build();
      }
      return chain.proceed(request);
   }

   /**
    * The second null check inside the lock keeps two threads from each building a client.
    */
   public static ApiClient getInstance() {
      if (instance == null) {
         byte[] monitor = lock;
         synchronized(monitor) {
            if (instance == null) {
               instance = new ApiClient();
            }
         }
      }

      return instance;
   }

   /**
    * enqueue is asynchronous. The callback runs on an OkHttp worker thread, not the main thread.
    */
   public void get(String url, final ApiClient.Callback callback) {
      Request.Builder builder = new Request.Builder();
      builder.get();
      builder.url(url);
      Request request = builder.build();
      ((RealCall)this.engine.newCall(request)).enqueue(new okhttp3.Callback() {
         @Override
         public void onResponse(Call call, Response response) throws IOException {
            callback.onResponse(call, response);
         }

         @Override
         public void onFailure(Call call, IOException e) {
            callback.onFailure(call, e);
         }
      });
   }

   public void post(String url, String params, final ApiClient.Callback callback) {
      // HashMap keeps the last value for a repeated name and does not keep input order. Empty
      // pieces, as from "%%%%", are skipped.
      Map map = new HashMap();
      // Parameters arrive as "(name,value)" pairs joined by "%%"
      if (!params.isEmpty()) {
         // Example: "(a,1)%%(b,2)" splits into "(a,1)" and "(b,2)".
         String[] pairs = params.split("%%");
         int count = pairs.length;

         for(int index = 0; index < count; ++index) {
            String pair = pairs[index];
            if (!pair.isEmpty()) {
               map.put(Logger.between(pair, "(", ","), Logger.between(pair, ",", ")"));
            }
         }
      }

      FormBody.Builder form = new FormBody.Builder();
      Iterator iterator = map.keySet().iterator();

      while(iterator.hasNext()) {
         String name = iterator.next().toString();
         String value = (String)map.get(name);
         // Names and values are percent-encoded here, and FormBody takes them as already encoded.
         // Each listed character, including the space, is escaped.
         form.add(name, value);
      }

      FormBody body = form.build();
      Request.Builder builder = new Request.Builder();
      builder.method("POST", body);
      builder.url(url);
      Request request = builder.build();
      ((RealCall)this.engine.newCall(request)).enqueue(new okhttp3.Callback() {
         @Override
         public void onResponse(Call call, Response response) throws IOException {
            callback.onResponse(call, response);
         }

         @Override
         public void onFailure(Call call, IOException e) {
            callback.onFailure(call, e);
         }
      });
   }

   public class TrustAllManager implements X509TrustManager {
      @Override
      public void checkClientTrusted(X509Certificate[] certificates, String authType) {
      }

      @Override
      public void checkServerTrusted(X509Certificate[] certificates, String authType) {
      }

      @Override
      public X509Certificate[] getAcceptedIssuers() {
         return new X509Certificate[0];
      }
   }

   /**
    * onResponse may throw IOException; the wrappers above pass it on unchanged.
    */
   public interface Callback {
      void onFailure(Call call, IOException e);

      void onResponse(Call call, Response response) throws IOException;
   }
}
