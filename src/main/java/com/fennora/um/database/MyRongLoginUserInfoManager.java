/*
 * SQLiteOpenHelper singleton over the login_user table of login_user.db. Reads use
 * getReadableDatabase and writes use getWritableDatabase. toValues and toBean keep the
 * bean-to-column mapping in one place, where avatar and nick are stored as headUrl and nickName.
 * Because accid is the primary key, each account has at most one row.
 */
package com.fennora.um.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fennora.um.DemoCache;
import com.fennora.um.bean.UMGLoginUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本机登录过的账号（“切换账号”列表），存在 SQLite 里，一个聊天账号一行
 */
public class MyRongLoginUserInfoManager extends SQLiteOpenHelper {
    private static final String TABLE = "login_user";
    private static MyRongLoginUserInfoManager instance;

    private MyRongLoginUserInfoManager(Context context) {
        // Schema version 1; the helper creates the file and calls onCreate the first time a
        // database is opened.
        super(context, "login_user.db", null, 1);
    }

    public static synchronized MyRongLoginUserInfoManager getInstance() {
        if (instance == null) {
            // Built from DemoCache's context, so MyApplication.onCreate must have run before the
            // first call.
            instance = new MyRongLoginUserInfoManager(DemoCache.getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // accid as PRIMARY KEY makes a second insert for the same account conflict instead of
        // adding a duplicate row.
        db.execSQL("CREATE TABLE " + TABLE + " (accid TEXT PRIMARY KEY, syNumber TEXT, password TEXT,"
                + " headUrl TEXT, nickName TEXT, remark TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public UMGLoginUserBean getLoginUserBean(String accid) {
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, "accid = ?", new String[]{accid},
                null, null, null)) {
            // Returns the row for this accid, or null when there is none; try-with-resources
            // closes the cursor on every path.
            return cursor.moveToFirst() ? toBean(cursor) : null;
        }
    }

    public List<UMGLoginUserBean> getAllLoginUserBean() {
        List<UMGLoginUserBean> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null)) {
            // The cursor starts before the first row, so this loop visits every row; with no ORDER
            // BY given, the order is whatever SQLite returns, and an empty table yields an empty
            // list.
            while (cursor.moveToNext()) {
                list.add(toBean(cursor));
            }
        }
        return list;
    }

    public void insertLoginUserBean(UMGLoginUserBean bean) {
        // An accid that is already present is not replaced: SQLiteDatabase.insert returns -1 on
        // the key conflict and the old row stays. Use updateLoginUserBean to change an existing
        // account.
        getWritableDatabase().insert(TABLE, null, toValues(bean));
    }

    public void updateLoginUserBean(UMGLoginUserBean bean) {
        // Overwrites every column of the matching row, so null bean fields become NULL; when the
        // accid is absent, no row is created.
        getWritableDatabase().update(TABLE, toValues(bean), "accid = ?", new String[]{bean.getAccid()});
    }

    public void deleteLoginUserBean(String accid) {
        // Deleting an accid that is not present changes nothing.
        getWritableDatabase().delete(TABLE, "accid = ?", new String[]{accid});
    }

    /**
     * @param field 列名：syNumber、password、headUrl、nickName 或 remark
     */
    public void updateLoginUserBeanOneField(String accid, String field, String value) {
        ContentValues values = new ContentValues();
        // field is used as a column name, so pass headUrl or nickName, not the bean names avatar
        // or nick; a name that is not a column makes the update fail with an SQLite error.
        values.put(field, value);
        getWritableDatabase().update(TABLE, values, "accid = ?", new String[]{accid});
    }

    private static ContentValues toValues(UMGLoginUserBean bean) {
        ContentValues values = new ContentValues();
        values.put("accid", bean.getAccid());
        values.put("syNumber", bean.getSyNumber());
        values.put("password", bean.getPassword());
        values.put("headUrl", bean.getAvatar());
        values.put("nickName", bean.getNick());
        values.put("remark", bean.getRemark());
        return values;
    }

    private static UMGLoginUserBean toBean(Cursor cursor) {
        UMGLoginUserBean bean = new UMGLoginUserBean();
        // getColumnIndexOrThrow throws when a column is missing, so a table without any of these
        // six columns fails here instead of reading index -1.
        bean.setAccid(cursor.getString(cursor.getColumnIndexOrThrow("accid")));
        bean.setSyNumber(cursor.getString(cursor.getColumnIndexOrThrow("syNumber")));
        bean.setPassword(cursor.getString(cursor.getColumnIndexOrThrow("password")));
        bean.setAvatar(cursor.getString(cursor.getColumnIndexOrThrow("headUrl")));
        bean.setNick(cursor.getString(cursor.getColumnIndexOrThrow("nickName")));
        bean.setRemark(cursor.getString(cursor.getColumnIndexOrThrow("remark")));
        return bean;
    }
}
