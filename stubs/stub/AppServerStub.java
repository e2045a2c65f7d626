package stub;

import com.cytaza.cloud.commons.AuthKey;
import com.cytaza.oauth.OAuthCredentialsProvider;
import com.cytaza.servlet.filter.OAuthValidationFilter;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicInteger;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.oauth.OAuth;
import net.oauth.OAuthAccessor;
import net.oauth.OAuthConsumer;
import net.oauth.OAuthMessage;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;

/**
 * Stands in for an app server that puts OAuthValidationFilter in front of its servlets: Jetty on a
 * free loopback port, one servlet that answers 200, and a credentials provider that answers the
 * app's AuthKey for requests that name its consumer key.
 */
public class AppServerStub {

    private final Server server = new Server(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    private final AtomicInteger served = new AtomicInteger();

    public AppServerStub(AuthKey key, OAuthValidationFilter filter) throws Exception {
        filter.setoAuthCredentialsProvider(new OAuthCredentialsProvider() {
            public OAuthCredentials getOAuthCredentials(HttpServletRequest request) {
                return key.getoAuthConsumerKey().equals(request.getParameter(OAuth.OAUTH_CONSUMER_KEY))
                        ? new OAuthCredentials(key.getoAuthConsumerKey(), key.getoAuthConsumerSecret()) : null;
            }

            public void clear() {
            }
        });
        ServletContextHandler context = new ServletContextHandler();
        context.addFilter(new FilterHolder(filter), "/*", EnumSet.of(DispatcherType.REQUEST));
        context.addServlet(new ServletHolder(new HttpServlet() {
            protected void doGet(HttpServletRequest request, HttpServletResponse response) {
                served.incrementAndGet();
            }
        }), "/*");
        server.setHandler(context);
        server.start();
    }

    public String url() {
        return server.getURI() + "resource";
    }

    /**
     * How many requests reached the servlet.
     */
    public int served() {
        return served.get();
    }

    public void stop() throws Exception {
        server.stop();
    }

    /**
     * Sends a GET signed with HMAC-SHA1 for the consumer key and secret, with no token, and answers
     * the HTTP status.
     */
    public static int signedGet(String url, String consumerKey, String consumerSecret) throws Exception {
        OAuthConsumer consumer = new OAuthConsumer(null, consumerKey, consumerSecret, null);
        consumer.setProperty(OAuth.OAUTH_SIGNATURE_METHOD, OAuth.HMAC_SHA1);
        OAuthMessage message = new OAuthAccessor(consumer).newRequestMessage(OAuthMessage.GET, url, null);
        HttpURLConnection connection = (HttpURLConnection) new URL(OAuth.addParameters(url, message.getParameters())).openConnection();
        try {
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }
}
