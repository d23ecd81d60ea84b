/*
 * Fills three fields of a FirebaseService from providers. injectMembers pulls one instance from
 * each provider and hands it to a static setter that assigns the field directly. The static
 * setters can also be called on their own with a value already obtained.
 */
package com.lanteza.features.pushnotification.firebase.services;

import app.cardapp.CardHubMessagingService;
import app.cardapp.CardHubNotifications;
import app.deeplink.MessageDispatcher;

public final class FirebaseService_MembersInjector implements dagger.MembersInjector<FirebaseService> {
    private final javax.inject.Provider<CardHubMessagingService> cardHubMessagingServiceProvider;

    private final javax.inject.Provider<CardHubNotifications> cardHubNotificationsProvider;

    /**
     * Supplies the MessageDispatcher that is stored in the service's handleCardHubNotification
     * field.
     */
    private final javax.inject.Provider<MessageDispatcher> handleCardHubNotificationProvider;

    public FirebaseService_MembersInjector(
            javax.inject.Provider<CardHubMessagingService> cardHubMessagingServiceProvider,
            javax.inject.Provider<CardHubNotifications> cardHubNotificationsProvider,
            javax.inject.Provider<MessageDispatcher> handleCardHubNotificationProvider) {
        this.cardHubMessagingServiceProvider = cardHubMessagingServiceProvider;
        this.cardHubNotificationsProvider = cardHubNotificationsProvider;
        this.handleCardHubNotificationProvider = handleCardHubNotificationProvider;
    }

    /**
     * Gives the same result as calling the constructor with the three providers.
     */
    public static dagger.MembersInjector<FirebaseService> create(
            javax.inject.Provider<CardHubMessagingService> cardHubMessagingServiceProvider,
            javax.inject.Provider<CardHubNotifications> cardHubNotificationsProvider,
            javax.inject.Provider<MessageDispatcher> handleCardHubNotificationProvider) {
        return new FirebaseService_MembersInjector(cardHubMessagingServiceProvider, cardHubNotificationsProvider, handleCardHubNotificationProvider);
    }

    @Override
    public void injectMembers(FirebaseService instance) {
        // get is called on every injection, so each provider decides whether instances are shared
        // or new. Fields are assigned in order: messaging service, notifications, dispatcher.
        injectCardHubMessagingService(instance, cardHubMessagingServiceProvider.get());
        injectCardHubNotifications(instance, cardHubNotificationsProvider.get());
        injectHandleCardHubNotification(instance, handleCardHubNotificationProvider.get());
    }

    public static void injectCardHubMessagingService(FirebaseService instance,
            CardHubMessagingService cardHubMessagingService) {
        // Writes the field directly, so the field must be visible from this package. No null check
        // is done here.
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
