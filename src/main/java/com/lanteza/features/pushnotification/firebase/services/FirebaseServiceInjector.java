/*
 * Component entry point that fills a FirebaseService's injected fields.
 */
package com.lanteza.features.pushnotification.firebase.services;

public interface FirebaseServiceInjector {
  void injectFirebaseService(FirebaseService firebaseService);
}
