package com.beltera.mcs.push.model;

/** A push message about a posted transaction. */
public class PostedTransactionModel extends PushNotificationModel {
}
