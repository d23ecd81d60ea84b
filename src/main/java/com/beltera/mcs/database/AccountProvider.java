package com.beltera.mcs.database;

public class AccountProvider extends BaseDatabaseProvider {
}
