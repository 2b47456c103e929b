// Stand-in for the Facebook SDK's logging behaviours, under the name they have in the app's build.
package com.facebook;

public enum j0 {
    APP_EVENTS
}
