// Stand-in for OpenSwing's XMLResourcesFactory: reads the translation file of each language from the classpath.
package org.openswing.swing.internationalization.java;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A translation file is {@code <resources><resource key="attribute">Text</resource>...</resources>}.
 */
public class XMLResourcesFactory {

    private final Hashtable languageToFile;
    private final Map<String, Map<String, String>> loaded = new HashMap<>();

    /** languageToFile: language code -> classpath name of its file; the flag is not used. */
    public XMLResourcesFactory(Hashtable languageToFile, boolean warnMissing) {
        this.languageToFile = languageToFile;
    }

    /** The translation of key in that language (its file is read once), or the key itself. */
    public synchronized String getResource(String languageId, String key) {
        Map<String, String> map = loaded.get(languageId);
        if (map == null) {
            map = read((String) languageToFile.get(languageId));
            loaded.put(languageId, map);
        }
        return map.getOrDefault(key, key);
    }

    private static Map<String, String> read(String file) {
        try (InputStream in = XMLResourcesFactory.class.getClassLoader().getResourceAsStream(file)) {
            NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                    .getElementsByTagName("resource");
            Map<String, String> map = new HashMap<>();
            for (int i = 0; i < nodes.getLength(); i++) {
                Element e = (Element) nodes.item(i);
                map.put(e.getAttribute("key"), e.getTextContent());
            }
            return map;
        } catch (Exception ex) {
            throw new IllegalStateException("Cannot read " + file, ex);
        }
    }
}
