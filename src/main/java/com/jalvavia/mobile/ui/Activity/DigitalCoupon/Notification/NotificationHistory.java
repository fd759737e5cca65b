/*
 * Reads every row of the local dbnoti table into DBModel objects when the activity is created,
 * then shows them in a vertical RecyclerView through DataAdapter, or shows the message layout when
 * the query yields no rows. Both layouts are hidden first in onCreate, so at most one is made
 * visible once loading finishes. The helper, database and cursor are held in fields, but they are
 * opened, read and closed within the single load call; the DBAdapter built in onCreate is not used
 * by the shown code.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Notification;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Notification.Adapter.DataAdapter;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Notification.Model.DBModel;
import com.jalvavia.mobile.utility.DBAdapter;
import com.jalvavia.mobile.utility.NotificationDB;

import java.util.ArrayList;

/**
 * The type Notification history.
 */
public class NotificationHistory extends AppCompatActivity {

    /**
     * The Recyler notification.
     */
    @BindView(R.id.recylerNotification)
    RecyclerView recylerNotification;
    /**
     * The Recycler lay.
     */
    @BindView(R.id.recycler_lay)
    ConstraintLayout recyclerLay;
    /**
     * The Msg lay.
     */
    @BindView(R.id.msg_lay)
    ConstraintLayout msgLay;

    private RecyclerView.LayoutManager mLayoutManager;

    NotificationDB mdb;
    SQLiteDatabase db;
    Cursor c;
    DBAdapter helper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_history);

        // Must follow setContentView, because binding looks up the annotated views in the inflated
        // layout and the fields stay null until then.
        ButterKnife.bind(this);
        helper = new DBAdapter(NotificationHistory.this);

        // Hidden before loading so neither the list nor the empty message flashes while the query
        // runs.
        msgLay.setVisibility(ConstraintLayout.GONE);
        recyclerLay.setVisibility(ConstraintLayout.GONE);
        initToolbar();
        getNotoficationFromDB();

    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar above, so this
        // order is required.
        getSupportActionBar().setTitle("Notifications");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitleTextColor(getResources().getColor(R.color.blue_500));
    }

    private void getNotoficationFromDB() {
        ArrayList<DBModel> mlist = new ArrayList<DBModel>();
        mdb = new NotificationDB(getApplicationContext(), "dbnoti", null, 1);
        db = mdb.getWritableDatabase();
        ContentValues cv = new ContentValues();
        // Selects all columns; the loop below reads them by name, so column order in the table
        // does not matter.
        c = db.rawQuery("SELECT * FROM dbnoti", null);
        // moveToFirst runs only when there is at least one row, so the do-while reads a first row
        // and stops when moveToNext returns false after the last one.
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            do {
                DBModel mdbModel = new DBModel();
                mdbModel.setAmount(c.getString(c.getColumnIndex("amount")));
                mdbModel.setProduct(c.getString(c.getColumnIndex("product")));
                // The status shown in the list comes from the "confirmation" column.
                mdbModel.setStatus(c.getString(c.getColumnIndex("confirmation")));
                mdbModel.setSys_date(c.getString(c.getColumnIndex("sys_date")));

                mlist.add(mdbModel);
            } while (c.moveToNext());
        }
        // The cursor and the helper are closed before the views are updated; the rows already live
        // in mlist, so nothing later reads the cursor.
        if (c != null) {
            c.close();
        }
        mdb.close();
        // An empty table takes the else branch: the message layout is shown and the list stays
        // hidden.
        if (mlist.size() > 0) {
            DataAdapter dataAdapter = new DataAdapter(mlist, NotificationHistory.this);
            mLayoutManager = new LinearLayoutManager(this);
            recylerNotification.setLayoutManager(mLayoutManager);
            recylerNotification.setAdapter(dataAdapter);
            recyclerLay.setVisibility(ConstraintLayout.VISIBLE);
        } else {
            msgLay.setVisibility(ConstraintLayout.VISIBLE);
            recyclerLay.setVisibility(ConstraintLayout.GONE);
        }
    }
}
