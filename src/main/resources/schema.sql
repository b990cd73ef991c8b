-- Tables of the commission module and the host rows it reads. Re-runnable.
CREATE TABLE IF NOT EXISTS crc (crcid VARCHAR(10) PRIMARY KEY, isdefault BOOLEAN NOT NULL DEFAULT false);
CREATE TABLE IF NOT EXISTS obj (objid VARCHAR(20) PRIMARY KEY, objname VARCHAR(100));
CREATE TABLE IF NOT EXISTS reg (regkey VARCHAR(50) PRIMARY KEY, regvalue VARCHAR(200));
CREATE TABLE IF NOT EXISTS srep (srepid VARCHAR(20) PRIMARY KEY, srepname VARCHAR(100));
CREATE TABLE IF NOT EXISTS emp (empid VARCHAR(20) PRIMARY KEY, empname VARCHAR(100));
CREATE TABLE IF NOT EXISTS itgrp (itgrpid VARCHAR(20) PRIMARY KEY, itgrpname VARCHAR(100));
CREATE TABLE IF NOT EXISTS item (
    itemid VARCHAR(30) PRIMARY KEY, itemdesc VARCHAR(200), itemtype VARCHAR(10), unit1 VARCHAR(10),
    itgrpid VARCHAR(20) REFERENCES itgrp, _xt BOOLEAN NOT NULL DEFAULT false);
CREATE TABLE IF NOT EXISTS sale (
    saleno VARCHAR(30) PRIMARY KEY, srepid VARCHAR(20) REFERENCES srep, saledate DATE NOT NULL,
    total NUMERIC(19,4) NOT NULL DEFAULT 0, paidamt NUMERIC(19,4) NOT NULL DEFAULT 0,
    isdraft BOOLEAN NOT NULL DEFAULT false, crcid VARCHAR(10) REFERENCES crc);
CREATE TABLE IF NOT EXISTS saled (
    saleno VARCHAR(30) REFERENCES sale, saledno SMALLINT, itemid VARCHAR(30) REFERENCES item,
    itemdesc VARCHAR(200), qty NUMERIC(15,4), conv NUMERIC(15,4) NOT NULL DEFAULT 1, subtotal NUMERIC(19,4),
    PRIMARY KEY (saleno, saledno));
CREATE TABLE IF NOT EXISTS sret (
    sretno VARCHAR(30) PRIMARY KEY, sretdate DATE NOT NULL, crcid VARCHAR(10) REFERENCES crc,
    isdraft BOOLEAN NOT NULL DEFAULT false);
CREATE TABLE IF NOT EXISTS sretd (
    sretno VARCHAR(30) REFERENCES sret, sretdno SMALLINT, saleno VARCHAR(30), saledno SMALLINT,
    itemid VARCHAR(30), qty NUMERIC(15,4), conv NUMERIC(15,4) NOT NULL DEFAULT 1, subtotal NUMERIC(19,4),
    PRIMARY KEY (sretno, sretdno), FOREIGN KEY (saleno, saledno) REFERENCES saled);
CREATE TABLE IF NOT EXISTS komisiruletype (ruletype VARCHAR(20) PRIMARY KEY, ruletypedesc VARCHAR(100));
CREATE TABLE IF NOT EXISTS komisirule (
    ruleid BIGINT PRIMARY KEY, rulename VARCHAR(100), ruleexp VARCHAR(100),
    ruletype VARCHAR(20) REFERENCES komisiruletype, rulereq VARCHAR(20), active BOOLEAN NOT NULL DEFAULT true);
CREATE TABLE IF NOT EXISTS itemkomisirule (
    itemid VARCHAR(30) PRIMARY KEY REFERENCES item, komisiruleid BIGINT NOT NULL REFERENCES komisirule);
CREATE TABLE IF NOT EXISTS srepkomisirule (
    srepid VARCHAR(20) REFERENCES srep, komisiruleid BIGINT REFERENCES komisirule,
    PRIMARY KEY (srepid, komisiruleid));
CREATE SEQUENCE IF NOT EXISTS komisiprocess_seq;
CREATE TABLE IF NOT EXISTS komisiprocess (procsid VARCHAR(20) PRIMARY KEY, procsdate DATE);
CREATE TABLE IF NOT EXISTS komisiprocessd (
    procsid VARCHAR(20) REFERENCES komisiprocess, procsidno SMALLINT, reftype VARCHAR(30), refno SMALLINT,
    isprocessed BOOLEAN, isgenerated BOOLEAN, dnote VARCHAR(100), PRIMARY KEY (procsid, procsidno));
CREATE SEQUENCE IF NOT EXISTS komisi_seq;
CREATE TABLE IF NOT EXISTS komisi (
    komisino VARCHAR(20) PRIMARY KEY, komisidate DATE, procsid VARCHAR(20) REFERENCES komisiprocess,
    reftype VARCHAR(10), refno VARCHAR(30), komisiitype VARCHAR(50), isvoid BOOLEAN NOT NULL DEFAULT false);
CREATE TABLE IF NOT EXISTS komisid (
    komisino VARCHAR(20) REFERENCES komisi, komisidno SMALLINT, reftype VARCHAR(10), refno VARCHAR(30),
    komisiexp VARCHAR(100), komisibaseamt NUMERIC(19,4), komisiamt NUMERIC(19,4), unit VARCHAR(10),
    ruleid BIGINT, qty NUMERIC(15,4), komisiimp VARCHAR(20), reftrans VARCHAR(30), komisidesc VARCHAR(250),
    PRIMARY KEY (komisino, komisidno));

CREATE OR REPLACE FUNCTION fitgrpin(p_itemid VARCHAR, p_itgrpid VARCHAR) RETURNS BOOLEAN AS $$
    SELECT EXISTS (SELECT 1 FROM item WHERE itemid = p_itemid AND itgrpid = p_itgrpid)
$$ LANGUAGE SQL STABLE;

INSERT INTO komisiruletype VALUES ('ITEM', 'Komisi per Item') ON CONFLICT DO NOTHING;
INSERT INTO obj VALUES ('180102', 'Salesman') ON CONFLICT DO NOTHING;
INSERT INTO crc VALUES ('IDR', true) ON CONFLICT DO NOTHING;
