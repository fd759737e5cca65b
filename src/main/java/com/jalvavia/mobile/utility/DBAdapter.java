/*
 * Owns one NotificationDB helper per adapter, opened lazily on its first database call.
 */
package com.jalvavia.mobile.utility;

import android.content.Context;

/** Opens the app's notification database ("dbnoti"). */
public class DBAdapter {

    private final NotificationDB notificationDB;

    public DBAdapter(Context context) {
        // TABLE doubles as the database file name.
        notificationDB = new NotificationDB(context, NotificationDB.TABLE, null, 1);
    }

    public NotificationDB getNotificationDB() {
        return notificationDB;
    }
}
