package org.alrorex.api;

import java.io.InputStream;
import java.net.URL;

/**
 * Fajlovi izvestaja (sabloni i njihovi folderi) koji se isporucuju sa programom i traze na
 * classpath-u.
 */
public class RetreiveFileStream {

    /**
     * Tok fajla sa classpath-a, npr. "report/templates/knjigepk1/KnjigaKepuMp.jrxml"; null ako
     * fajla nema.
     */
    public static InputStream getFileStream(String name) {
        // The name has no leading "/" because it is resolved by the class loader. The caller must
        // close the returned stream.
        return RetreiveFileStream.class.getClassLoader().getResourceAsStream(name);
    }

    /**
     * Mesto foldera sa classpath-a kao tekst koji sablon stavlja ispred imena fajla (zavrsava se
     * sa "/"). Ako folder nije isporucen, vraca ime kako je dato.
     */
    public static String getSubReport(String folder) {
        URL url = RetreiveFileStream.class.getClassLoader().getResource(folder);
        if (url == null) {
            return folder;
        }
        String mesto = url.toExternalForm();
        // The trailing slash lets the template append a file name directly, so ".../knjigepk1"
        // becomes ".../knjigepk1/". A folder that was not found is returned as given, without the
        // slash.
        return mesto.endsWith("/") ? mesto : mesto + "/";
    }
}
