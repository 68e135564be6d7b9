// Stand-in for OpenSwing's ClientSettings: the client's translations and domains, one instance.
package org.openswing.swing.util.client;

import java.util.Hashtable;

import org.openswing.swing.domains.java.Domain;
import org.openswing.swing.internationalization.java.XMLResourcesFactory;

public class ClientSettings {

    private static volatile ClientSettings instance;

    private final XMLResourcesFactory resourcesFactory;
    private final Hashtable domains;
    private String language;

    /** Becomes the instance that getInstance() returns. */
    public ClientSettings(XMLResourcesFactory resourcesFactory, Hashtable domains) {
        this.resourcesFactory = resourcesFactory;
        this.domains = domains;
        instance = this;
    }

    /** The last instance made, or null before any. */
    public static ClientSettings getInstance() {
        return instance;
    }

    /** Chooses the translation file (a key of the factory's table, e.g. "SR"). */
    public void setLanguage(String languageId) {
        this.language = languageId;
    }

    /** The translation of key in the chosen language, or key itself. */
    public String getResource(String key) {
        return resourcesFactory.getResource(language, key);
    }

    public Domain getDomain(String domainId) {
        return (Domain) domains.get(domainId);
    }
}
