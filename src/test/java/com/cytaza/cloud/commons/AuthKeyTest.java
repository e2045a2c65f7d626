/*
 * Pins down how AuthKey and TrustParty behave. The consumer key is the id with its dashes removed.
 * The secret is 28 characters long and differs between two keys made from the same id.
 * getTrustParty matches a name only exactly, so a lowercase "jive" gives null.
 */
package com.cytaza.cloud.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class AuthKeyTest {

    @Test
    public void consumerKeyIsTheIdWithoutDashesAndEachKeyGetsItsOwnSecret() throws Exception {
        String id = "0f8fad5b-d9cb-469f-a165-70867728950e";
        AuthKey first = new AuthKey(TrustParty.JIVE, id);
        AuthKey second = new AuthKey(TrustParty.JIVE, id);

        assertEquals("0f8fad5bd9cb469fa16570867728950e", first.getoAuthConsumerKey());
        assertEquals(28, first.getoAuthConsumerSecret().length());
        assertNotEquals(first.getoAuthConsumerSecret(), second.getoAuthConsumerSecret());
    }

    @Test
    public void trustPartyIsFoundByItsExactNameOnly() {
        assertSame(TrustParty.DEVELOPER_APP, TrustParty.getTrustParty("DEVELOPER_APP"));
        assertNull(TrustParty.getTrustParty("jive"));
    }
}
