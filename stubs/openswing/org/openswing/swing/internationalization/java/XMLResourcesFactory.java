// Stand-in for OpenSwing's XMLResourcesFactory: reads the translation file of each language from the classpath.
package org.openswing.swing.internationalization.java;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A translation file is {@code <resources><resource key="attribute">Text</resource>...</resources>}.
 */
public class XMLResourcesFactory {

    private final Hashtable languageToFile;
    private final boolean warnMissing;
    private final Map<String, Map<String, String>> loaded = new HashMap<>();

    /** languageToFile: language code -> classpath name of its file; warnMissing: log unknown keys. */
    public XMLResourcesFactory(Hashtable languageToFile, boolean warnMissing) {
        this.languageToFile = languageToFile;
        this.warnMissing = warnMissing;
    }

    /** The translations of a language (key -> text), read once. */
    public synchronized Map<String, String> getResources(String languageId) {
        Map<String, String> map = loaded.get(languageId);
        if (map == null) {
            map = read((String) languageToFile.get(languageId));
            loaded.put(languageId, map);
        }
        return map;
    }

    /** The translation of key in that language, or the key itself. */
    public String getResource(String languageId, String key) {
        String text = getResources(languageId).get(key);
        if (text == null) {
            if (warnMissing) {
                Logger.getLogger(XMLResourcesFactory.class.getName()).warning("No translation for " + key);
            }
            return key;
        }
        return text;
    }

    private static Map<String, String> read(String file) {
        if (file == null) {
            throw new IllegalArgumentException("No translation file for this language");
        }
        try (InputStream in = XMLResourcesFactory.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                throw new IllegalArgumentException("Translation file not on the classpath: " + file);
            }
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("resource");
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < nodes.getLength(); i++) {
                Element e = (Element) nodes.item(i);
                map.put(e.getAttribute("key"), e.getTextContent());
            }
            return map;
        } catch (IllegalArgumentException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IllegalStateException("Cannot read " + file, ex);
        }
    }
}
