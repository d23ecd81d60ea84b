/*
 * Abstract activity base whose onCreate only delegates to InjectedComponentActivity.
 */
package com.lanteza;

import android.os.Bundle;

/**
 * Base activity.
 */
public abstract class BaseActivity extends InjectedComponentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
