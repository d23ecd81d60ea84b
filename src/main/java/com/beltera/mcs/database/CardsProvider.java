package com.beltera.mcs.database;

public class CardsProvider extends BaseDatabaseProvider {
}
