package com.lanteza.features.pushnotification.firebase.services;

import app.cardapp.CardHubMessagingService;
import app.cardapp.CardHubNotifications;
import app.deeplink.MessageDispatcher;

public final class FirebaseService_MembersInjector implements bd.a_2<FirebaseService> {
    private final rd.a_2<CardHubMessagingService> cardHubMessagingServiceProvider;

    private final rd.a_2<CardHubNotifications> cardHubNotificationsProvider;

    private final rd.a_2<MessageDispatcher> handleCardHubNotificationProvider;

    public FirebaseService_MembersInjector(
            rd.a_2<CardHubMessagingService> cardHubMessagingServiceProvider,
            rd.a_2<CardHubNotifications> cardHubNotificationsProvider,
            rd.a_2<MessageDispatcher> handleCardHubNotificationProvider) {
        this.cardHubMessagingServiceProvider = cardHubMessagingServiceProvider;
        this.cardHubNotificationsProvider = cardHubNotificationsProvider;
        this.handleCardHubNotificationProvider = handleCardHubNotificationProvider;
    }

    public static bd.a_2<FirebaseService> create(
            rd.a_2<CardHubMessagingService> cardHubMessagingServiceProvider,
            rd.a_2<CardHubNotifications> cardHubNotificationsProvider,
            rd.a_2<MessageDispatcher> handleCardHubNotificationProvider) {
        return new FirebaseService_MembersInjector(cardHubMessagingServiceProvider, cardHubNotificationsProvider, handleCardHubNotificationProvider);
    }

    @Override
    public void injectMembers(FirebaseService instance) {
        injectCardHubMessagingService(instance, cardHubMessagingServiceProvider.get());
        injectCardHubNotifications(instance, cardHubNotificationsProvider.get());
        injectHandleCardHubNotification(instance, handleCardHubNotificationProvider.get());
    }

    public static void injectCardHubMessagingService(FirebaseService instance,
            CardHubMessagingService cardHubMessagingService) {
        instance.cardHubMessagingService = cardHubMessagingService;
    }

    public static void injectCardHubNotifications(FirebaseService instance,
            CardHubNotifications cardHubNotifications) {
        instance.cardHubNotifications = cardHubNotifications;
    }

    public static void injectHandleCardHubNotification(FirebaseService instance,
            MessageDispatcher handleCardHubNotification) {
        instance.handleCardHubNotification = handleCardHubNotification;
    }
}
