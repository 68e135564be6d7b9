package org.alrorex.api;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.openide.util.Exceptions;

/**
 * Deljena JDBC konekcija na PostgreSQL. Otvara se pri prvom pozivu, autocommit je iskljucen.
 * Adresa, korisnik i lozinka se zadaju sistemskim svojstvima recepti.db.url, recepti.db.user i
 * recepti.db.password.
 */
public class Konekcija {

    /**
     * One connection for the whole program. synchronized only guards its opening, not its later
     * use from several threads.
     */
    private static Connection konekcija;

    public static synchronized Connection uzmiKonekciju() {
        if (konekcija == null) {
            try {
                konekcija = DriverManager.getConnection(
                        System.getProperty("recepti.db.url", "jdbc:postgresql://localhost:5432/recepti"),
                        System.getProperty("recepti.db.user", "postgres"),
                        System.getProperty("recepti.db.password", ""));
                // With autocommit off, every user of this connection has to commit. Otherwise even
                // a read leaves a transaction open for everyone else.
                konekcija.setAutoCommit(false);
            } catch (SQLException ex) {
                // On failure the exception is only printed and null is returned. The next call
                // tries to connect again.
                Exceptions.printStackTrace(ex);
            }
        }
        return konekcija;
    }
}
