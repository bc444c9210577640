package com.example.rworld.sync;

import android.accounts.Account;
import android.content.Context;

public class StartSync {

    public static void requestSync(Context context) {
        String accountName = "";
        new Account(accountName, "com.dexetra");
    }

}
