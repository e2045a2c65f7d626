/*
 * Two trust-party kinds, each carrying a fixed short code returned by getDbValue: 1 for JIVE and 2
 * for DEVELOPER_APP.
 */
package com.cytaza.cloud.commons;

import java.util.EnumSet;

public enum TrustParty {
	JIVE((short)1),
	DEVELOPER_APP((short)2)
	;

    private short dbValue;

    private TrustParty(short dbValue) {
        this.dbValue = dbValue;
    }

    public short getDbValue() {
        return dbValue;
    }
    
    /**
     * Matches the constant name case-sensitively. "JIVE" returns JIVE, while "jive", an unknown
     * name or null returns null rather than throwing as valueOf would.
     */
    public static TrustParty getTrustParty(String name) 
    {
    	TrustParty trustParty = null;
        for (TrustParty party : EnumSet.allOf(TrustParty.class))
        {
            if (party.name().equals(name)) {
                trustParty =  party;
                break;
            }
        }        
        return trustParty;
    }
}
