package app.deeplink;

/** Hands the card-services notifications on, as the activity and the push service receive it. */
public class MessageDispatcher {
}
