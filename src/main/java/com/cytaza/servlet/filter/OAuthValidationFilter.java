package com.cytaza.servlet.filter;

import com.cytaza.oauth.OAuthCredentialsProvider;
import com.cytaza.oauth.OAuthValidationListener;

import java.io.IOException;
import java.net.URISyntaxException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.oauth.OAuthAccessor;
import net.oauth.OAuthConsumer;
import net.oauth.OAuthException;
import net.oauth.OAuthMessage;
import net.oauth.OAuthServiceProvider;
import net.oauth.SimpleOAuthValidator;
import net.oauth.server.OAuthServlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Filter that helps validation of signed OAuth requests.
 * <p/>
 * OAuth key and secret can be provided by implementing the <code>OAuthCredentialsProvider</code>.
 * The filter invokes the <code>OAuthValidationListener</code> at different hooks that can be customized and
 * established by the implementing applications.
 *
 * Hooks are provided to establish a session, if necessary, after validation has succeeded with the help
 * of the HttpSession. The implementation can then redirect the request to the authorization page of its own
 * clients.
 */
public class OAuthValidationFilter implements Filter {

    Log logger = LogFactory.getLog(OAuthValidationFilter.class);
    private OAuthCredentialsProvider oAuthCredentialsProvider;
    private OAuthValidationListener oAuthValidationListener;

    public void init(FilterConfig filterConfig) throws ServletException {

    }

    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
            throws IOException, ServletException {

        HttpServletRequest proxyRequest = (HttpServletRequest) servletRequest;
        HttpServletResponse response = (HttpServletResponse) servletResponse;
        boolean skipValidation = false;
        if (oAuthValidationListener != null) {
            skipValidation = oAuthValidationListener.onBeforeValidation(proxyRequest);
        }
        boolean continueFilterChain = true;
        try {
            if (!skipValidation) {
                validateRequest(proxyRequest);
            }

            if (oAuthValidationListener != null) {
                oAuthValidationListener.onValidationSuccess(proxyRequest);
            }
        } catch (Throwable re) {
            // On exception, check if control has to be given to other servlets/filters to decide further processing
            continueFilterChain = false;
            if (oAuthValidationListener != null) {
                continueFilterChain = oAuthValidationListener.onValidationFailure(proxyRequest);
            }

            // If not, raise 401
            if (!continueFilterChain) {
                response.sendError(HttpServletResponse.SC_UNAUTHORIZED, re.getMessage());
                return;
            }
        } finally {
            if (continueFilterChain) {
                filterChain.doFilter(servletRequest, servletResponse);
            }

            if (oAuthCredentialsProvider != null) {
                oAuthCredentialsProvider.clear();
            }
        }

    }

    protected void validateRequest(HttpServletRequest request) throws OAuthException, URISyntaxException, IOException {
        OAuthCredentialsProvider.OAuthCredentials creds = oAuthCredentialsProvider.getOAuthCredentials(request);
        if (creds != null) {

            String key = creds.getoAuthConsumerKey();
            String secret = creds.getoAuthConsumerSecret();

            OAuthMessage requestMessage = OAuthServlet.getMessage(request, null);
            OAuthServiceProvider provider = new OAuthServiceProvider(null, null, null);
            OAuthConsumer consumer = new OAuthConsumer(null, key, secret, provider);

            OAuthAccessor accessor = new OAuthAccessor(consumer);
            accessor.tokenSecret = request.getHeader("X-OAuth-Token-Secret");

            SimpleOAuthValidator validator = new SimpleOAuthValidator();

            validator.validateMessage(requestMessage, accessor);
        } else {
            throw new OAuthException("Validation failed. OAuth credentials could not be found.");
        }
    }

    public void destroy() {

    }

    public OAuthCredentialsProvider getoAuthCredentialsProvider() {
        return oAuthCredentialsProvider;
    }

    public void setoAuthCredentialsProvider(OAuthCredentialsProvider oAuthCredentialsProvider) {
        this.oAuthCredentialsProvider = oAuthCredentialsProvider;
    }

    public OAuthValidationListener getoAuthValidationListener() {
        return oAuthValidationListener;
    }

    public void setoAuthValidationListener(OAuthValidationListener oAuthValidationListener) {
        this.oAuthValidationListener = oAuthValidationListener;
    }
}
