package com.beltera.mcs.database;

public class DatabaseHelper {
}
