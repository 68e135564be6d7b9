// Stand-in for OpenSwing's Domain: a named list of code/description pairs.
package org.openswing.swing.domains.java;

import java.util.LinkedHashMap;
import java.util.Map;

public class Domain {

    private final String domainId;
    private final Map<Object, String> pairs = new LinkedHashMap<>();

    public Domain(String domainId) {
        this.domainId = domainId;
    }

    public String getDomainId() {
        return domainId;
    }

    public void addDomainPair(Object code, String description) {
        pairs.put(code, description);
    }

    /** code -> description, in the order added. */
    public Map<Object, String> getDomainPairs() {
        return pairs;
    }
}
