package com.beltera.mcs.push.delegates;

/** What the host app lets handle the card services' push messages in its place. */
public interface PushDelegate {
}
