/*
 * Static setters that write the session subscriber and the session timer straight into
 * BaseSessionActivity's protected fields. They must run before its onCreate, because onCreate
 * calls register on the subscriber.
 */
package com.lanteza;

import app.error.Subscriber;
import inject.MembersInjector;
import session.timer.SessionTimer;

public final class BaseSessionActivityMembersInjector implements MembersInjector<BaseSessionActivity> {

  public static void injectSessionStore(BaseSessionActivity instance, Subscriber sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void injectRepository(BaseSessionActivity instance, SessionTimer repository) {
    instance.repository = repository;
  }
}
