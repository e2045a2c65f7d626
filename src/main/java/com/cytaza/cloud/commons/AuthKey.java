/*
 * Holds the OAuth consumer credentials issued to one trust party. The two-argument constructor
 * derives the consumer key from the unique id and mints a consumer secret from a freshly generated
 * HmacSHA1 key. The no-argument constructor and the setters let JAXB rebuild an instance field by
 * field, and @XmlType fixes the XML element order as party, uniqueId, key, secret.
 */
package com.cytaza.cloud.commons;

import java.io.Serializable;
import java.util.Random;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.codec.binary.Base64;

@XmlType(
        propOrder = {"party", "uniqueId", "oAuthConsumerKey", "oAuthConsumerSecret"}
)
public class AuthKey implements Serializable {

    private TrustParty party;
    // Defaults to the empty string, while the key and secret stay null until the two-argument
    // constructor or a setter fills them.
    private String uniqueId = "";
    private String oAuthConsumerKey = null;
    private String oAuthConsumerSecret = null;

    public AuthKey() {

    }

    // Passes on whatever generateHMACKey throws, and a null uniqueId fails with
    // NullPointerException at the replace call. A UUID string such as
    // 123e4567-e89b-12d3-a456-426614174000 yields the 32-character key
    // 123e4567e89b12d3a456426614174000.
    public AuthKey(TrustParty party, String uniqueId) throws Exception {
        this.party = party;
        this.uniqueId = uniqueId;
        // Use uniqueId without any dashes as the ConsumerKey.
        this.oAuthConsumerKey = uniqueId.replace("-", "");
        // Generate an HmacSHA1 based value to be used as Consumer Secret.
        this.oAuthConsumerSecret = generateHMACKey();
    }

    public TrustParty getParty() {
        return party;
    }

    public void setParty(TrustParty party) {
        this.party = party;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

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

    // Each call generates a new HmacSHA1 key, runs the Mac over the byte array and Base64-encodes
    // the 20-byte digest, giving a 28-character string ending in one '=' pad.
    private static String generateHMACKey() throws Exception {
        Random random = new Random(System.nanoTime());
        KeyGenerator keyGen = KeyGenerator.getInstance("HmacSHA1");
        SecretKey secretKey = keyGen.generateKey();
        Mac mac = Mac.getInstance(secretKey.getAlgorithm());
        mac.init(secretKey);
        byte[] bytes = new byte[0];
        random.nextBytes(bytes);
        byte[] text = mac.doFinal(bytes);
        return new String(Base64.encodeBase64(text));
    }

    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("AuthKey: [");
        builder.append("Trust Party :").append(party).append(", ");
        builder.append("Unique Id :").append(getUniqueId()).append(", ");
        builder.append("oAuth Consumer Key :").append(getoAuthConsumerKey()).append(", ");
        builder.append("oAuth Consumer Secret :").append(getoAuthConsumerSecret()).append("]");
        return builder.toString();
    }

}
