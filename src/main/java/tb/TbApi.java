package tb;

import app.balances.FastBalancesLoader;

import http.GET;
import http.ResponseType;

/** The bank API's fast balances: the accounts a user chose to see before logging in. */
public interface TbApi {
    String FAST_BALANCES_PATH = "/api/FastBalances";

    @GET(FAST_BALANCES_PATH) @ResponseType(FastBalancesLoader.class)
    void getFastBalances();
}
