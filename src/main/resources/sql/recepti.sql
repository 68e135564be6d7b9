-- Sema baze programa recepti (PostgreSQL).
-- Sifarnici RFZO (rzzo_*) koje pune citaci XML-a, subjekti (apoteke), izdati recepti i funkcija
-- rzzo_recepti koju koriste ekran elektronskog racuna i knjige.

-- oslobodjenje od participacije (ReadXML_Oop)
create table rzzo_soop (id_oop varchar(20) primary key, nazivoop varchar(500));
create table rzzo_toop (id_toop integer primary key, id_oop varchar(20), datumod date, datumdo date, oofp bit(1), oopp bit(1));

-- dijagnoze (ReadXML_Smkb)
create table rzzo_smkb (id_dijagnoza varchar(20) primary key, nazivd varchar(500), nazivlatinski varchar(500));

-- participacije (ReadXML_Sparticipacije)
create table rzzo_sparticipacije (id_participacije integer primary key, datumod date, datumdo date, iznosparticipacijepoleku numeric(15,2));

-- drzave (ReadXML_Drzava, ReadXMLtdrzava)
create table rzzo_sdrzava (id_drzava varchar(20) primary key, nazivd varchar(500));
create table rzzo_tdrzava (id_tdrzava integer primary key, id_drzava varchar(20), vaziod date, vazido date);

-- lekovi (ReadXML_Lekovi)
create table rzzo_atc (id_atc integer primary key, atcsifra varchar(20), atcnaziv varchar(500), atcnapomena varchar(1000), nadredjen integer);
create table rzzo_proizvodjac (id_proizvodjac integer primary key, nazivp varchar(500), druginaziv varchar(500), starasifra varchar(50), zemlja varchar(100));
create table rzzo_slistalek (id_lista integer primary key, naziv varchar(500), skraceninaziv varchar(100), opis varchar(1000));
create table rzzo_lek (id_lek integer primary key, sifraleka varchar(20), fabrickoime varchar(500), id_proizvodjac integer, id_atc integer);
create table rzzo_slek (id_lek integer, rednibroj integer, cenaleka numeric(15,2), datump date, datumk date, procporeza numeric(7,2), id_lista integer, procmarza numeric(7,2), brddd numeric(15,4), vazidana integer, lr1 bit(1), kodtipaidbroja integer, primary key (id_lek, rednibroj));
create table rzzo_slekucescedijagnoza (id_lek integer, rednibroj integer, opisdijagnoze varchar(2000), procenatucesca numeric(7,2), rb_ucesce integer, godineod integer, godinedo integer, mopp bit(1), kolicinaleka numeric(15,4), atribut bigint, primary key (id_lek, rednibroj, rb_ucesce));
create table rzzo_zastupnik (id_zastupnik integer primary key, naziv varchar(500), potpisanprotokol integer);
create table rzzo_slekproizvodjaczastupnik (id_lek integer, rednibroj integer, vazi_od date, vazi_do date, id_proizvodjac integer, id_zastupnik integer, procenat_osnovni numeric(7,2), procenat_dodatni numeric(7,2), primary key (id_lek, rednibroj));

-- lekari i ustanove (ReadXML_LekarUOrg)
create table rzzo_tipuorg (id_tipuorg integer primary key, naziv varchar(500), fakturiser bit(1), propisujer bit(1), fakturisen bit(1), propisujen bit(1));
create table rzzo_sfilijala (id_filijala integer primary key, sifrafilijale varchar(20), nazivfilijale varchar(500), okrug varchar(100), okrugpunnaziv varchar(500), direktor varchar(200), adresa varchar(500));
create table rzzo_uorg (id_uorg integer primary key, sifrauorg varchar(20), id_filijala integer, naziv varchar(500), adresa varchar(500), telefon varchar(100), brojziroracuna varchar(100), pib varchar(20), skraceninaziv varchar(200), punnaziv varchar(1000), id_tipuorg integer, vazi_od date, vazi_do date, privatna bit(1));
create table rzzo_tipidbroja (id_tipidbroja integer primary key, naziv varchar(200), opis varchar(1000), kod integer);
create table rzzo_lekaridbroj (id_lekar integer primary key, ime varchar(100), prezime varchar(100));
create table rzzo_slekaridbroj (id_lekar integer, rednibrojpromene integer, idbroj varchar(20), vazi_od date, vazi_do date, primary key (id_lekar, rednibrojpromene));
create table rzzo_slekaridbrojustanova (id_lekar integer, rednibrojpromene integer, rednibrojustanova integer, id_uorg integer, id_tipidbroja integer, primary key (id_lekar, rednibrojpromene, rednibrojustanova));
create table rzzo_suorg (id_suorg integer primary key, id_uorg integer, vazi_od date, vazi_do date, jedobavljac bit(1), jeapoteka bit(1), jedavalacusluga bit(1), id_tipuorg integer);

