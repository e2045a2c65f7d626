/*
 * Holds an app's OAuth service key and secret; GatewayServicesTest sends one through
 * updateOAuthServiceKeys and expects getAppKeys to hand both values back for that app.
 */
package com.cytaza.oauth;

/**
 * An app's OAuth service key and secret.
 */
public class ServiceKeys {

    private String oAuthConsumerKey;
    private String oAuthConsumerSecret;

    public String getoAuthConsumerKey() {
        return oAuthConsumerKey;
    }

    public void setoAuthConsumerKey(String oAuthConsumerKey) {
        this.oAuthConsumerKey = oAuthConsumerKey;
    }

    public String getoAuthConsumerSecret() {
        return oAuthConsumerSecret;
    }

    public void setoAuthConsumerSecret(String oAuthConsumerSecret) {
        this.oAuthConsumerSecret = oAuthConsumerSecret;
    }
}
