/*
 * Opens stlverbs.db at version 1, which SQLiteAssetHelper copies from the app's bundled assets.
 */
package com.almelor.kidsbasicverbs;

import android.content.Context;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class MyHelper extends SQLiteAssetHelper {


    public MyHelper( Context context ) {
        super(context, "stlverbs.db", null, 1);
    }

}
