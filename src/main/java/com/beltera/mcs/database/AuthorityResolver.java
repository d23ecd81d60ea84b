package com.beltera.mcs.database;

public class AuthorityResolver {
}
