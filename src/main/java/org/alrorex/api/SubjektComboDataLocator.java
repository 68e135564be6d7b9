/*
 * Supplies the header combo with subjects. loadData reads every row of subjekti through QueryUtil
 * on the shared Konekcija connection and returns the rows as SubjektiLookupVO objects, or returns
 * an ErrorResponse with the exception message. When the grid sends no sort order, the rows are
 * sorted ascending on subjektiId, and the connection is committed after every call, whether it
 * succeeds or fails.
 */
package org.alrorex.api;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.alrorex.VOObjekti.SubjektiLookupVO;
import org.openide.util.Exceptions;
import org.openswing.swing.message.receive.java.ErrorResponse;
import org.openswing.swing.message.receive.java.Response;
import org.openswing.swing.message.send.java.GridParams;
import org.openswing.swing.server.QueryUtil;
import org.openswing.swing.table.java.GridDataLocator;

/**
 * Cita subjekte (apoteke) iz tabele subjekti za combo zaglavlja elektronskog racuna.
 */
public class SubjektComboDataLocator implements GridDataLocator {

    @Override
    public Response loadData(
            int action,
            int startIndex,
            Map filteredColumns,
            ArrayList currentSortedColumns,
            ArrayList currentSortedVersusColumns,
            Class valueObjectType,
            Map otherGridParams) {
        Connection conn = Konekcija.uzmiKonekciju();
        try {
            String upit = "select subjekti_id, kratak_naziv, subjekti_sifra, mesto FROM subjekti";

            // Maps each value-object property to its column, so QueryUtil can fill
            // SubjektiLookupVO by property name and translate grid sorts and filters on attributes
            // into column names.
            Map attribute2dbField = new HashMap();
            attribute2dbField.put("subjektiId", "subjekti_id");
            attribute2dbField.put("kratakNaziv", "kratak_naziv");
            attribute2dbField.put("subjektiSifra", "subjekti_sifra");
            attribute2dbField.put("mesto", "mesto");

            // Bez zadatog redosleda subjekti idu po sifri (subjekti_id), pa je prvi u combo-u
            // prvi unet subjekt.
            ArrayList sortirane = currentSortedColumns;
            ArrayList smerovi = currentSortedVersusColumns;
            // A sort order given by the grid passes through unchanged; the fallback builds new
            // lists instead of adding to the grid's own.
            if (sortirane == null || sortirane.isEmpty()) {
                sortirane = new ArrayList();
                sortirane.add("subjektiId");
                smerovi = new ArrayList();
                smerovi.add("ASC");
            }

            // The empty ArrayList means the query has no bound parameters, since upit has no
            // placeholders.
            return QueryUtil.getQuery(conn,
                    upit,
                    new ArrayList(),
                    attribute2dbField,
                    SubjektiLookupVO.class,
                    "Y",
                    "N",
                    new GridParams(
                            action,
                            startIndex,
                            filteredColumns,
                            sortirane,
                            smerovi,
                            otherGridParams
                    ),
                    false
            );
        } catch (Exception ex) {
            // Any exception, including a failed query, becomes an ErrorResponse carrying only its
            // message and is not thrown further.
            return new ErrorResponse(ex.getMessage());
        } finally {
            // Kao u kontrolerima grida: citanje ne ostavlja otvorenu transakciju na deljenoj konekciji.
            try {
                conn.commit();
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }
        }
    }
}