-- medicinsko-tehnicka pomagala (ReadXML_MTP)
create table rzzo_mtptip (id_mtptip integer primary key, nazivcyr varchar(500), nazivlat varchar(500));
create table rzzo_mtpgrupa (id_mtpgrupa integer primary key, id_mtptip integer, sifra varchar(20), nazivcyr varchar(500), nazivlat varchar(500), samozafakturisanje bit(1));
create table rzzo_mtp (id_mtp integer primary key, siframtp varchar(20), nazivcyr varchar(500), nazivlat varchar(500), id_mtpfgrupa integer, id_mtpgrupa integer);
create table rzzo_smtp (id_mtp integer, rednibrojpromene integer, vazi_od date, vazi_do date, vpp varchar(20), potrebnaovera bit(1), potrebnomisljenje bit(1), potrebnakomisija bit(1), potrebanrevers bit(1), procmarze numeric(7,2), procporeza numeric(7,2), procucesca numeric(7,2), lr1 bit(1), kodtipaidbroja integer, primary key (id_mtp, rednibrojpromene));
create table rzzo_smtpponudjac (id_mtp integer, rednibrojpromene integer, rednibrojponudjac integer, id_uorg integer, infoproizvodjac varchar(500), infokataloskibroj varchar(200), napomena varchar(1000), cena numeric(15,2), primary key (id_mtp, rednibrojpromene, rednibrojponudjac));

-- subjekti (apoteke) za izbor u zaglavlju elektronskog racuna
create table subjekti (subjekti_id serial primary key, kratak_naziv varchar(100), subjekti_sifra varchar(20), mesto varchar(100));

-- izdati recepti: tip 'R' lekovi, 'RK' pomagala
create table rzzo_izdati_recepti (
    id serial primary key,
    tip varchar(2) not null,
    sifrp varchar(20), sifzu varchar(20), pio varchar(20), datrodj date, oop integer, brzk varchar(20),
    lbo varchar(20), drz integer, datpropleka date, brkart varchar(20), idlekar varchar(20),
    proplek varchar(20), dg varchar(20), datizdleka date not null, izdlek varchar(20), rbr integer,
    kol numeric(15,2), cena numeric(15,2), lbofarm varchar(20), procporeza numeric(7,2),
    procmarza numeric(7,2), procenatucesca numeric(7,2), iznosparticipacijepoleku numeric(15,2),
    participacija numeric(15,2));

-- recepti zadatog tipa izdati od p_od do p_do
create function rzzo_recepti(p_tip varchar, p_od date, p_do date)
returns table (o_sifrp varchar, o_sifzu varchar, o_datrodj date, o_oop integer, o_brzk varchar, o_lbo varchar,
    o_drz integer, o_datpropleka date, o_brkart varchar, o_idlekar varchar, o_proplek varchar, o_dg varchar,
    o_datizdleka date, o_izdlek varchar, o_rbr integer, o_kol numeric, o_cena numeric, o_lbofarm varchar,
    o_procporeza numeric, o_procmarza numeric, o_pio varchar, o_procenatucesca numeric,
    o_iznosparticipacijepoleku numeric, o_nabavka numeric, o_prodaja numeric, o_participacija numeric,
    o_naz_proplek varchar, o_naz_izdlek varchar)
language sql stable as $$
    select r.sifrp, r.sifzu, r.datrodj, r.oop, r.brzk, r.lbo, r.drz, r.datpropleka, r.brkart, r.idlekar,
           r.proplek, r.dg, r.datizdleka, r.izdlek, r.rbr, r.kol, r.cena, r.lbofarm, r.procporeza, r.procmarza,
           r.pio, r.procenatucesca, r.iznosparticipacijepoleku, r.kol * r.cena,
           r.kol * r.cena * (1 + r.procmarza / 100) * (1 + r.procporeza / 100), r.participacija,
           (select l.fabrickoime from rzzo_lek l where l.sifraleka = r.proplek limit 1),
           (select l.fabrickoime from rzzo_lek l where l.sifraleka = r.izdlek limit 1)
    from rzzo_izdati_recepti r
    where r.tip = p_tip and r.datizdleka between p_od and p_do
    order by r.datizdleka, r.sifrp, r.rbr
$$;
