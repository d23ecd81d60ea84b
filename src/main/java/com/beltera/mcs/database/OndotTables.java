/*
 * Lists the database's tables, each constant holding just its SQL name. Providers build both the
 * path of their content URI and their queries from getName. DatabaseHelper's upgrade drops every
 * listed table by that name before it recreates the schema, so a table missing from this list is
 * left in place on upgrade.
 */
package com.beltera.mcs.database;

/** The tables of the card services' database. */
public enum OndotTables {
    TRANSACTIONS("transactions"),
    TRANSACTION_ATTRIBUTES("transaction_attributes"),
    CARD_ACCOUNT_MAPPING("card_account_mapping"),
    LOCATION_CLUSTER("location_cluster"),
    GOOGLE_PAY_PUSH_PROVISIONING("wallet_push_provisioning"),
    /**
     * The constant's name and its table differ; code reaches the table by the string, here
     * wallet_update.
     */
    UPDATE_TABLE("wallet_update"),
    BIOMETRIC_DATA("biometric_data"),
    D("merchant_insights"),
    F("monthly_insights"),
    L("l_table"),
    M("m_table"),
    N("n_table"),
    S("s_table"),
    T("t_table"),
    U("u_table"),
    V("v_table"),
    W("w_table"),
    CARDS("cards"),
    ACCOUNTS("accounts"),
    ACCOUNT_ATTRIBUTES("account_attributes"),
    MESSAGES("messages"),
    ENRICHMENT_DATA("enrichment_data"),
    SUBSCRIBERS("subscribers"),
    SUBSCRIBER_COUNTRIES("subscriber_countries"),
    SUBSCRIBER_REGIONS("subscriber_regions"),
    TRAVEL_DESTINATIONS("travel_destinations"),
    ALERT_GROUP_MAPPING("alert_group_mapping"),
    ALERT_CHANNEL_MAPPING("alert_channel_mapping"),
    CARD_ATTRIBUTES("card_attributes"),
    CARDS_SHARED_USERS("cards_shared_users"),
    USER_CHANNELS("user_channels"),
    CUSTOMER_INFO_CHANNELS("customer_info_channels"),
    FUND_TRANSFERS("fund_transfers"),
    OFF_NETWORKS("off_networks"),
    PAYMENT_PORTFOLIO("payment_portfolio"),
    PAYMENT_HISTORY("payment_history"),
    REWARDS_POINTS("rewards_points"),
    ATTACHMENTS("attachments"),
    TRANSACTION_DETAIL_DATA("transaction_detail_data"),
    FI_ASSET_IDS("fi_asset_ids"),
    CLICK_TO_CALL("click_to_call"),
    SUBSCRIBERS_SUMMARY("subscribers_summary"),
    DYNAMIC_LINKS("dynamic_links"),
    DYNAMIC_LINKS_PAGE_STRUCTURE("dynamic_links_page_structure"),
    PASSCODES("passcodes"),
    MY_MERCHANTS("my_merchants");

    /**
     * Renaming this string moves a provider to another table and changes its URI path, so stored
     * rows and callers holding the old URI no longer meet.
     */
    public final String tableName;

    OndotTables(String tableName) {
        this.tableName = tableName;
    }

    public String getName() {
        return tableName;
    }
}
