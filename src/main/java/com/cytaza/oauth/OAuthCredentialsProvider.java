package com.cytaza.oauth;

import javax.servlet.http.HttpServletRequest;

/**
 * Interface that will enable the implementing applications to provide OAuth credentials
 * for arbitrary factors like container, user etc. OAuth Consumer Key and Secret are
 * sufficient to validate the request.
 */
public interface OAuthCredentialsProvider {

    /**
     * Should implement this method to provide the OAuth Credentials of the current validated user.
     *
     * @param httpServletRequest Wider set of validation can be achieved using the HttpServletRequest
     * @return OAuth credentials
     */
    public OAuthCredentials getOAuthCredentials(HttpServletRequest httpServletRequest);

    /**
     * Enables implementers to handle any cleanup logic like clearing thread local variables.
     * Called after {@link #getOAuthCredentials(javax.servlet.http.HttpServletRequest)} is called.
     */
    public void clear();

    static class OAuthCredentials {

        public OAuthCredentials(String key, String secret) {
            oAuthConsumerKey = key;
            oAuthConsumerSecret = secret;
        }

        String oAuthConsumerKey;
        String oAuthConsumerSecret;

        public String getoAuthConsumerKey() {
            return oAuthConsumerKey;
        }

        public String getoAuthConsumerSecret() {
            return oAuthConsumerSecret;
        }

    }
}
