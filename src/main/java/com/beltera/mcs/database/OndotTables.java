package com.beltera.mcs.database;

public enum OndotTables {
    ;
}
